/*
 * Declares the full set of named colors the Compose UI reads from the theme, each a read-only
 * Color property with no default. Any implementation must supply every slot, so adding a property
 * here stops each implementing palette from compiling until it defines a value, and removing one
 * breaks every caller that reads it. Generic slots come first, followed by backgrounds and text
 * colors tied to particular screens and widgets.
 */
package ru.dramerex.android.v2.core.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Composables depend only on this contract, so the app can be restyled by passing another
 * implementation with different values without touching the code that reads them.
 */
interface DesignColorPalette {
    val background: Color
    val secondaryBackground: Color
    val surface: Color
    val textPrimary: Color
    val textSecondary: Color
    val redesignPrimaryText: Color
    val redesignSecondaryText: Color
    val itemPrimaryText: Color
    val itemSecondaryText: Color
    val primary: Color
    val error: Color
    val ripple: Color
    val hintText: Color
    val primaryButton: Color
    val primaryButtonText: Color
    val appColor: Color

    /**
     * Per-item and per-screen backgrounds are kept apart from the generic background, so each can
     * change without affecting the others.
     */
    val menuCartItemBg: Color
    val menuItemBg: Color
    val baseMenuItemBg: Color
    val newDishesItemBg: Color
    val lowCostDeliveryCartItemBg: Color
    val lowCostDeliveryInfoItemBg: Color
    val lowCostDeliveryPickAddressItemBg: Color
    val bezTarelokItemBg: Color
    val bezTarelokScreenBg: Color
    val loyaltyScreenBg: Color
    val bezTarelokPrimaryBg: Color
    val bezTarelokPrimary: Color
    val activeOrderItemBg: Color

    val lowCostDeliveryInfoButtonBg: Color
    val activeOrderBTItemBg: Color
    /**
     * Status colors come as background and content pairs, and changing one side alone can leave
     * the content unreadable against its background.
     */
    val willNotDeliverActiveStatusBg: Color
    val willNotDeliverActiveStatusContent: Color
    val willNotDeliverStatusBg: Color
    val willNotDeliverStatusContent: Color
    val bezTarelokClosedRestaurantInformationBg: Color
    val menuUrgentMessageBg: Color
    val menuUrgentMessageText: Color
    val dishImageButtonBg: Color
    val menuItemButtonBg: Color
    val heartIcon: Color

    val tertiaryButtonBg: Color
    val tertiaryButtonText: Color

    val tabLayoutActive: Color
    val tabLayoutActiveText: Color
    val tabLayoutText: Color
    val tabLayoutBg: Color

    val miniButtonBackground: Color
    val miniButtonText: Color

    val textFieldBorderColor: Color
    val deliveryInfoViewBg: Color
    val deliveryInfoSwitchLightBg: Color
    val deliveryInfoSwitchBg: Color
    val orderHistoryHintBg: Color

    val badgeBgRed5: Color
    val badgeContainer: Color
    val white: Color
    val greenTextPrimary: Color
    val bottomSnackbarBg: Color

    val bottomNavBarBg: Color
    val bottomNavBarIcon: Color
    val bottomNavBarActiveIcon: Color
    val iconGray: Color
    val progressIndicator: Color
    val placeholderBg: Color
    val placeholderHighlightColor: Color
    val horizontalDivider: Color
    val activeHeartIconBg: Color
    val inActiveHeartIconBg: Color
    val promoCardBg: Color
    val promoCardButtonTextColor: Color

    val greenTextSecondary: Color
    val loyaltyHorizontalDivider: Color
    val cartTextColor: Color
    val borderPrimary: Color

    val loyaltyCodeMenuItemBorder: Color

    /**
     * These two slots differ only by active state, so they need visibly different values for the
     * current position to stand out.
     */
    val inactiveDotIndicator: Color
    val activeDotIndicator: Color

    val cartSwipeToDismissBg: Color
    val dragHandle: Color

    val greenButtonBg: Color
    val green: Color
    val dashboardDeliveryTypeItemBg: Color

    val orderTimeSelectorBg: Color
    val cartLeftDishesTooltipBg: Color
    val orderItemBackground: Color
}
