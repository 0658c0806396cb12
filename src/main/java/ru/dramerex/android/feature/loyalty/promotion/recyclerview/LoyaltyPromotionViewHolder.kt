/*
 * Holds one inflated promotion row; create is its only factory and populate forwards binding to
 * the row view.
 */
package ru.dramerex.android.feature.loyalty.promotion.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.dramerex.android.R
import ru.dramerex.android.feature.loyalty.promotion.model.LoyaltyPromotionModel

internal class LoyaltyPromotionViewHolder private constructor(
        itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * With a layout root other than LoyaltyPromotionItem, the safe cast yields null and nothing is
     * bound.
     */
    fun populate(model: LoyaltyPromotionModel, onClickListener: LoyaltyPromotionListener) {
        (itemView as? LoyaltyPromotionItem)?.populate(model, onClickListener)
    }

    companion object {
        fun create(parent: ViewGroup): LoyaltyPromotionViewHolder {
            // attachToRoot is false because RecyclerView attaches rows itself.
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_loyalty_promotion, parent, false)
            return LoyaltyPromotionViewHolder(view)
        }
    }

}
