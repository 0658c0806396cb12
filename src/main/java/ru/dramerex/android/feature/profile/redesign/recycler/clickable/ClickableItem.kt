/*
 * Renders one clickable profile row. populate copies the model's text, arrow visibility, text
 * colour and optional badge into the child views. It then installs a click handler that passes
 * that same model back to the listener.
 */
package ru.dramerex.android.feature.profile.redesign.recycler.clickable

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.dramerex.android.R
import ru.dramerex.android.core.android.view.bind
import ru.dramerex.android.feature.cart.customview.IconBadgeView
import ru.dramerex.android.feature.profile.redesign.fragment.RedesignedProfileClickableItem

class ClickableItem @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private val text: TextView by bind(R.id.item_clickable_text)
    private val image: ImageView by bind(R.id.item_clickable_image)
    private val badge: IconBadgeView by bind(R.id.item_icon_badge_view)

    fun populate(model: ClickableItemModel, listener: ClickableItemListener) {
        text.text = model.text

        if (!model.showArrow) image.visibility = GONE else image.visibility = VISIBLE

        // The badge is only shown for the chat and compliments items
        if (model.text == resources.getString(RedesignedProfileClickableItem.CHAT.textRes) || model.text == resources.getString(
                RedesignedProfileClickableItem.COMPLIMENTS.textRes
            )
        ) {
            // The match is on the displayed text, so any model whose text equals either resolved
            // string gets the badge, whatever its id.
            badge.visibility = VISIBLE
            populateBadge(model)
        } else {
            badge.visibility = GONE
        }

        // textColor is a colour resource ID, so it is resolved against the context before being
        // applied.
        text.setTextColor(ContextCompat.getColor(context, model.textColor))

        // The handler is replaced on every populate, so a recycled row reports the model it was
        // last bound to.
        setOnClickListener { listener.onItemClicked(model) }
    }

    private fun populateBadge(model: ClickableItemModel) {
        model.badgeModel?.run { badge.populate(this) }
    }
}
