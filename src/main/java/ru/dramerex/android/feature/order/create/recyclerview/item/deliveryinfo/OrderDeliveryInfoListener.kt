/*
 * Callback for the delivery-info row, fired when its mini change button is tapped.
 */
package ru.dramerex.android.feature.order.create.recyclerview.item.deliveryinfo

import ru.dramerex.android.core.android.recyclerview.BaseItemListener

interface OrderDeliveryInfoListener : BaseItemListener {
    fun onDeliveryInfoChangeButtonClicked()
}
