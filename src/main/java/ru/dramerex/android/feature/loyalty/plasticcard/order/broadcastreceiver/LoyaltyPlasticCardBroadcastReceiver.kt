/*
 * Passes a restaurant sent by broadcast to a callback. onReceive reads the serializable extra
 * stored under KEY and calls the listener only when that extra is present and is a Restaurant.
 */
package ru.dramerex.android.feature.loyalty.plasticcard.order.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import ru.dramerex.android.service.dto.Restaurant

class LoyaltyPlasticCardBroadcastReceiver(

    private val listener: (Restaurant) -> Unit

) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val restaurant = intent?.getSerializableExtra(
            KEY
        ) as? Restaurant
        restaurant?.let(listener)
    }


    companion object {

        /**
         * A sender's intent action must equal this string to match an IntentFilter built from it.
         */
        const val FILTER = "LOYALTY_PLASTIC_CARD_RESTAURANT"
        const val KEY = "LOYALTY_PLASTIC_CARD_RESTAURANT_KEY"

    }

}
