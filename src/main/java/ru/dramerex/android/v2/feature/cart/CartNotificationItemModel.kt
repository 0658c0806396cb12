/*
 * Holds a cart notification's visibility, body text, and an optional button with light and dark
 * text colors and a link.
 */
package ru.dramerex.android.v2.feature.cart

import androidx.compose.ui.graphics.Color

data class CartNotificationItemModel(
    val isVisible: Boolean,
    val bodyText: String,
    val buttonText: String?,
    val buttonTextColor: Color,
    val buttonTextColorDark: Color,
    val buttonLink: String?,
)
