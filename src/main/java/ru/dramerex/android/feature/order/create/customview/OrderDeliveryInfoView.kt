/*
 * Shows the delivery type, time, details, door-drop flag and address comment of an order being
 * created, plus a button that runs an action supplied by the caller. The layout is inflated in
 * init, and the host then fills it through the setters. Each setter only changes text or
 * visibility on child views that are already bound.
 */
package ru.dramerex.android.feature.order.create.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import ru.dramerex.android.R
import ru.dramerex.android.core.android.view.bind
import ru.dramerex.android.feature.dish.details.customview.MiniButtonView
import ru.dramerex.android.service.dto.DramerexMode

class OrderDeliveryInfoView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private val deliveryTypeTextView: TextView by bind(R.id.view_order_delivery_info_delivery_type_text_view)
    private val deliveryTimeTextView: TextView by bind(R.id.view_order_delivery_info_delivery_time_text_view)
    private val deliveryDetailsTextView: TextView by bind(R.id.view_order_delivery_info_delivery_details)
    private val deliveryDetailsLeaveItAtTheDoor: TextView by bind(R.id.view_order_delivery_info_leave_it_at_the_door)
    private val deliveryDetailsAddressComment: TextView by bind(R.id.view_order_delivery_info_address_comment)

    private val miniButton: MiniButtonView by bind(R.id.view_order_delivery_info_button)

    init {
        // Inflation must come first, because the bound button is used straight after it in this
        // same block.
        View.inflate(context, R.layout.view_order_delivery_info, this)
        miniButton.setText(context.getString(R.string.create_order_change_delivery_type_time))
        // The listener reads the field at click time, so an action set later through
        // setMiniButtonAction still applies; while none is set, a click does nothing.
        miniButton.setOnClickListener {
            miniButtonAction?.invoke()
        }
    }

    private var miniButtonAction: (() -> Unit)? = null

    fun setDeliveryTypeText(text: String) {
        deliveryTypeTextView.text = text
    }

    fun setDeliveryTimeText(text: String) {
        deliveryTimeTextView.text = text
    }

    fun setDeliveryDetailsText(text: String) {
        // Blank text, for example "  ", hides the details view, but the text is still assigned.
        if (text.isBlank()) {
            deliveryDetailsTextView.visibility = View.GONE
        } else {
            deliveryDetailsTextView.visibility = View.VISIBLE
        }
        deliveryDetailsTextView.text = text
    }

    fun setMiniButtonAction(action: () -> Unit) {
        miniButtonAction = action
    }

    fun setButtonVisibility(buttonVisible: Boolean) {
        miniButton.visibility = when {
            buttonVisible -> View.VISIBLE
            else -> View.GONE
        }
    }

    fun setMiniButtonMode(mode: DramerexMode) {
        miniButton.setMode(mode)
        // Only BezTarelok swaps the label, to create_order_change_delivery_type; other modes keep
        // the label set in init.
        if (mode == DramerexMode.BezTarelok) {
            miniButton.setText(context.getString(R.string.create_order_change_delivery_type))
        }
    }

    fun setLeaveItAtTheDoorVisibility(value: Boolean) {
        deliveryDetailsLeaveItAtTheDoor.visibility = when {
            value -> View.VISIBLE
            else -> View.GONE
        }
    }

    fun setAddressComment(comment: String?) {
        // An empty string still shows the view; only null hides it.
        if (comment != null) {
            deliveryDetailsAddressComment.visibility = View.VISIBLE
            deliveryDetailsAddressComment.text = comment
        } else {
            deliveryDetailsAddressComment.visibility = View.GONE
        }
    }

}
