/*
 * Compact restaurant row that sets all of its views from a RestaurantItemModel on every bind,
 * because recycled rows keep whatever the previous model set. A closed restaurant gets a dimmed
 * photo, ignores taps and shows a closed label, and the label colour follows the cart type.
 */
package ru.dramerex.android.feature.restaurant.pick.recyclerview.item

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.squareup.picasso.Picasso
import ru.dramerex.android.R
import ru.dramerex.android.core.android.view.bind
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.restaurant.pick.recyclerview.adapter.RestaurantListener

class RestaurantCompactItem @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private val image: ImageView by bind(this, R.id.restaurant_compact_item_photo)
    private val titleView: TextView by bind(this, R.id.restaurant_compact_item_title)
    private val addressView: TextView by bind(this, R.id.restaurant_compact_item_address)
    private val workTime: TextView by bind(this, R.id.restaurant_compact_item_work_time)
    private val distance: TextView by bind(this, R.id.restaurant_compact_item_distance)
    private val closed: TextView by bind(this, R.id.restaurant_compact_item_closed)
    private val closedDate: TextView by bind(this, R.id.restaurant_compact_item_closed_date)
    private val closedDays: TextView by bind(this, R.id.restaurant_compact_item_closed_days)
    private val selected: TextView by bind(this, R.id.restaurant_compact_item_selected)

    /**
     * Only the first photo is shown. When photos is empty no load starts, an earlier load is
     * cancelled and the ImageView is cleared.
     */
    fun populate(model: RestaurantItemModel, listener: RestaurantListener) {
        if (model.photos.isNotEmpty()) loadImage(
            image,
            model.photos[0]
        ) else {
            Picasso.get().cancelRequest(image)
            image.setImageDrawable(null)
        }
        // Half opacity marks a closed restaurant at a glance.
        image.alpha = if (model.closed) 0.5f else 1f
        distance.visibility = if (model.locationText.isNotBlank()) View.VISIBLE else View.GONE
        distance.text = model.locationText
        titleView.text = model.title
        addressView.text = model.address
        workTime.text = model.workTime

        // BEZ_TARELOK carts use their own primary colour for all three closed labels, and every
        // other cart type uses R.color.second.
        val color = if (model.cartType == CartType.BEZ_TARELOK) R.color.bez_tarelok_primary else R.color.second
        closed.setTextColor(context.getColor(color))
        closedDays.setTextColor(context.getColor(color))
        closedDate.setTextColor(context.getColor(color))

        closedDays.text = model.closedDays
        closedDays.visibility = if (model.closedDays.isNotBlank()) VISIBLE else GONE


        // Taps are dropped while model.closed is true, so a closed restaurant is never reported
        // through onItemClicked from this row.
        setOnClickListener {
            if (!model.closed) {
                listener.onItemClicked(model)
            }
        }
        // The closed label shows when the restaurant is closed or a closing date exists. For
        // example, closed=false with a blank closedDate hides it.
        closed.visibility = if (!model.closed && model.closedDate.isBlank()) GONE else VISIBLE
        // With a date, the label reads as closed with a trailing colon before the date, or as
        // will-close. Without a date it is the plain closed text and the date view is hidden.
        if (model.closedDate.isNotBlank()) {
            closed.text = if (model.closed) {
                context.getString(R.string.restaurant_item_closed) + ":"
            } else {
                context.getString(R.string.restaurant_item_will_closed)
            }
            closedDate.visibility = VISIBLE
            closedDate.text = model.closedDate
        } else {
            closed.text = context.getString(R.string.restaurant_item_closed)
            closedDate.visibility = GONE
        }

        if (model.isSelected) {
            selected.visibility = VISIBLE
        } else {
            selected.visibility = GONE
        }
    }
}
