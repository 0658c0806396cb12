/*
 * Factory that wraps inflated item_order_delivery_info views in OrderDeliveryInfoViewHolder.
 */
package ru.dramerex.android.feature.order.create.recyclerview.item.deliveryinfo

import android.view.View

import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.ViewHolderCreator

class OrderDeliveryInfoViewHolderCreator : ViewHolderCreator() {
    override fun createViewHolder(view: View) = OrderDeliveryInfoViewHolder(view)

    /**
     * This is the same layout id that OrderDeliveryInfoModel returns, so keep the two in step.
     */
    override val layoutId: Int get() = R.layout.item_order_delivery_info
}
