/*
 * Keeps one ValRef across recompositions, replacing it only when value changes by equals.
 */
@file:JvmName("ValRefKt")

package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun <T> rememberValRef(value: T): ValRef<T> = remember(value) {
    ValRef(value)
}
