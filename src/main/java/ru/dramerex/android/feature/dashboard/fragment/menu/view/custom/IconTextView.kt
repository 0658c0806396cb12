/*
 * Horizontal or vertical row of an icon and a text. Its icon comes only from XML attributes, read
 * once during construction. The text is set from code through setText.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.view.custom

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import ru.dramerex.android.R
import ru.dramerex.android.core.android.view.bind

internal class IconTextView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private var iconDrawable: Drawable? = null
    private val iconView by bind<ImageView>(R.id.view_text_icon_icon)
    private val textView by bind<TextView>(R.id.view_text_icon_text)

    init {
        // Inflation must come before applyAttributes, which writes into the bound icon view.
        inflate(context, R.layout.view_text_icon, this)

        // Views created from code have no attribute set, so they keep the layout's own icon.
        if (attributeSet != null) {
            applyAttributes(attributeSet)
        }
    }

    fun setText(text: String) {
        textView.text = text
    }

    private fun applyAttributes(attrs: AttributeSet) {
        // Reads only the attributes declared in the IconTextView styleable.
        val styleable = context.obtainStyledAttributes(attrs, R.styleable.IconTextView)
        handleAttrsIcon(styleable)

        // The TypedArray is returned for reuse after reading and must not be used afterwards.
        styleable.recycle()
        invalidate()
    }

    private fun handleAttrsIcon(styledAttributes: TypedArray) {
        // Index 0 is the first attribute of the IconTextView styleable. It is null when that
        // attribute is absent, and then the icon view is left untouched.
        iconDrawable = styledAttributes.getDrawable(0)
        iconDrawable?.let(iconView::setImageDrawable)
    }
}
