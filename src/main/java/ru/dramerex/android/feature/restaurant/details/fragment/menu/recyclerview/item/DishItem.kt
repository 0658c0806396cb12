/*
 * Shows one dish in a menu list from a DishItemModel. populate stores the listener and builds an
 * image pager adapter, then repopulate binds the texts, page-indicator tabs, click handlers, add
 * button and availability label. The model's mode picks which of two tab layouts is used. The
 * cart-suggestion flag widens the image box, stretches the container height and shows the add
 * button. buildAvailableText runs twice per bind: once for the adapter's flags and once for the
 * label.
 */
package ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import ru.dramerex.android.R
import ru.dramerex.android.core.android.view.bind
import ru.dramerex.android.core.android.view.setVisibility
import ru.dramerex.android.core.roundedframelayout.RoundedFrameLayout
import ru.dramerex.android.feature.dish.details.customview.MiniButtonView
import ru.dramerex.android.service.dto.DramerexMode

class DishItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in populate before repopulate runs; repopulate reads this field, not a parameter,
     * to wire its click handlers.
     */
    private var listener: DishItemClickListener? = null

    private val starButton: ImageView by bind(R.id.dish_item_star)

    private val titleTextView: TextView by bind(R.id.dish_item_title)
    private val subtitleWeightTextView: TextView by bind(R.id.dish_item_subtitle_weight)
    private val subtitlePriceTextView: TextView by bind(R.id.dish_item_subtitle_price)
    private val complimentPriceTextView: TextView by bind(R.id.dish_item_compliment_price)
    private val tertiaryTextView: TextView by bind(R.id.dish_item_tertiary_text_view)

    private val viewPager: ViewPager by bind(R.id.dish_item_view_pager)
    private val tabLayout: TabLayout by bind(R.id.dish_item_tab_layout)
    private val bezTarelokTabLayout: TabLayout by bind(R.id.dish_item_bez_tarelok_tab_layout)

    private val loyaltyText: TextView by bind(R.id.dish_item_loyalty_extra_bonus_percent)
    private val loyaltyImage: ImageView by bind(R.id.dish_item_loyalty_image)
    private val imageContainer: RoundedFrameLayout by bind(R.id.dish_item_image_container)
    private val miniButton: MiniButtonView by bind(R.id.dish_item_mini_button)
    private val unavailableTextView: TextView by bind(R.id.dish_item_not_available_text)
    private val container: LinearLayout by bind(R.id.dish_item_container)

    fun populate(model: DishItemModel, listener: DishItemClickListener?) {
        this.listener = listener

        val images = model.additionalImages
        // No adapter is built when additionalImages is null. The fifth argument is true for cart
        // suggestions or for dishes with no availability label, and the sixth only for outdated
        // dishes outside suggestions; a takeaway-only dish in a delivery order gets a label, so
        // its fifth argument is false unless it is a suggestion.
        val pagerAdapter = images?.let {
            DishItemViewPagerAdapter(
                it,
                listener,
                model,
                this,
                model.isCartSuggestItem || buildAvailableText(model.deliveryType, model.dish) == null,
                !model.isCartSuggestItem && (model.dish.isOutdated ?: false),
            )
        }
        // The adapter must be set before repopulate, because setupWithViewPager builds its tabs
        // from the pager adapter's pages.
        viewPager.adapter = pagerAdapter

        repopulate(model)
    }

    private fun repopulate(model: DishItemModel) {
        setContainerSize(model.isCartSuggestItem)

        // Only one of the two tab layouts is visible at a time; passing true keeps its tabs
        // refreshed when the adapter changes.
        when (model.mode) {
            DramerexMode.BezTarelok -> {
                tabLayout.visibility = View.GONE
                bezTarelokTabLayout.visibility = View.VISIBLE
                bezTarelokTabLayout.setupWithViewPager(viewPager, true)
            }

            else -> {
                tabLayout.visibility = View.VISIBLE
                bezTarelokTabLayout.visibility = View.GONE
                tabLayout.setupWithViewPager(viewPager, true)
            }
        }

        // A single image gets no page indicator, since its only tab is removed; a null image list
        // skips this.
        if (model.additionalImages?.size == 1) {
            when (model.mode) {
                DramerexMode.BezTarelok -> {
                    bezTarelokTabLayout.removeTabAt(0)
                }

                else -> {
                    tabLayout.removeTabAt(0)
                }
            }
        }

        titleTextView.text = model.title
        subtitleWeightTextView.text = model.subtitleWeight
        subtitlePriceTextView.text = " ${model.subtitlePrice}"
        // With a compliment price the regular price is struck through and the compliment price is
        // shown after it.
        if (model.complimentPrice != null) {
            complimentPriceTextView.text = " ${model.complimentPriceFormatted}"
            complimentPriceTextView.visibility = View.VISIBLE
            subtitlePriceTextView.paintFlags =
                subtitlePriceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            complimentPriceTextView.visibility = View.INVISIBLE
            subtitlePriceTextView.paintFlags =
                subtitlePriceTextView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
        tertiaryTextView.setVisibility(model.tertiaryText != null)
        tertiaryTextView.text = model.tertiaryText
        loyaltyText.setVisibility(model.loyaltyExtraBonusPercent != null)
        loyaltyImage.setVisibility(model.loyaltyExtraBonusPercent != null)
        if (model.loyaltyExtraBonusPercent != null) {
            loyaltyText.text = model.loyaltyExtraBonusPercent
        }

        starButton.visibility = View.GONE
        // The whole row and both tab layouts report an item click, while the star reports a button
        // click.
        listener?.let { listener ->
            setOnClickListener { listener.onItemClicked(model, this) }
            tabLayout.setOnClickListener { listener.onItemClicked(model, this) }
            bezTarelokTabLayout.setOnClickListener { listener.onItemClicked(model, this) }
            starButton.setOnClickListener { listener.onItemButtonClicked(model, this) }
        }

        if (model.isCartSuggestItem) {
            val imageContainerLp = imageContainer.layoutParams
            // Widens the image box to 1.45 times its height, so a box 200 px tall becomes 290 px
            // wide.
            imageContainerLp.width = (imageContainerLp.height * 1.45).toInt()
            imageContainer.layoutParams = imageContainerLp

            miniButton.setOnClickListener {
                // A tap does nothing without a recommendationId; otherwise the listener is told
                // and the button is disabled so it cannot add twice.
                model.recommendationId?.let { recommendationId ->
                    listener?.onAddToCartButtonClicked(model.dish, recommendationId)
                    disableAddButton()
                }
            }
            miniButton.setText(context.getString(R.string.dish_item_add_mini_button))
            miniButton.setMode(model.mode)
            miniButton.visibility = View.VISIBLE
        } else {
            miniButton.visibility = View.GONE
        }

        val availableText = buildAvailableText(model.deliveryType, model.dish)
        // The label is hidden on cart suggestions, though its text is still set whenever one
        // exists.
        val isUnavailableTextViewVisible = availableText != null && !model.isCartSuggestItem
        unavailableTextView.visibility =
            if (isUnavailableTextViewVisible) View.VISIBLE else View.GONE
        if (availableText != null) {
            unavailableTextView.text = availableText
        }
    }

    /**
     * Replaces the container's layout params: width always wraps content, and height fills the
     * parent for cart suggestions.
     */
    private fun setContainerSize(isMatchParent: Boolean) {
        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            if (isMatchParent) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        )
        container.layoutParams = layoutParams
    }

    /**
     * Public so a caller can mark a dish as added; clearing the click listener makes later taps do
     * nothing.
     */
    fun disableAddButton() {
        miniButton.disable()
        miniButton.setText(context.getString(R.string.dish_item_added_mini_button))
        miniButton.setOnClickListener(null)
    }
}
