/*
 * Tells LoyaltyPromotionAdapter which promotion rows of a new list are the same promotion (by pk)
 * and whether what the row shows changed, e.g. its status after subscribing.
 */
package ru.dramerex.android.feature.loyalty.promotion.recyclerview

import androidx.recyclerview.widget.DiffUtil
import ru.dramerex.android.feature.loyalty.promotion.model.LoyaltyPromotionModel

internal class LoyaltyPromotionDiffUtilCallback : DiffUtil.ItemCallback<LoyaltyPromotionModel>() {

    override fun areItemsTheSame(oldItem: LoyaltyPromotionModel, newItem: LoyaltyPromotionModel): Boolean =
        oldItem.pk == newItem.pk

    override fun areContentsTheSame(oldItem: LoyaltyPromotionModel, newItem: LoyaltyPromotionModel): Boolean =
        oldItem.name == newItem.name &&
            oldItem.description == newItem.description &&
            oldItem.imageUrl == newItem.imageUrl &&
            oldItem.dateString == newItem.dateString &&
            oldItem.status == newItem.status &&
            oldItem.complimentModel == newItem.complimentModel
}
