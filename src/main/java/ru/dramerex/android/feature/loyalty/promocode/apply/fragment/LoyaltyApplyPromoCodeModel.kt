/*
 * Serializable screen input; a null promoCode means the user types one.
 */
package ru.dramerex.android.feature.loyalty.promocode.apply.fragment

import java.io.Serializable

data class LoyaltyApplyPromoCodeModel(val promoCode: String?) : Serializable
