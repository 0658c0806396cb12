/*
 * Serializable card data: a drawable resource id for the card image, plus the number, name and
 * friend flag.
 */
package ru.dramerex.android.feature.loyalty.legacy.intro.activity

import androidx.annotation.DrawableRes
import java.io.Serializable

data class LegacyLoyaltyIntroModel(
    @DrawableRes val cardImageResource: Int,
    val cardNumber: String,
    val cardName: String,
    val isFriend: Boolean,
) : Serializable
