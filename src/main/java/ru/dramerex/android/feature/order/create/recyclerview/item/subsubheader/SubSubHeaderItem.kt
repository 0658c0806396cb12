/*
 * Shows a small header text whose color and text appearance the model can optionally override.
 */
package ru.dramerex.android.feature.order.create.recyclerview.item.subsubheader

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import ru.dramerex.android.R
import ru.dramerex.android.core.android.view.bind

class SubSubHeaderItem @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val textView: TextView by bind(R.id.item_sub_subheader_text_view)

    fun populate(model: SubSubHeaderItemModel) {
        textView.text = model.text
        // A null color or style leaves the view's current value in place. A reused view can
        // therefore keep a color or appearance set for an earlier model.
        model.textColor?.let {
            textView.setTextColor(it)
        }
        model.textStyle?.let {
            textView.setTextAppearance(it)
        }
    }
}
