/*
 * Holds four optional stage flags that can travel as an intent extra because the class is
 * Serializable. Each flag is null when it is not set.
 */
package ru.dramerex.android.feature.loyalty.plasticcard.order.broadcastreceiver

import java.io.Serializable

data class LoyaltyPlasticCardStagingData(
    val isAvailable: Boolean? = null,
    val isRequested: Boolean? = null,
    val isReady: Boolean? = null,
    val isIssued: Boolean? = null
) : Serializable
