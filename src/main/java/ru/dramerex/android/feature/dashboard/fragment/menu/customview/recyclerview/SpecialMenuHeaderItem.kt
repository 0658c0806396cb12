/*
 * Draws the special-menu header: a gradient button with a title and an optional image, a cart
 * button showing the item count, and a badge for active orders. All state comes from
 * SpecialMenuHeaderModel in a single populate call. That call also routes both button clicks to
 * the given SpecialMenuHeaderListener.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import ru.dramerex.android.R
import ru.dramerex.android.core.android.view.bind
import ru.dramerex.android.feature.cart.customview.IconBadgeView
import ru.dramerex.android.feature.cart.customview.IconBadgeViewModel

class SpecialMenuHeaderItem
@JvmOverloads
constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attributeSet, defStyleAttr) {

    private val button by bind<ConstraintLayout>(R.id.item_special_menu_button)
    private val cartButton by bind<LinearLayout>(R.id.item_special_menu_cart_button)
    private val cartButtonText by bind<TextView>(R.id.item_special_menu_cart_button_text)
    private val label by bind<TextView>(R.id.item_special_menu_label)
    private val imageView by bind<ImageView>(R.id.item_special_image_view)
    private val badge by bind<IconBadgeView>(R.id.item_special_menu_badge)

    fun populate(model: SpecialMenuHeaderModel, listener: SpecialMenuHeaderListener) {
        // INVISIBLE rather than GONE keeps the cart button's space, so the layout does not shift
        // when the count drops to zero.
        if (model.itemsCount == 0) cartButton.visibility = View.INVISIBLE
        else {
            cartButton.visibility = View.VISIBLE
            cartButtonText.text = model.itemsCount.toString()
        }

        // A title from the button config wins. The model's own title is the fallback.
        val title = model.specialMenuButton.title ?: model.title
        label.text = title

        button.setOnClickListener { listener.onButtonClicked() }
        cartButton.setOnClickListener { listener.onCartButtonClicked() }

        // Both gradient colors are parsed from strings. A value Color.parseColor cannot read
        // throws IllegalArgumentException and stops populate at this point.
        val gd = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(
                Color.parseColor(model.specialMenuButton.gradientFrom),
                Color.parseColor(model.specialMenuButton.gradientTo)
            )
        )
        // Converts 15 dp to pixels using the system density. For example, at density 3.0 the
        // radius is 45 px.
        gd.cornerRadius = 15 * Resources.getSystem().displayMetrics.density
        button.background = gd


        // The image is loaded only when a URL is present. Otherwise imageView is not touched.
        model.specialMenuButton.image?.let { imageUrl ->
            loadImage(imageView, imageUrl)
        }

        // With no active orders the badge is GONE and takes no space. Otherwise it shows the count
        // as text, for example "2".
        if (model.activeOrdersCount > 0) {
            badge.visibility = View.VISIBLE
            badge.populate(
                IconBadgeViewModel(true, model.activeOrdersCount.toString())
            )
        } else badge.visibility = View.GONE
    }
}
