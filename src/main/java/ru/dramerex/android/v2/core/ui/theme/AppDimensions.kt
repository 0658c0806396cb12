/*
 * Holds the app's spacing, elevation and item-height values in dp; as a data class, a copy with
 * changed fields can be provided to override the defaults.
 */
package ru.dramerex.android.v2.core.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class AppDimensions(
    val paddingSmall: Dp = 4.dp,
    val paddingMedium: Dp = 8.dp,
    val paddingLarge: Dp = 24.dp,
    val paddingChat: Dp = 20.dp,
    val elevationGenericWidget: Dp = 2.dp,
    val paddingHorizontal: Dp = 16.dp,
    val paddingVertical: Dp = 16.dp,
    val dishItemHeight: Dp = 112.dp,
    val menuHorizontalPadding: Dp = 20.dp
    )
