/*
 * Immutable single-value holder whose equality comes from its value.
 */
package ru.dramerex.android.v2.core.ui.widgets

data class ValRef<T>(
    val value: T
)
