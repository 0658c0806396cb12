/*
 * Shows a three-line delivery summary taken from a model, plus an optional info button whose tap
 * is passed to a callback. The layout is inflated into this LinearLayout when the view is built,
 * and each child view is found through a bind delegate. setModel fills the texts and sets whether
 * the button shows. onInfoClicked stores the callback that the button calls.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import ru.dramerex.android.R
import ru.dramerex.android.core.android.view.bind
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.DashboardDeliveryTypeModel

class DashboardDeliveryTypeView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attributeSet,
    defStyleAttr
) {

    /**
     * Inflation happens in init, so the ids that the delegates below look up exist as children of
     * this view.
     */
    init {
        View.inflate(context, R.layout.view_dashboard_delivery_type, this)
    }

    private val timeTextDelegate = bind<TextView>(R.id.dashboard_delivery_type_view_delivery_time)
    private val timeText get() = timeTextDelegate.value
    private val restaurantTextDelegate = bind<TextView>(R.id.dashboard_delivery_type_view_delivery_restaurant)
    private val restaurantText get() = restaurantTextDelegate.value
    private val addressTextDelegate = bind<TextView>(R.id.dashboard_delivery_type_view_delivery_address)
    private val addressText get() = addressTextDelegate.value
    private val deliveryInfoButtonDelegate = bind<ImageView>(R.id.dashboard_delivery_type_delivery_info_button)
    private val deliveryInfoButton get() = deliveryInfoButtonDelegate.value
    private val airportImageDelegate = bind<ImageView>(R.id.dashboard_delivery_type_view_airport)
    private val airportImage get() = airportImageDelegate.value

    private var clickAction: (() -> Unit)? = null

    /**
     * A null model blanks all three texts and hides the info button. The fields are mapped
     * crosswise: the model's top string goes to the address view, the central string to the
     * restaurant view, and the bottom string to the time view.
     */
    fun setModel(model: DashboardDeliveryTypeModel?) {
        timeText.text = model?.bottomString
        restaurantText.text = model?.centralString
        addressText.text = model?.topString
        deliveryInfoButton.isVisible = model?.needToShowDeliveryInfoView ?: false
        // The listener reads clickAction at tap time, not when it is set, so onInfoClicked may be
        // called before or after setModel. With no action stored, a tap does nothing.
        deliveryInfoButton.setOnClickListener { clickAction?.invoke() }
    }

    fun onInfoClicked(action: () -> Unit) {
        clickAction = action
    }

}
