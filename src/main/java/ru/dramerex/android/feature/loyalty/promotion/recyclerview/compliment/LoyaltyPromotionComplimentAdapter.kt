/*
 * Feeds the compliment image grid of LoyaltyPromotionComplimentView: one cell per required slot,
 * each showing its drawable; the first quantity cells (already collected) are drawn fully opaque,
 * the rest faded.
 */
package ru.dramerex.android.feature.loyalty.promotion.recyclerview.compliment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import ru.dramerex.android.databinding.ItemPromotionComplimentGridBinding

class LoyaltyPromotionComplimentAdapter(
    private val images: List<Int>,
    private val quantity: Int,
    private val context: Context
) : BaseAdapter() {

    override fun getCount(): Int = images.size

    override fun getItem(position: Int): Any = images[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding = convertView?.let { ItemPromotionComplimentGridBinding.bind(it) }
            ?: ItemPromotionComplimentGridBinding.inflate(LayoutInflater.from(context), parent, false)
        binding.promotionComplimentGridImage.setImageResource(images[position])
        binding.promotionComplimentGridImage.alpha = if (position < quantity) 1f else 0.3f
        return binding.root
    }
}
