/*
 * Adapts the generic BaseViewHolder contract to the delivery-info row by narrowing the model,
 * listener and item view types.
 */
package ru.dramerex.android.feature.order.create.recyclerview.item.deliveryinfo

import android.view.View

import ru.dramerex.android.core.android.recyclerview.BaseItemListener
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.core.android.recyclerview.BaseViewHolder

class OrderDeliveryInfoViewHolder(view: View) : BaseViewHolder(view) {

    override fun populate(model: BaseItemModel, listener: BaseItemListener?) {
        // Any mismatch, including a null listener or an item view that is not
        // OrderDeliveryInfoItem, leaves the row unchanged and raises no error.
        if (model is OrderDeliveryInfoModel && listener is OrderDeliveryInfoListener) {
            (itemView as? OrderDeliveryInfoItem)?.populate(model, listener)
        }
    }
}
