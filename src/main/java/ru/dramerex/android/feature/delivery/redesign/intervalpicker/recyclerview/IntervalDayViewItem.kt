/*
 * Row view for one day. populate wires the click handler and then draws the model. repopulate only
 * redraws the text and highlight, so a caller can restyle a row without registering its click
 * handler again.
 */
package ru.dramerex.android.feature.delivery.redesign.intervalpicker.recyclerview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import ru.dramerex.android.R
import ru.dramerex.android.core.android.view.bind

class IntervalDayViewItem @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val textView by bind<TextView>(R.id.day_picker_text_view)

    private val container by bind<View>(R.id.day_picker_container)

    fun populate(model: IntervalDayViewModel, listener: IntervalDayViewListener) {
        // The click is taken on the inner container rather than on the whole view, and this refers
        // to the row, so the handler receives the row itself along with its model.
        container.setOnClickListener {
            listener.onItemClicked(model, this)
        }
        repopulate(model)
    }

    fun repopulate(model: IntervalDayViewModel) {
        textView.text = model.text

        if (model.isActive) setActive() else setInactive()
    }

    private fun setInactive() {
        textView.setTextColor(ContextCompat.getColor(context, R.color.filter_category_text))
        // An inactive row's background tint is cleared to transparent, so only the active day
        // shows a filled background.
        container.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
    }

    private fun setActive() {
        textView.setTextColor(ContextCompat.getColor(context, R.color.filter_category_active_text))
        container.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.filter_category_active_bg))
    }

}
