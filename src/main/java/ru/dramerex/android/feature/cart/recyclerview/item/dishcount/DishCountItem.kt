/*
 * Shows the cart's dish count with an optional clear-cart action. It tints that action by
 * DramerexMode and forwards its clicks to a DishCountListener.
 */
package ru.dramerex.android.feature.cart.recyclerview.item.dishcount

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ru.dramerex.android.R
import ru.dramerex.android.core.android.view.bind
import ru.dramerex.android.service.dto.DramerexMode

class DishCountItem @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private val dishCountTextView: TextView by bind(R.id.item_cart_dish_count)

    private val clearCartTextView: TextView by bind(R.id.item_cart_dish_count_clear_cart)

    fun populate(model: DishCountModel, listener: DishCountListener?) {
        dishCountTextView.text = model.dishCount

        clearCartTextView.visibility = if (model.showClearCart) View.VISIBLE else View.GONE

        // BezTarelok gets its own primary color, and every other mode, including Regular, gets the
        // second color. The color is set on every call, so a reused row never keeps a stale tint.
        when(model.mode) {
            DramerexMode.BezTarelok -> clearCartTextView.setTextColor(context.getColor(R.color.bez_tarelok_primary))
            else -> clearCartTextView.setTextColor(context.getColor(R.color.second))
        }

        // The click handler is replaced on every populate and is attached even while the action is
        // hidden. With a null listener a tap does nothing.
        clearCartTextView.setOnClickListener {
            listener?.onClearCartClicked()
        }
    }
}
