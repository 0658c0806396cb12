/*
 * Clickable frame holding a text label; populate sets its visibility, text, background and click
 * action in one call.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.view.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import ru.dramerex.android.R
import ru.dramerex.android.core.android.view.bind
import ru.dramerex.android.core.android.view.setVisibility

internal class DishItemButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val textView by bind<TextView>(R.id.dish_item_button_text)

    init {
        inflate(context, R.layout.view_dish_item_button, this)

        setOnClickListener { /* Consumes clicks until populate sets a listener */ }
    }

    /**
     * May be called again, for example on rebind; each call replaces the earlier listener instead
     * of adding another. The background is reset from a resource id every time.
     */
    fun populate(model: DishItemButtonModel, listener: () -> Unit) {
        setVisibility(model.isVisible)
        textView.text = model.text
        setBackgroundResource(model.backgroundRes)
        setOnClickListener { listener() }
    }
}
