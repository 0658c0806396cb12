/*
 * Text shown by the dialog; Serializable so it can travel inside a Bundle.
 */
package ru.dramerex.android.feature.loyalty.plasticcard.info.dialog

import java.io.Serializable

data class LoyaltyPlasticCardInfoModel(
        val title: String,
        val subhead: String,
        val restaurantAddress: String? = null,
) : Serializable
