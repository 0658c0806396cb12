/*
 * A FrameLayout that inflates a round icon button with a badge and customizes it from XML
 * attributes. The constructor inflates the layout first and only then applies attributes, because
 * applyAttributes writes to the bound child views. Each attribute falls back to the resource
 * default held in the matching field. The badge is set afterwards through populateBadge.
 */
package ru.dramerex.android.feature.cart.customview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

import ru.dramerex.android.R
import ru.dramerex.android.core.android.view.bind

class CircleButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private var drawable: Drawable? = null
    /**
     * These are the values used when the XML leaves the matching attribute out; applyAttributes
     * overwrites them with the styled values.
     */
    private var iconSize = resources.getDimension(R.dimen.circle_button_default_size)
    private var backgroundTintColor = resources.getColor(R.color.primary)
    private var containerPadding = resources.getDimension(R.dimen.circle_button_default_container_padding)

    private val iconBadgeView: IconBadgeView by bind(R.id.circle_button_icon_badge_view)
    private val container: FrameLayout by bind(R.id.circle_button_container)
    private val imageView: ImageView by bind(R.id.circle_button_image_view)

    init {
        inflate(context, R.layout.view_circle_button, this)
        // Without an AttributeSet, as when the view is created from code, these resource defaults
        // are never pushed onto the child views.
        if (attributeSet != null) {
            applyAttributes(attributeSet)
        }
    }

    private fun applyAttributes(attributeSet: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CircleButton)
        drawable = typedArray.getDrawable(1)
        drawable?.let { imageView.setImageDrawable(it) }
        iconSize = typedArray.getDimension(
            3,
            iconSize
        )
        // The icon is square, so the same size sets both its height and its width.
        imageView.layoutParams.height = iconSize.toInt()
        imageView.layoutParams.width = iconSize.toInt()

        backgroundTintColor =
            typedArray.getColor(0, backgroundTintColor)
        container.backgroundTintList = ColorStateList.valueOf(backgroundTintColor)

        containerPadding = typedArray.getDimension(
            2,
            containerPadding
        )
        // This local Int copy shadows the field and becomes an equal margin on all four sides of
        // the icon inside the container.
        val containerPadding = containerPadding.toInt()

        (imageView.layoutParams as? LayoutParams)?.apply {
            setMargins(
                containerPadding,
                containerPadding,
                containerPadding,
                containerPadding,
            )
        }?.also {
            // Reassigning the params makes the layout pick up the new margins. If the params are
            // not FrameLayout params, the margins are skipped.
            imageView.layoutParams = it
        }

        // The array is recycled only after every value has been read, because a TypedArray must
        // not be used once it is recycled.
        typedArray.recycle()
        invalidate()
    }

    fun populateBadge(model: IconBadgeViewModel) {
        iconBadgeView.populate(model)
    }
}
