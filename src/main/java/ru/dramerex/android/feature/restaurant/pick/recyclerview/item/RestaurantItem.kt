/*
 * Full restaurant card with a swipeable photo pager and dot tabs, name, address, hours, distance,
 * closure notes and a mini button. populate rebuilds the card from one RestaurantItemModel,
 * sending card and pager taps to onItemClicked and mini button taps to onButtonClicked.
 */
package ru.dramerex.android.feature.restaurant.pick.recyclerview.item

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import ru.dramerex.android.R
import ru.dramerex.android.core.android.view.bind
import ru.dramerex.android.core.roundedframelayout.RoundedFrameLayout
import ru.dramerex.android.feature.dish.details.customview.MiniButtonView
import ru.dramerex.android.feature.restaurant.pick.recyclerview.adapter.RestaurantListener

class RestaurantItem @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private val titleView: TextView by bind(this, R.id.restaurant_item_title)
    private val addressView: TextView by bind(this, R.id.restaurant_item_address)
    private val workTime: TextView by bind(this, R.id.restaurant_item_work_time)
    private val miniButton: MiniButtonView by bind(this, R.id.item_restaurant_mini_button)
    private val distance: TextView by bind(this, R.id.restaurant_item_distance)
    private val deliveryInfo: TextView by bind(this, R.id.restaurant_item_delivery_info)
    private val viewPager: ViewPager by bind(this, R.id.restaurant_item_view_pager)
    private val tabLayout: TabLayout by bind(this, R.id.restaurant_item_tab_layout)
    private val container: RoundedFrameLayout by bind(this, R.id.restaurant_item_photo_container)
    private val closed: TextView by bind(this, R.id.restaurant_item_closed)
    private val closedDate: TextView by bind(this, R.id.restaurant_item_closed_date)
    private val closedDays: TextView by bind(this, R.id.restaurant_item_closed_days)

    fun populate(model: RestaurantItemModel, listener: RestaurantListener) {
        // A new pager adapter is built on every bind, so a recycled card does not keep the
        // previous restaurant's photos.
        val adapter = RestaurantItemViewPagerAdapter(model.photos, listener, model)
        viewPager.adapter = adapter
        // Tabs are generated from the adapter's pages. With exactly one photo the lone tab is
        // removed, so no single dot appears.
        tabLayout.setupWithViewPager(viewPager, true)
        if (model.photos.size == 1) {
            tabLayout.removeTabAt(0)
        }
        distance.visibility = if (model.locationText.isNotBlank()) View.VISIBLE else View.GONE
        distance.text = model.locationText
        titleView.text = model.title
        addressView.text = model.address
        workTime.text = model.workTime
        closedDays.text = model.closedDays
        closedDays.visibility = if (model.closedDays.isNotBlank()) VISIBLE else GONE

        // isShowPhotos alone controls whether the rounded photo container takes up space.
        container.visibility = if (model.isShowPhotos) {
            VISIBLE
        } else {
            GONE
        }
        viewPager.setOnClickListener {
            listener.onItemClicked(model)
        }
        // Unlike the compact row, taps here reach onItemClicked even for closed restaurants.
        setOnClickListener {
            listener.onItemClicked(model)
        }
        miniButton.setOnClickListener {
            listener.onButtonClicked(model)
        }
        miniButton.setText(model.miniButtonText)
        // The button is hidden when the restaurant is closed or takeaway is explicitly false. A
        // null isAvailableForTakeaway is not false, so isMiniButtonVisible decides: closed=false
        // with null takeaway and a true visibility check gives VISIBLE.
        miniButton.visibility = if (model.closed || model.restaurant.isAvailableForTakeaway == false) {
            GONE
        } else {
            if (model.isMiniButtonVisible) {
                VISIBLE
            } else {
                GONE
            }
        }
        closed.visibility = if (model.closed || model.closedDate.isNotBlank()) VISIBLE else GONE
        // When a date is present, a closed restaurant shows closedReason or the generic closed
        // text, followed by a colon. An open one shows the will-close text, unless the trimmed
        // date equals the localized today string, which reads as closed with a colon.
        if (model.closedDate.isNotBlank()) {
            closed.text = if (model.closed) {
                if (!model.closedReason.isNullOrBlank()) {
                    model.closedReason + ":"
                } else {
                    context.getString(R.string.restaurant_item_closed) + ":"
                }
            } else {
                if (model.closedDate.trim() == context.getString(R.string.today)) {
                    context.getString(R.string.restaurant_item_closed) + ":"
                } else {
                    context.getString(R.string.restaurant_item_will_closed)
                }
            }
            closedDate.visibility = VISIBLE
            closedDate.text = model.closedDate
        } else {
            // With no date, closedReason wins over the generic text and gets no colon, since
            // nothing follows it.
            closed.text = if (!model.closedReason.isNullOrBlank()) {
                model.closedReason
            } else {
                context.getString(R.string.restaurant_item_closed)
            }
            closedDate.visibility = GONE
        }

        // When deliveryInfo is null, the delivery view is hidden.
        if (model.deliveryInfo != null) {
            deliveryInfo.visibility = VISIBLE
            deliveryInfo.text = model.deliveryInfo
        } else {
            deliveryInfo.visibility = GONE
        }
    }

}
