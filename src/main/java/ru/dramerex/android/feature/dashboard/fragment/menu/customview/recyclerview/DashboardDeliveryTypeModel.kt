/*
 * Holds the text lines and flags for the dashboard's delivery-type row. By default the info view
 * is hidden and the user is asked to choose a delivery type.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview

import ru.dramerex.android.core.storage.address.DeliveryType

data class DashboardDeliveryTypeModel(
    val deliveryType: DeliveryType?,
    val topString: String?,
    val centralString: String?,
    val bottomString: String?,
    val needToShowDeliveryInfoView: Boolean = false,
    val needToSelectDeliveryType: Boolean = true
) {

    companion object {

        /**
         * A shared placeholder with no type and no text, so it keeps both default flags.
         */
        val needToSelectDelivery = DashboardDeliveryTypeModel(
            deliveryType = null,
            topString = null,
            centralString = null,
            bottomString = null
        )
    }
}
