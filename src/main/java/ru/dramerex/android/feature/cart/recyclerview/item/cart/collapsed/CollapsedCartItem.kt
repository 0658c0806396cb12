/*
 * Renders one collapsed cart row. A LinearLayout binds its child text views lazily by id and fills
 * them from a CollapsedCartModel when CollapsedCartViewHolder calls populate.
 */
package ru.dramerex.android.feature.cart.recyclerview.item.cart.collapsed

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import ru.dramerex.android.R
import ru.dramerex.android.core.android.view.bind
import ru.dramerex.android.core.android.view.setVisibility

class CollapsedCartItem @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private val titleTextView: TextView by bind(R.id.cart_collapsed_title_text_view)

    private val countTextView: TextView by bind(R.id.cart_collapsed_count_text_view)

    private val priceTextView: TextView by bind(R.id.cart_collapsed_price_text_view)

    private val additionalAttributesTextView: TextView by bind(R.id.cart_collapsed_additional_data_text_view)

    fun populate(model: CollapsedCartModel) {
        titleTextView.text = model.title
        countTextView.text = model.count
        priceTextView.text = model.price

        // Visibility is set on every call, so a reused row whose model has no attributes does not
        // keep the previous row's attribute line. A null value both hides the view and empties its
        // text.
        additionalAttributesTextView.setVisibility(model.additionalAttributes != null)
        additionalAttributesTextView.text = model.additionalAttributes
    }
}
