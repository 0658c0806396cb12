/*
 * Bottom-sheet dialog that forwards restaurants received by broadcast to its presenter. It
 * registers a receiver for LoyaltyPlasticCardBroadcastReceiver.FILTER on the host activity in
 * onCreate and unregisters it in onDestroy, so it listens only while it exists.
 */
package ru.dramerex.android.feature.loyalty.plasticcard.order.dialog

import android.content.IntentFilter
import android.os.Bundle

import androidx.core.content.ContextCompat

import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.bottomsheet.BaseBottomSheetDialogFragment
import ru.dramerex.android.feature.loyalty.plasticcard.order.broadcastreceiver.LoyaltyPlasticCardBroadcastReceiver
import ru.dramerex.android.feature.loyalty.plasticcard.order.di.LoyaltyPlasticCardOrderComponent
import ru.dramerex.android.feature.loyalty.plasticcard.order.presenter.LoyaltyPlasticCardOrderPresenter
import ru.dramerex.android.feature.loyalty.plasticcard.order.view.LoyaltyPlasticCardOrderView

class LoyaltyPlasticCardOrderDialog : BaseBottomSheetDialogFragment<
        LoyaltyPlasticCardOrderView,
        LoyaltyPlasticCardOrderPresenter>()
{

    override fun inject(applicationProvider: ApplicationProvider) {
        LoyaltyPlasticCardOrderComponent.init(applicationProvider).inject(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_loyalty_plastic_card_order


    /**
     * Lazy, so register and unregister get the same instance. presenter is read only when a
     * broadcast arrives.
     */
    private val receiver by lazy { LoyaltyPlasticCardBroadcastReceiver { restaurant ->
        presenter.onRestaurantReceived(restaurant)
    }}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment applies the style only if it is set before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.DialogStyleAdjustResize)
        val filter = IntentFilter(LoyaltyPlasticCardBroadcastReceiver.FILTER)
        // Not exported, so only broadcasts from within the app match. Registration is on the
        // activity, so unregistering must use the same activity.
        ContextCompat.registerReceiver(
            requireActivity(),
            receiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering a receiver that is not registered throws IllegalArgumentException.
        requireActivity().unregisterReceiver(receiver)
    }


    companion object {

        fun newInstance() = LoyaltyPlasticCardOrderDialog()

    }

}
