/*
 * Receives taps on a promotion row together with the model bound to it.
 */
package ru.dramerex.android.feature.loyalty.promotion.recyclerview

import ru.dramerex.android.feature.loyalty.promotion.model.LoyaltyPromotionModel

interface LoyaltyPromotionListener {

    fun onItemClicked(model: LoyaltyPromotionModel)

}
