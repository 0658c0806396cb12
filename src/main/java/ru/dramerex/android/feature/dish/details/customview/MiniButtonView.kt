/*
 * Small button view that inflates its own layout and recolors its container tint and label text.
 * enable, disable and setMode each set both colors together. enable and the non-BezTarelok branch
 * of setMode apply the same pair, so the last call decides the look.
 */
package ru.dramerex.android.feature.dish.details.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.dramerex.android.R
import ru.dramerex.android.core.android.view.bind
import ru.dramerex.android.service.dto.DramerexMode

class MiniButtonView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(
    context, attributeSet, defStyle
) {

    private val textView: TextView by bind(R.id.view_mini_button_text_view)
    private val container: FrameLayout by bind(R.id.view_mini_button_container)

    init {
        // Inflating in init adds this layout's children to the view, and the ids used by the two
        // bound views come from that layout.
        inflate(context, R.layout.view_mini_button, this)
    }

    fun setText(text: String) {
        textView.text = text
    }

    /**
     * Only the colors change here; the code does not block clicks.
     */
    fun disable() {
        container.backgroundTintList =
            ContextCompat.getColorStateList(context, R.color.mini_button_disabled_color)
        textView.setTextColor(context.getColor(R.color.mini_button_disabled_text_color))
    }

    fun enable() {
        container.backgroundTintList =
            ContextCompat.getColorStateList(context, R.color.link_highlight)
        textView.setTextColor(context.getColor(R.color.mini_button_text))
    }

    /**
     * Only BezTarelok gets its own colors; every other mode falls back to the enabled look.
     */
    fun setMode(mode: DramerexMode) {
        when (mode) {
            DramerexMode.BezTarelok -> {
                container.backgroundTintList =
                    ContextCompat.getColorStateList(context, R.color.bez_tarelok_primary_bg)
                textView.setTextColor(context.getColor(R.color.bez_tarelok_primary))
            }

            else -> {
                container.backgroundTintList =
                    ContextCompat.getColorStateList(context, R.color.link_highlight)
                textView.setTextColor(context.getColor(R.color.mini_button_text))
            }
        }
    }

}
