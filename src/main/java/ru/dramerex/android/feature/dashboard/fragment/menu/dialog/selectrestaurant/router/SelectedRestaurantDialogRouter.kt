/*
 * Turns the outcomes of the select-restaurant dialog into screen actions. It can close that
 * dialog, broadcast the delivery-type submit, or open the interval picker for pickup. Each action
 * runs inside a getActivity block from BaseRouter and uses the activity that block receives.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.router

import javax.inject.Inject

import ru.dramerex.android.core.android.router.BaseRouter
import ru.dramerex.android.core.android.view.dismissDialog as dismissDialogFragment
import ru.dramerex.android.core.android.view.show
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.feature.cart.service.dto.IntervalResponse
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.fragment.SelectedRestaurantDialogFragment
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.dialog.IntervalPickerDialog
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.model.IntervalPickerModel
import ru.dramerex.android.feature.delivery.type.broadcast.SubmitDeliveryTypeBroadcastReceiver
import ru.dramerex.android.service.dto.Restaurant

class SelectedRestaurantDialogRouter @Inject constructor(
) : BaseRouter() {

    fun dismissDialog() {
        getActivity {
            // The fragment class's fully qualified name is the key that identifies which dialog to
            // close.
            it.dismissDialogFragment(SelectedRestaurantDialogFragment::class.java.name)
        }
    }

    fun broadcastSubmit() {
        getActivity {
            SubmitDeliveryTypeBroadcastReceiver.broadcast(it)
        }
    }

    fun showPickTimeScreen(
        intervals: List<IntervalResponse>,
        restaurant: Restaurant
    ) {
        // The list must not be empty and its first entry must have at least one slot, because
        // first() throws on an empty list. Only that very first slot decides the ASAP flag given
        // to the picker model.
        val isAsap = intervals.first().intervals.first().isAsap
        val model =
            IntervalPickerModel(intervals, DeliveryType.PICKUP, null, "", isAsap, false, restaurant, false)

        getActivity { activity ->
            val dialog = IntervalPickerDialog.newInstance(model)
            dialog.show(activity.supportFragmentManager)
        }
    }
}
