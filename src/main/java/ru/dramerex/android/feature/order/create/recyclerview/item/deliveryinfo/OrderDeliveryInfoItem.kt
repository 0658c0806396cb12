/*
 * Wraps an OrderDeliveryInfoView as a list row. populate pushes every field of
 * OrderDeliveryInfoModel into that view, including button visibility, mode, leave-at-the-door flag
 * and address comment, and wires the view's mini button to OrderDeliveryInfoListener. Because
 * every field is set on each call, passing a new model redraws the whole row.
 */
package ru.dramerex.android.feature.order.create.recyclerview.item.deliveryinfo

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import ru.dramerex.android.R
import ru.dramerex.android.core.android.view.bind
import ru.dramerex.android.feature.order.create.customview.OrderDeliveryInfoView

class OrderDeliveryInfoItem @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Resolved by id lazily on first use, so the row's layout must include this child view.
     */
    private val deliveryInfoView by bind<OrderDeliveryInfoView>(R.id.item_order_delivery_info_view)

    fun populate(model: OrderDeliveryInfoModel, listener: OrderDeliveryInfoListener) {
        with(deliveryInfoView) {
            setButtonVisibility(model.isButtonVisible)
            setDeliveryDetailsText(model.deliveryDetailsText)
            setDeliveryTimeText(model.deliveryTimeText)
            setDeliveryTypeText(model.deliveryTypeText)
            // The lambda captures the listener from this call and is set again on every populate.
            setMiniButtonAction { listener.onDeliveryInfoChangeButtonClicked() }
            setMiniButtonMode(model.mode)
            setLeaveItAtTheDoorVisibility(model.leaveItAtTheDoor)
            setAddressComment(model.addressComment)
        }
    }
}
