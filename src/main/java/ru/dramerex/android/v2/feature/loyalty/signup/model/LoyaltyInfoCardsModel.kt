/*
 * Wraps the card list, which defaults to empty, so the class can be built with no arguments.
 */
package ru.dramerex.android.v2.feature.loyalty.signup.model

data class LoyaltyInfoCardsModel(
    val cards: List<LoyaltyInfoCardModel> = emptyList()
)
