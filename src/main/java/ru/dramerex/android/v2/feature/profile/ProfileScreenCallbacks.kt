/*
 * Groups the profile screen's click handlers into one value passed as a single parameter; every
 * handler defaults to a no-op, so callers supply only those they use.
 */
package ru.dramerex.android.v2.feature.profile

import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel

/**
 * Only onActiveItemClicked carries data, the ActiveOrderItemModel of the tapped active order; the
 * rest take no arguments.
 */
data class ProfileScreenCallbacks(
    val onChatClicked: () -> Unit = {},
    val onOrdersHistoryClicked: () -> Unit = {},
    val onMyPointsClicked: () -> Unit = {},
    val onPaymentMethodsClicked: () -> Unit = {},
    val onAddressListClicked: () -> Unit = {},
    val onComplimentsClicked: () -> Unit = {},
    val onPersonalDataClicked: () -> Unit = {},
    val onMailingClicked: () -> Unit = {},
    val onRecipientsClicked: () -> Unit = {},
    val onFavoriteDishesClicked: () -> Unit = {},
    val onAboutLoyaltyClicked: () -> Unit = {},
    val onDeliveryClicked: () -> Unit = {},
    val onContactsClicked: () -> Unit = {},
    val onAboutAppClicked: () -> Unit = {},
    val onTestingClicked: () -> Unit = {},
    val onLogoutClicked: () -> Unit = {},

    val onActiveItemClicked: (ActiveOrderItemModel) -> Unit = {},
)
