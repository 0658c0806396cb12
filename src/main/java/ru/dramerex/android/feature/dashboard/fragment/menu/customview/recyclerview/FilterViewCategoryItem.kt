/*
 * Renders one filter category chip. populate sets the click handler and then hands off to
 * repopulate, which sets the text and colors from the model alone. An active chip picks its colors
 * by mode: BezTarelok has its own text and background pair, and every other mode shares a default
 * pair. An inactive chip uses the plain text color and drops the background tint.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import ru.dramerex.android.R
import ru.dramerex.android.core.android.view.bind
import ru.dramerex.android.service.dto.DramerexMode

class FilterViewCategoryItem @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val textView by bind<TextView>(R.id.filter_view_category_text_view)
    private val container by bind<View>(R.id.filter_view_category_container)

    /**
     * The click reports the model captured here. So when the bound model changes, call populate
     * again rather than only repopulate.
     */
    fun populate(model: FilterViewCategoryModel, listener: FilterViewCategoryListener) {
        container.setOnClickListener {
            listener.onItemClicked(model, this)
        }
        repopulate(model)
    }

    /**
     * Can be called alone to refresh the look, for example after toggling isActive, while keeping
     * the existing click handler.
     */
    fun repopulate(model: FilterViewCategoryModel) {
        textView.text = model.text

        if (model.isActive) setActive(model.mode)
        else setInactive()
    }

    private fun setInactive() {
        textView.setTextColor(ContextCompat.getColor(context, R.color.filter_category_text))
        // Tinting with color 0, which is fully transparent, removes the container's visible fill.
        container.backgroundTintList = ColorStateList.valueOf(0)
    }

    private fun setActive(mode: DramerexMode) {
        when (mode) {
            DramerexMode.BezTarelok -> {
                textView.setTextColor(ContextCompat.getColor(context, R.color.bez_tarelok_filter_category_active_text))
                container.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.bez_tarelok_filter_category_active_bg))
            }
            else -> {
                textView.setTextColor(ContextCompat.getColor(context, R.color.filter_category_active_text))
                container.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.filter_category_active_bg))
            }
        }
    }
}
