/*
 * Passes plastic-card stage data sent by broadcast to a callback. onReceive reads the serializable
 * extra under KEY and calls the listener only when that extra is a LoyaltyPlasticCardStagingData.
 */
package ru.dramerex.android.feature.loyalty.plasticcard.order.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class LoyaltyPlasticCardStagingBroadcastReceiver(

    private val listener: (LoyaltyPlasticCardStagingData) -> Unit

) : BroadcastReceiver() {

    /**
     * A null intent, a missing extra or a value of another type is ignored without calling the
     * listener.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        val stagingData = intent?.getSerializableExtra(
            KEY
        ) as? LoyaltyPlasticCardStagingData
        stagingData?.let(listener)
    }


    companion object {

        const val FILTER = "LOYALTY_PLASTIC_CARD_STAGING"
        const val KEY = "LOYALTY_PLASTIC_CARD_STAGING_KEY"

    }

}
