/*
 * Holds one compliment block: a title, the collected quantity, the required countToApply and a
 * drawable id repeated once per required slot.
 */
package ru.dramerex.android.feature.loyalty.promotion.recyclerview.compliment

import androidx.annotation.DrawableRes
import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.BaseItemModel

data class LoyaltyPromotionComplimentModel(
        val title: String,
        val countToApply: Int,
        val quantity: Int,
        @DrawableRes val image: Int
): BaseItemModel {

    /**
     * Points to the same layout that LoyaltyPromotionComplimentView inflates.
     */
    override val layoutId: Int get() = R.layout.view_promotion_compliment
}
