/*
 * Shows a small header text whose color and text appearance the model can optionally override.
 */
package ru.dramerex.android.feature.order.create.recyclerview.item.subsubheader

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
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

    private val defaultTextColors by lazy { textView.textColors }
    private val defaultTextSize by lazy { textView.textSize }
    private val defaultTypeface by lazy { textView.typeface }

    fun populate(model: SubSubHeaderItemModel) {
        textView.text = model.text
        // A null color or style falls back to the view's initial look, so a reused view
        // does not keep a color or appearance set for an earlier model.
        textView.setTextColor(defaultTextColors)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize)
        textView.typeface = defaultTypeface
        model.textColor?.let {
            textView.setTextColor(it)
        }
        model.textStyle?.let {
            textView.setTextAppearance(it)
        }
    }
}
