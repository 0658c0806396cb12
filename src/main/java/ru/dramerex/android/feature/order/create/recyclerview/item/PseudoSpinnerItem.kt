/*
 * Renders a text row styled like a spinner. populate copies the color and text from
 * PseudoSpinnerItemModel into the inner TextView. Only when a PseudoSpinnerItemListener is passed
 * does it mark the row activated and forward taps to that listener.
 */
package ru.dramerex.android.feature.order.create.recyclerview.item

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import ru.dramerex.android.R
import ru.dramerex.android.core.android.view.bind

class PseudoSpinnerItem @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Looked up by id lazily, on first access, so the inflated layout must contain this id.
     */
    private val textView by bind<TextView>(R.id.item_pseudo_spinner_text_view)

    fun populate(model: PseudoSpinnerItemModel, listener: PseudoSpinnerItemListener?) {
        textView.setTextColor(model.textColor)
        textView.text = model.text
        // A null listener deactivates the row, so the activated state reflects only whether this
        // call received a listener.
        if (listener == null) {
            isActivated = false
            setOnClickListener(null)
        } else {
            isActivated = true
            setOnClickListener { listener.onItemClicked() }
        }
    }
}
