/*
 * Shows a mini button row by copying a MiniButtonItemModel's text and mode onto the MiniButtonView
 * child. A tap reports that same model back to the listener.
 */
package ru.dramerex.android.feature.dish.details.recyclerview.item.minibutton

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ru.dramerex.android.R
import ru.dramerex.android.core.android.view.bind
import ru.dramerex.android.feature.dish.details.customview.MiniButtonView

class MiniButtonItem @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val miniButton by bind<MiniButtonView>(R.id.item_mini_button_mini_button)

    fun populate(model: MiniButtonItemModel, listener: MiniButtonItemListener) {
        with(miniButton) {
            setText(model.text)
            setMode(model.mode)
            // This runs on every populate and replaces the previous click listener, so a reused
            // row reports the model it was last bound to.
            setOnClickListener {
                listener.onButtonClicked(model)
            }
        }
    }
}
