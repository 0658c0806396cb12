/*
 * Builds the two colour palettes, dark and light, as anonymous implementations of
 * DesignColorPalette, each returned by its own factory function. Both factories fill the same set
 * of named slots with Compose Color values, so code that reads a slot gets the matching colour for
 * whichever palette it was given. Colours are written as 0xAARRGGBB literals, where the top byte
 * is the opacity, or are derived from another colour with copy, whose first positional argument
 * replaces the alpha. A few slots reuse another slot of the same palette instead of a literal, so
 * changing the source slot changes them as well.
 */
package ru.dramerex.android.v2.core.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Creates a new palette object on every call and caches nothing, so a caller that wants one shared
 * instance must keep the result itself. Every slot here has a counterpart in
 * designColorPaletteLight, and a slot added to DesignColorPalette needs a value in both factories
 * unless the interface supplies one.
 */
fun designColorPaletteDark(): DesignColorPalette {
    return object : DesignColorPalette {
        override val primary = Color(0xFFB1976F)
        override val textPrimary = Color(0xFFFFFAF2)
        /**
         * The alpha byte 0x50 is 80 of 255, about 31% opacity, over the same RGB as textPrimary.
         * Secondary text is therefore the primary text tone faded, not a separate hue.
         * itemSecondaryText and redesignSecondaryText use the same value.
         */
        override val textSecondary = Color(0x50FFFAF2)
        override val primaryButton = Color(0xFFE54939)
        /**
         * Alpha 0xDF is 223 of 255, about 87%, so the button text is slightly translucent white
         * drawn over primaryButton.
         */
        override val primaryButtonText = Color(0xDFFFFFFF)
        override val tertiaryButtonBg = Color(0xFF274E45)
        override val tertiaryButtonText = Color(0xFFFFFAF2)
        override val background = Color(0xFF042E28)
        override val secondaryBackground = Color(0xFF274E45)
        override val error = Color(0xFFE1523E)
        override val progressIndicator = Color(0xFFE1523E)
        override val orderItemBackground = Color(0xFF274E45)
        override val hintText = Color(0x8A000000)
        override val itemPrimaryText = Color(0xFFFFFAF2)
        override val itemSecondaryText = Color(0x50FFFAF2)
        override val miniButtonBackground = Color(0xFF274E45)
        override val miniButtonText = Color(0xFFFFFAF2)
        override val bezTarelokPrimary = Color(0xFFF4821F)
        /**
         * Alpha 0x10 is 16 of 255, about 6%, which gives a faint tint of bezTarelokPrimary for
         * backgrounds. The light palette uses the identical value.
         */
        override val bezTarelokPrimaryBg = Color(0x10F4821F)
        override val bezTarelokScreenBg = Color(0xFF042E28)
        override val white = Color(0xFFFFFFFF)
        override val activeDotIndicator = Color(0xFFE1523E)
        override val inactiveDotIndicator = Color(0xFFE1E1E1)
        override val activeOrderItemBg = Color(0xFF376F62)
        override val activeOrderBTItemBg = Color(0xFF376F62)
        override val dashboardDeliveryTypeItemBg = Color(0xFF274E45)
        /**
         * White at 10% alpha takes on the dark background beneath the placeholder. The highlight
         * at 30% is the brighter colour drawn over it.
         */
        override val placeholderBg = Color.White.copy(alpha = 0.1f)
        override val placeholderHighlightColor = Color.White.copy(alpha = 0.3f)
        override val textFieldBorderColor = Color(0x60DCDCDC)
        override val cartLeftDishesTooltipBg = Color(0xFF274E45)
        override val bottomSnackbarBg = Color(0xFF274E45)
        override val bezTarelokItemBg = Color(0xFF274E45)
        override val bezTarelokClosedRestaurantInformationBg = Color(0xFF274E45)
        override val redesignPrimaryText = Color(0xFFFFFFFF)
        override val redesignSecondaryText = Color(0x50FFFAF2)
        override val appColor = Color(0xFFE1523E)
        override val iconGray = Color(0xFFFFFAF2)
        override val horizontalDivider = Color(0xFFCDD4D3)
        override val loyaltyHorizontalDivider = Color(0x50E1E8E7)
        /**
         * Property initializers run top to bottom, so a slot that reads another slot, as this one
         * reads secondaryBackground, must stay below it. The same holds for ripple,
         * deliveryInfoSwitchLightBg, orderTimeSelectorBg, promoCardBg, promoCardButtonTextColor
         * and the tab slots that read primary.
         */
        override val badgeContainer = secondaryBackground
        /**
         * copy's first positional argument is alpha, so the ripple is primary's RGB at 30%
         * opacity. Changing primary also changes the ripple.
         */
        override val ripple = primary.copy(0.3f)
        override val surface = Color(0xFF333333)
        /**
         * Replacing the alpha of an opaque grey with 0.5f gives the border at half opacity, so it
         * takes on part of the dark colour underneath.
         */
        override val borderPrimary = Color(0xFFCDD4D3).copy(0.5f)
        override val loyaltyCodeMenuItemBorder = Color(0xFF376F62)
        override val baseMenuItemBg = Color(0xFF274E45)
        override val deliveryInfoViewBg = Color(0xFF053D35)
        override val deliveryInfoSwitchBg = Color(0xFF042E28)
        override val deliveryInfoSwitchLightBg = secondaryBackground
        override val loyaltyScreenBg = Color(0xFF274E45)
        override val bottomNavBarBg = Color(0xFF053D35)
        override val bottomNavBarIcon = Color(0xFFFFFFFF)
        override val bottomNavBarActiveIcon = Color(0xFFB1976F)
        override val menuUrgentMessageBg = Color(0xFF053D35)
        override val menuUrgentMessageText = Color.White
        override val newDishesItemBg = Color(0xFF053D35)
        override val orderTimeSelectorBg = secondaryBackground
        override val promoCardBg = secondaryBackground
        override val promoCardButtonTextColor = redesignPrimaryText
        override val activeHeartIconBg = Color(0xFF333333)
        override val inActiveHeartIconBg = Color(0xFF333333)
        override val heartIcon = Color.White
        override val cartSwipeToDismissBg = Color(0xFFF53A20)
        override val cartTextColor = Color(0xFFFFFAF2)
        override val badgeBgRed5 = Color(0xFF042E28)
        override val menuItemBg = Color(0xFF053D35)
        override val menuItemButtonBg = Color(0xFF042E28)
        override val menuCartItemBg = Color(0xFF053D35)
        override val tabLayoutBg = Color(0xFF274E45)
        override val tabLayoutActive = primary
        override val tabLayoutText = primary
        override val tabLayoutActiveText = Color(0xFFFFFFFF)
        override val willNotDeliverActiveStatusBg = Color(0xFFF5F5F5)
        override val willNotDeliverStatusBg = Color(0xFF274E45)
        override val willNotDeliverStatusContent = Color(0xFFBBBBBB)
        override val willNotDeliverActiveStatusContent = Color(0xFF274E45)
        override val dragHandle = Color(0xFFE1E8E7).copy(0.5f)
        /**
         * Alpha 0x80 is 128 of 255, about 50%, so what is drawn under the button backing shows
         * through. The light palette uses the same alpha over a different grey.
         */
        override val dishImageButtonBg = Color(0x80333333)
        override val orderHistoryHintBg = Color(0xFF274E45)
        override val green = Color(0xFF48907F)
        override val lowCostDeliveryCartItemBg = Color(0xFF053D35)
        override val lowCostDeliveryPickAddressItemBg = Color(0xFF00120D)
        override val lowCostDeliveryInfoItemBg = Color(0xFF042E28)
        override val lowCostDeliveryInfoButtonBg = Color(0xFF053D35)
        override val greenButtonBg = Color(0xFF042E28)
        override val greenTextPrimary = Color(0xFFFFFFFF)
        override val greenTextSecondary = Color(0xFF798180)
    }
}

