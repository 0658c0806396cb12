/*
 * A small badge view that inflates its own layout and shows the text, background and visibility
 * given by an IconBadgeViewModel. Each populate call overwrites all three.
 */
package ru.dramerex.android.feature.cart.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import ru.dramerex.android.R
import ru.dramerex.android.core.android.view.bind
import ru.dramerex.android.core.android.view.setVisibility
import ru.dramerex.android.service.dto.DramerexMode

class IconBadgeView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val textView: TextView by bind(R.id.icon_badge_text_view)
    private val container: FrameLayout by bind(R.id.icon_badge_container)

    init {
        inflate(context, R.layout.view_icon_badge, this)
    }

    fun populate(model: IconBadgeViewModel) {
        textView.text = model.text
        // BezTarelok gets its own background. Every other mode, including the model's default
        // Regular, uses bg_icon_badge.
        when (model.mode) {
            DramerexMode.BezTarelok -> container.background = ContextCompat.getDrawable(context, R.drawable.bg_bez_tarelok_icon_badge)
            else -> container.background = ContextCompat.getDrawable(context, R.drawable.bg_icon_badge)
        }
        // The whole view is shown or hidden from isVisible, so the text is still set even when the
        // badge ends up hidden.
        setVisibility(model.isVisible)
    }
}
