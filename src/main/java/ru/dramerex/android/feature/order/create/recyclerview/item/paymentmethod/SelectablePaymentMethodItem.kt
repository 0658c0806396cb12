/*
 * Shows one payment method as a tappable card with an icon and a caption. populate wires the click
 * on the root view and then hands off to repopulate. repopulate alone sets the text, icon,
 * background and an icon tint chosen by mode, so it can be called by itself to refresh the look
 * without rebinding the listener.
 */
package ru.dramerex.android.feature.order.create.recyclerview.item.paymentmethod

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.dramerex.android.R
import ru.dramerex.android.core.android.view.bind
import ru.dramerex.android.service.dto.DramerexMode

class SelectablePaymentMethodItem @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
    private val bottomText by bind<TextView>(R.id.item_selectable_payment_method_text_view)
    private val iconView by bind<ImageView>(R.id.item_selectable_payment_method_icon)
    private val root by bind<View>(R.id.item_selectable_payment_method_root)


    @SuppressLint("ClickableViewAccessibility")
    fun populate(
        model: SelectablePaymentMethodModel,
        listener: SelectablePaymentMethodListener
    ) {
        // The listener captures the model passed here, so a later repopulate with another model
        // does not change what clicks report.
        root.setOnClickListener { listener.onItemClicked(this, model) }
        repopulate(model = model)
    }

    fun repopulate(model: SelectablePaymentMethodModel) {
        bottomText.setText(model.bottomText)
        iconView.setImageResource(model.iconId)
        root.setBackgroundResource(model.background)
        val color = when (model.mode) {
            DramerexMode.Regular -> R.color.primary
            DramerexMode.BezTarelok -> R.color.bez_tarelok_primary
        }
        // valueOf gives one color for every state, so the icon tint stays the same when pressed or
        // selected.
        iconView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, color))
    }
}
