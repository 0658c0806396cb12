/*
 * Data for the delivery-info row, drawn with the item_order_delivery_info layout. Data-class
 * equality compares all seven fields.
 */
package ru.dramerex.android.feature.order.create.recyclerview.item.deliveryinfo

import androidx.annotation.LayoutRes

import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.service.dto.DramerexMode

/**
 * The defaults give a visible button, Regular mode, no leave-at-the-door note and no address
 * comment.
 */
data class OrderDeliveryInfoModel(
    val deliveryTypeText: String,
    val deliveryTimeText: String,
    val deliveryDetailsText: String,
    val isButtonVisible: Boolean = true,
    val mode: DramerexMode = DramerexMode.Regular,
    val leaveItAtTheDoor: Boolean = false,
    val addressComment: String? = null
) : BaseItemModel {
    @get:LayoutRes
    override val layoutId: Int get() = R.layout.item_order_delivery_info
}
