/*
 * Shows one nutritional value as two texts inside a linear layout. The top and bottom strings are
 * copied straight from a NutritionalValueItemModel.
 */
package ru.dramerex.android.feature.dish.details.recyclerview.item.nutritionalvalue

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import ru.dramerex.android.R
import ru.dramerex.android.core.android.view.bind

class NutritionalValueItem @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private val topTextView by bind<TextView>(R.id.nutritional_value_item_top_text_view)
    private val bottomTextView by bind<TextView>(R.id.nutritional_value_item_bottom_text_view)

    /**
     * Both text fields are overwritten on every call, so a recycled row never keeps text left over
     * from an earlier model.
     */
    fun populate(model: NutritionalValueItemModel) {
        topTextView.text = model.topText
        bottomTextView.text = model.bottomText
    }
}
