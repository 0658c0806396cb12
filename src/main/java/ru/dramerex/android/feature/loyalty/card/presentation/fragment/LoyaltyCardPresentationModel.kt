/*
 * Holds the code, card number and barcode text for one loyalty card, and is Serializable.
 */
package ru.dramerex.android.feature.loyalty.card.presentation.fragment

import java.io.Serializable

data class LoyaltyCardPresentationModel(val code: String, val number: String, val barcode: String) : Serializable
