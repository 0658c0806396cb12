/*
 * Renders one selectable payment row in a list. `populate` picks the label and icon from the
 * model's payment type, shows the card number line only when the model has one, and then calls
 * `setColors`. `setColors` sets the background and icon tint for the app mode. The row container
 * forwards clicks to the listener passed with the model. Each bind rewrites text, icon, visibility
 * and tint, so a recycled row keeps nothing from its earlier model.
 */
package ru.dramerex.android.feature.orderpayment.recyclerview.item

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import ru.dramerex.android.R
import ru.dramerex.android.core.android.clicklistener.setOnSafeClickListener
import ru.dramerex.android.core.android.view.bind
import ru.dramerex.android.feature.card.pick.mapper.CardType
import ru.dramerex.android.feature.order.create.domain.OrderPaymentType
import ru.dramerex.android.service.dto.DramerexMode

class PaymentTypeItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val container: LinearLayout by bind(R.id.payment_type_item_container)
    private val icon: ImageView by bind(R.id.payment_type_item_image)
    private val paymentType: TextView by bind(R.id.payment_type_item_type)
    private val cardNumber: TextView by bind(R.id.payment_type_item_card_number)

    fun populate(model: PaymentTypeItemModel, listener: PaymentTypeItemListener) {
        // Set again on every `populate`, so clicks go to the listener passed with the current
        // model.
        container.setOnSafeClickListener { listener.onPaymentButtonClicked() }
        if (model.paymentType != null) {
            // The card branch needs both CARD and a card number. A CARD model without a number
            // falls to the last branch and shows the generic title and icon.
            if (model.paymentType == OrderPaymentType.CARD && model.cardNumber != null) {
                if (model.cardType?.nameResId != null) {
                    paymentType.text = context.getString(model.cardType.nameResId)
                } else {
                    // Clearing the label stops a recycled row from keeping the text of an earlier
                    // bind when the card type has no name.
                    paymentType.text = ""
                }
                // Falls back to the payment type's own icon when there is no card type or it has
                // no icon.
                icon.setImageResource(model.cardType?.iconResId ?: model.paymentType.iconId)
            } else if (model.paymentType == OrderPaymentType.SBP) {
                // With a bank name of "Bank", this gives "<SBP title> • Bank". Without one, only
                // the title is shown.
                paymentType.text = if (model.bankName != null) {
                    "${context.getString(model.paymentType.titleId)} • ${model.bankName}"
                } else {
                    context.getString(model.paymentType.titleId)
                }
                icon.setImageResource(model.paymentType.iconId)
            } else {
                paymentType.text = context.getString(model.paymentType.titleId)
                icon.setImageResource(model.paymentType.iconId)
            }
        } else {
            // With no payment type, the row becomes an add prompt with the add icon and add-entity
            // text.
            icon.setImageResource(R.drawable.ic_card_add)
            paymentType.text = context.getString(R.string.add_entity_item_text)
        }

        // This check is separate from the branches above, so any type whose model has a number
        // shows it. GONE removes the line from the layout when there is no number.
        if (model.cardNumber != null) {
            cardNumber.visibility = View.VISIBLE
            cardNumber.text = model.cardNumber
        } else {
            cardNumber.visibility = View.GONE
        }
        // Runs after the icon is set, so the tint applies to the icon chosen above.
        setColors(model.paymentType, model.mode)
    }

    /**
     * BezTarelok gets its own background and tint colour, and every other mode shares the default
     * pair. Only CARD icons are tinted. Other types get a null tint, which clears a tint left from
     * an earlier bind.
     */
    private fun setColors(paymentType: OrderPaymentType?, mode: DramerexMode) {
        when (mode) {
            DramerexMode.BezTarelok -> {
                container.setBackgroundResource(R.drawable.bg_bez_tarelok_order_selectable_item)
                if (paymentType == OrderPaymentType.CARD) {
                    icon.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            R.color.bez_tarelok_primary
                        )
                    )
                } else icon.imageTintList = null
            }
            else -> {
                container.setBackgroundResource(R.drawable.bg_create_order_selectable_item)
                if (paymentType == OrderPaymentType.CARD) {
                    icon.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            R.color.secondary_button_text
                        )
                    )
                } else icon.imageTintList = null
            }
        }
    }
}
