/*
 * Inflates a layout with a single text into this LinearLayout and exposes setText to replace that
 * text. FilterView uses it as its delivery type label and attaches its own click listener to it.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ru.dramerex.android.R
import ru.dramerex.android.core.android.view.bind

class DeliveryTypeView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attributeSet,
    defStyleAttr
) {

    init {
        View.inflate(context, R.layout.view_delivery_type, this)
    }

    /**
     * Looked up by id inside the layout inflated in init.
     */
    private val textViewDelegate = bind<TextView>(R.id.view_delivery_type_text)
    private val textView get() = textViewDelegate.value

    fun setText(text: String) {
        textView.text = text
    }

}
