/*
 * Tells apart the promo code entry sheet and the applied-confirmation sheet.
 */
package ru.dramerex.android.v2.feature.loyalty.main

enum class LoyaltyProgramBottomSheetType {
    InputPromoCode, PromoCodeApplied
}
