/*
 * Row view that renders a TextItemModel by setting its style, its text, an optional comment
 * background and padding, and a more button that forwards taps to a TextItemListener.
 */
package ru.dramerex.android.feature.dish.details.recyclerview.item.text

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ru.dramerex.android.R
import ru.dramerex.android.core.android.view.bind

class TextItem @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private val textView: TextView by bind(this, R.id.text_item_text)
    private val button: TextView by bind(this, R.id.text_item_button)

    fun populate(
        model: TextItemModel,
        listener: TextItemListener?
    ) {

        // A null family with ITALIC keeps the current font family and only changes its style.
        if (model.isItalics) {
            textView.setTypeface(null, Typeface.ITALIC)
        } else {
            textView.typeface = Typeface.create(textView.typeface, Typeface.NORMAL)
        }

        // Plain text takes precedence whenever it is non-null; if both text and spanned are null
        // the view shows empty text.
        if (model.text == null) {
            textView.text = model.spanned
        } else {
            textView.text = model.text
        }

        if (model.showCommentBg) {
            val background = ContextCompat.getDrawable(context, R.drawable.bg_cart_dish_comment)
            textView.background = background

            // Padding is given in dp and scaled by display density, so at density 2.0 the values
            // 14, 16, 14 and 7 become 28, 32, 28 and 14 px.
            textView.setPadding(
                (14 * resources.displayMetrics.density).toInt(),
                (16 * resources.displayMetrics.density).toInt(),
                (14 * resources.displayMetrics.density).toInt(),
                (7 * resources.displayMetrics.density).toInt()
            )
        } else {
            textView.background = null
        }

        // With no style resource, the current text appearance stays unchanged.
        model.textAppearance?.let {
            textView.setTextAppearance(it)
        }
        button.isVisible = model.showMoreButton
        // The click handler is set even when the button is hidden, and a null listener makes the
        // tap do nothing.
        button.setOnClickListener {
            listener?.onMoreClicked()
        }
    }
}
