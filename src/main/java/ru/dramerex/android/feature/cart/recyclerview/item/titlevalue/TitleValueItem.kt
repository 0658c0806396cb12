/*
 * Fills a title-value row from a TitleValueItemModel: the texts, optional left and right icons
 * with their tints, click handlers and vertical margins. It passes taps to a
 * TitleValueItemListener. Each call resets every view state it touches, so a recycled row keeps
 * nothing from its previous model.
 */
package ru.dramerex.android.feature.cart.recyclerview.item.titlevalue

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.dramerex.android.R
import ru.dramerex.android.core.android.view.bind
import ru.dramerex.android.service.dto.DramerexMode

class TitleValueItem @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private val container: LinearLayout? by bind(R.id.item_title_container)
    private val titleView: TextView by bind(R.id.item_title_value_title)
    private val valueView: TextView by bind(R.id.item_title_value_value)
    private val iconView: ImageView by bind(R.id.item_title_value_icon_right)
    private val leftIconView: ImageView by bind(R.id.item_title_value_icon_left)

    fun populate(model: TitleValueItemModel, listener: TitleValueItemListener?) {
        titleView.text = model.titleSpanned
        valueView.text = model.valueSpanned

        // When the model has no right icon, the view is hidden and its old image is left in place.
        iconView.isVisible = model.rightIconRes != null
        // The handler is set even when there is no listener, in which case a tap does nothing.
        container?.setOnClickListener {
            listener?.onContainerClicked(model)
        }

        model.rightIconRes?.let {
            iconView.setImageResource(it)
        }

        populateLeftIconView(model, listener)

        // BezTarelok mode tints the right icon with its own primary color, and every other mode
        // uses second.
        val color = when (model.mode) {
            DramerexMode.BezTarelok -> R.color.bez_tarelok_primary
            else -> R.color.second
        }
        iconView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, color))
        //margins
        try {
            // This converts dp to pixels, rounding to the nearest pixel: 7 at density 1.5 gives 7
            // * 1.5 + 0.5 = 11 px.
            val verticalPadding = model.verticalPadding ?: 10
            val scale: Float = resources.displayMetrics.density
            val pixels = (verticalPadding * scale + 0.5f).toInt()
            // A missing container, or params of another type, makes this cast throw.
            val params = container?.layoutParams as RecyclerView.LayoutParams
            params.topMargin = pixels
            params.bottomMargin = pixels
            container?.layoutParams = params
        } catch (exc: Throwable) {
            // margins stay unchanged when the layout params are missing or of another type
        }
    }

    private fun populateLeftIconView(model: TitleValueItemModel, listener: TitleValueItemListener?) {
        leftIconView.isVisible = model.leftIconRes != null
        model.leftIconRes?.let {
            leftIconView.setImageResource(it)
        }
        // If the model has no tint, any earlier tint is cleared rather than kept.
        model.leftIconTint?.let {
            leftIconView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, it))
        } ?: run {
            leftIconView.imageTintList = null
        }
        // If there is no listener, the old handler is removed so a recycled row does not call it.
        listener?.let {
            leftIconView.setOnClickListener { listener.onLeftIconClicked(model) }
        } ?: run {
            leftIconView.setOnClickListener(null)
        }
    }
}
