/*
 * Feeds promotion models to a RecyclerView, diffing lists with LoyaltyPromotionDiffUtilCallback;
 * every row uses one layout and gets the same listener.
 */
package ru.dramerex.android.feature.loyalty.promotion.recyclerview

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import ru.dramerex.android.feature.loyalty.promotion.model.LoyaltyPromotionModel

internal class LoyaltyPromotionAdapter(
        private val listener: LoyaltyPromotionListener
) : ListAdapter<LoyaltyPromotionModel, LoyaltyPromotionViewHolder>(LoyaltyPromotionDiffUtilCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoyaltyPromotionViewHolder {
        return LoyaltyPromotionViewHolder.create(parent)
    }

    /**
     * Runs again whenever a holder is reused, so the holder rebinds from the item at this
     * position.
     */
    override fun onBindViewHolder(holder: LoyaltyPromotionViewHolder, position: Int) {
        val item = getItem(position)
        holder.populate(item, listener)
    }
}
