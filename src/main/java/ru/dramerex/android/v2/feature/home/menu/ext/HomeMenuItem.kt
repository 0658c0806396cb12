/*
 * Extension helpers that turn a server-supplied home menu item into display values: background and
 * text colors that depend on the theme, a text style chosen by item size, and cart badge data.
 * Each color helper picks the light or dark variant according to the system theme. The cart
 * helpers answer only for cart-type items and return null for every other type.
 */
package ru.dramerex.android.v2.feature.home.menu.ext

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.HomeMenuItem
import ru.dramerex.android.service.dto.HomeMenuItemSize
import ru.dramerex.android.service.dto.HomeMenuItemType
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.home.menu.CartsCountState

@Composable
fun HomeMenuItem.getBgColor(): Color? {
    val isDarkTheme = isSystemInDarkTheme()
    // A light-theme item that has only bgColorDark set gets null, not the dark color, because each
    // variant applies only in its own theme.
    return if (bgColor != null && !isDarkTheme) {
        parseColor(bgColor)
    } else if (bgColorDark != null && isDarkTheme) {
        parseColor(bgColorDark)
    } else {
        null
    }
}

@Composable
fun HomeMenuItem.getTextColor(): Color {
    val isDarkTheme = isSystemInDarkTheme()
    return if (textColor != null && !isDarkTheme) {
        parseColor(textColor)
    } else if (textColorDark != null && isDarkTheme) {
        parseColor(textColorDark)
    } else {
        // Only a missing variant reaches this default. A variant that is present but can't be
        // parsed yields transparent instead.
        AppTheme.colors.redesignPrimaryText
    }
}

@Composable
fun HomeMenuItem.getTextStyle() = if (itemSize == HomeMenuItemSize.FullWidth) {
    AppTheme.typography.h2.copy(
        fontSize = 20.sp.nonScaledSp,
        lineHeight = 24.sp.nonScaledSp,
        fontWeight = FontWeight.Bold
    )
} else {
    AppTheme.typography.suisseBodyMedium.copy(
        fontSize = 14.sp.nonScaledSp,
        lineHeight = 16.sp.nonScaledSp
    )
}

fun HomeMenuItem.getCartItemsCount(cartsCountState: CartsCountState): Int? {
    // There is no count unless the item is a cart and its properties explicitly ask for one. Null
    // properties count as not asking.
    if (itemType != HomeMenuItemType.CART || additionalProperties?.showItemsCount != true)
        return null

    // A missing cart type, or one outside the four listed, gives null rather than zero.
    return additionalProperties.cartType?.let {
        when (it) {
            CartType.REGULAR -> cartsCountState.regularCartItemsCount
            CartType.BEZ_TARELOK -> cartsCountState.bezTarelokCartItemsCount
            CartType.AIRPORT -> cartsCountState.airportCartItemsCount
            CartType.SPECIAL -> cartsCountState.specialCartItemsCount
            else -> null
        }
    }
}

fun HomeMenuItem.getCartType(): CartType? {
    if (itemType != HomeMenuItemType.CART)
        return null

    return additionalProperties?.cartType
}

// Falls back to a transparent color when the code can't be parsed
private fun parseColor(code: String) = runCatching {
    Color(android.graphics.Color.parseColor(code))
}.getOrElse {
    Color.Transparent
}
