/*
 * Chat icon with an optional badge. The layout is inflated in init, and the badge and icon views
 * are bound from it. setText shows the badge and fills it through IconBadgeViewModel, while
 * hideBadge removes it from layout. setMode only recolors the icon for BezTarelok.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.view.custom

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat

import ru.dramerex.android.R
import ru.dramerex.android.core.android.view.bind
import ru.dramerex.android.feature.cart.customview.IconBadgeView
import ru.dramerex.android.feature.cart.customview.IconBadgeViewModel
import ru.dramerex.android.service.dto.DramerexMode

internal class ChatIconView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val badge by bind<IconBadgeView>(R.id.view_chat_icon_badge)
    private val icon by bind<ImageView>(R.id.view_chat_icon_icon)

    init {
        // Adds the layout's children to this view; the bound badge and icon come from this layout.
        inflate(context, R.layout.view_chat_icon, this)
    }

    /**
     * Each call rebuilds the badge model and forces the badge visible, even after hideBadge.
     */
    fun setText(text: String, mode: DramerexMode = DramerexMode.Regular) {
        val model = IconBadgeViewModel(isVisible = true, text = text, mode = mode)
        badge.visibility = View.VISIBLE
        badge.populate(model)
    }

    fun hideBadge() {
        // GONE rather than INVISIBLE, so the badge stops taking up space.
        badge.visibility = View.GONE
    }

    /**
     * Only BezTarelok sets a tint. Other modes leave whatever tint is already there, so a tint
     * once applied stays after a later call with another mode.
     */
    fun setMode(mode: DramerexMode) {
        when (mode) {
            DramerexMode.BezTarelok -> {
                icon.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(context, R.color.bez_tarelok_primary)
                )
            }
            else -> {
                // No changes needed
            }
        }
    }
}