fun designColorPaletteLight(): DesignColorPalette {
    // Same contract as the dark factory: a fresh object on every call, with each slot set to its
    // light-theme colour.
    return object : DesignColorPalette {
        override val primary = Color(0xFFE1523E)
        override val textPrimary = Color(0xFF053D35)
        override val textSecondary = Color(0xFF8C8C8C)
        override val primaryButton = Color(0xFFE54939)
        override val primaryButtonText = Color(0xFFFFFFFF)
        override val tertiaryButtonBg = Color(0xFFFFECE7)
        override val tertiaryButtonText = Color(0xFFE1523E)
        override val background = Color(0xFFFFFFFF)
        override val secondaryBackground = Color(0xFFF0F0F0)
        override val error = Color(0xFFE1523E)
        override val progressIndicator = Color(0xFFE1523E)
        /**
         * Alpha 0x15 is 21 of 255, about 8%, so this is a faint wash of the red used for primary
         * over the white background. miniButtonBackground uses the same tint.
         */
        override val orderItemBackground = Color(0x15E1523E)
        override val hintText = Color(0x8A000000)
        override val itemPrimaryText = Color(0xFF173F35)
        override val itemSecondaryText = Color(0x8A173F35)
        override val miniButtonBackground = Color(0x15E1523E)
        override val miniButtonText = Color(0xFFE1523E)
        override val bezTarelokPrimary = Color(0xFFF4821F)
        override val bezTarelokPrimaryBg = Color(0x10F4821F)
        override val bezTarelokScreenBg = Color(0xFFFFF7F0)
        override val white = Color(0xFFFFFFFF)
        override val activeDotIndicator = Color(0xFFE1523E)
        override val inactiveDotIndicator = Color(0xFFE1E1E1)
        override val activeOrderItemBg = Color(0xFFFFECE7)
        override val activeOrderBTItemBg = Color(0xFFFFECDB)
        override val dashboardDeliveryTypeItemBg = Color(0xFFFFFAF2)
        override val placeholderBg = Color.Black.copy(alpha = 0.1f)
        override val placeholderHighlightColor = Color.White
        override val textFieldBorderColor = Color(0xFFE1E8E7)
        override val cartLeftDishesTooltipBg = Color(0xFF333333)
        override val bottomSnackbarBg = Color(0xFF333333)
        override val bezTarelokItemBg = Color(0xFFFEEBD5)
        override val bezTarelokClosedRestaurantInformationBg = Color(0xFFFDE3D0)
        override val redesignPrimaryText = Color(0xFF333333)
        override val redesignSecondaryText = Color(0xFF798180)
        override val appColor = Color(0xFFE1523E)
        override val iconGray = Color(0xFF798180)
        override val horizontalDivider = Color(0xFFCDD4D3)
        override val loyaltyHorizontalDivider = Color(0xFFE1E8E7)
        override val badgeContainer = Color(0xFFF4F2EF)
        /**
         * Black at 10% alpha. The dark palette derives its ripple from primary, but this one does
         * not, so editing primary here leaves the ripple unchanged.
         */
        override val ripple = Color.Black.copy(0.1f)
        override val surface = Color(0xFFFFFFFF)
        override val borderPrimary = Color(0xFFCDD4D3)
        override val loyaltyCodeMenuItemBorder = Color(0xFFCDD4D3)
        override val baseMenuItemBg = Color.LightGray.copy(0.3f)
        override val deliveryInfoViewBg = Color(0xFFFFFFFF)
        override val deliveryInfoSwitchBg = Color(0xFFE1E8E7)
        override val deliveryInfoSwitchLightBg = Color(0xFFE1E8E7)
        override val loyaltyScreenBg = Color(0xFFF4F2EF)
        override val bottomNavBarBg = Color(0xFFFFF7F4)
        override val bottomNavBarIcon = Color(0xFF053D35)
        override val bottomNavBarActiveIcon = Color(0xFFE1523E)
        override val menuUrgentMessageBg = Color(0xFFF4F2EF)
        override val menuUrgentMessageText = Color.Black
        override val newDishesItemBg = Color(0xFFFFECE7)
        override val orderTimeSelectorBg = Color(0xFFF4F2EF)
        /**
         * Reads background and primary of this same palette, so promo cards follow those two
         * slots. In the dark palette they follow secondaryBackground and redesignPrimaryText
         * instead, so an edit to one of these source slots moves the promo card colours in only
         * that palette.
         */
        override val promoCardBg = background
        override val promoCardButtonTextColor = primary
        override val activeHeartIconBg = Color.White
        override val inActiveHeartIconBg = Color(0xFFD3D2D1)
        override val heartIcon = Color.Black
        override val cartSwipeToDismissBg = Color(0xFFF53A20)
        override val cartTextColor = Color.White
        override val badgeBgRed5 = Color(0xFFFFF7F4)
        override val menuItemBg = Color(0xFFF4F2EF)
        override val menuItemButtonBg = Color(0xFFFFFFFF)
        override val menuCartItemBg = Color(0xFFFFECE7)
        override val tabLayoutBg = Color(0xFFE1E8E7)
        override val tabLayoutActive = Color(0xFFE1523E)
        override val tabLayoutText = Color(0xFFE1523E)
        override val tabLayoutActiveText = Color(0xFFFFFFFF)
        override val willNotDeliverActiveStatusBg = Color.Black
        override val willNotDeliverStatusBg = Color(0xFFF5F5F5)
        override val willNotDeliverStatusContent = Color(0xFFBBBBBB)
        override val willNotDeliverActiveStatusContent = Color.White
        override val dragHandle = Color(0xFFE1E8E7)
        override val dishImageButtonBg = Color(0x80D3D2D1)
        override val orderHistoryHintBg = Color(0xFFFFF7EB)
        override val green = Color(0xFF48907F)
        override val lowCostDeliveryCartItemBg = Color(0xFFF0FFFD)
        override val lowCostDeliveryPickAddressItemBg = Color(0xFFF0FFFD)
        override val lowCostDeliveryInfoItemBg = Color(0xFFF0FFFD)
        /**
         * Alpha 0x15, about 8%, over RGB 0x147465, and greenButtonBg uses the same value. Both
         * slots are a light translucent wash, and their visible colour depends on what is drawn
         * beneath them.
         */
        override val lowCostDeliveryInfoButtonBg = Color(0x15147465)
        override val greenButtonBg = Color(0x15147465)
        override val greenTextPrimary = Color(0xFF053D35)
        override val greenTextSecondary = Color(0xFF48907F)
    }
}
