/*
 * Hosts the select-restaurant dialog. The model given to newInstance travels through the fragment
 * arguments into inject, which builds the Dagger component that supplies the presenter. For the
 * fragment's lifetime, a receiver registered on the activity for the "DELIVERY_TIME" action
 * forwards each delivery time result to the presenter. Registration in onCreate and unregistration
 * in onDestroy must stay paired, because both use the same lazily created receiver.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.fragment

import android.content.IntentFilter
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.dialog.BaseDialogFragment
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.di.SelectedRestaurantDialogComponent
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.model.SelectedRestaurantModel
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.presenter.SelectedRestaurantDialogPresenter
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.view.SelectedRestaurantDialogView
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.DeliveryTimeBroadcastReceiver

class SelectedRestaurantDialogFragment :
    BaseDialogFragment<SelectedRestaurantDialogView, SelectedRestaurantDialogPresenter>() {

    /**
     * The lambda reads presenter only when a broadcast arrives, not when the receiver is created.
     */
    private val deliveryTimeBroadcastReceiver: DeliveryTimeBroadcastReceiver by lazy {
        DeliveryTimeBroadcastReceiver { presenter.onDeliveryTimeReceived(it) }
    }

    override fun getLayoutId(): Int = R.layout.fragment_select_restaurant

    /**
     * Reads the model from the key that newInstance writes, so this fragment must be created
     * through newInstance.
     */
    override fun inject(applicationProvider: ApplicationProvider) {
        SelectedRestaurantDialogComponent.init(
            applicationProvider,
            arguments?.getSerializable(SELECTED_RESTAURANT_KEY) as SelectedRestaurantModel
        ).inject(this)
    }

    override fun onStart() {
        super.onStart()
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Sets the dialog window to full width and content height, so the dialog spans the screen
        // horizontally.
        dialog!!.window!!.attributes = dialog!!.window!!.attributes.apply {
            this.width = width
            this.height = height
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Not exported, so only broadcasts sent from within the app reach the receiver.
        ContextCompat.registerReceiver(
            requireActivity(),
            deliveryTimeBroadcastReceiver,
            IntentFilter("DELIVERY_TIME"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        requireActivity().unregisterReceiver(deliveryTimeBroadcastReceiver)
    }

    companion object {

        private const val SELECTED_RESTAURANT_KEY = "SELECTED_RESTAURANT_KEY"

        fun newInstance(model: SelectedRestaurantModel): SelectedRestaurantDialogFragment {
            return SelectedRestaurantDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(SELECTED_RESTAURANT_KEY, model)
                }
            }
        }
    }
}
