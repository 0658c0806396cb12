/*
 * Holds one composable lambda, stored once in an object, that draws a vertical spacer. Its
 * LazyItemScope receiver means it can only run as a lazy list item.
 */
package ru.dramerex.android.v2.feature.loyalty.transactions.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsContentKt {
    // Fixed 8dp gap used as a list item
    internal val lambda1469574639: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
    }
}
