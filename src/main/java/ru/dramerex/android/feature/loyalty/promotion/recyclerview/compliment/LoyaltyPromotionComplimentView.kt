/*
 * Shows compliment progress as a title, a quantity/countToApply counter, a circular gauge and a
 * grid of repeated images. init inflates the layout into this view before any bound child is read,
 * and populate derives every displayed value from the model.
 */
package ru.dramerex.android.feature.loyalty.promotion.recyclerview.compliment

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import kotlin.math.ceil
import ru.dramerex.android.R
import ru.dramerex.android.core.android.view.bind
import ru.dramerex.android.core.android.view.dip2px

class LoyaltyPromotionComplimentView
@JvmOverloads
constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    init {
        inflate(context, R.layout.view_promotion_compliment, this)
    }

    private val titleView: TextView by bind(this, R.id.promotion_compliment_view_title)
    private val imageGridView: GridView by bind(this, R.id.promotion_compliment_view_image_grid)
    private val circularView: LoyaltyPromotionComplimentCircularView by bind(this, R.id.promotion_compliment_circular_view)
    private val countView: TextView by bind(this, R.id.promotion_compliment_count)

    fun populate(model: LoyaltyPromotionComplimentModel) {
        // One entry per required slot, each holding the same drawable id.
        val complimentImageList = List(model.countToApply) { model.image }
        val adapter = LoyaltyPromotionComplimentAdapter(complimentImageList, model.quantity, context)
        // Example: quantity 3 and countToApply 5 give ceil(60.0) = 60; the ceiling rounds partial
        // percents up, so 1 of 3 shows 34.
        val percentage = ceil(model.quantity.toDouble() / model.countToApply * 100).toInt()
        // Grid rows of five images, each row 45dp high
        val gridViewHeight = Math.ceil(ceil(model.countToApply.toDouble() / 5) * dip2px(context,45f)).toInt()

        titleView.text = model.title
        countView.text = "${model.quantity}/${model.countToApply}"
        circularView.setPercentage(percentage)
        imageGridView.adapter = adapter
        // Seven required slots make ceil(7 / 5) = 2 rows, so the grid height is twice the pixel
        // value from dip2px; requestLayout applies the changed params.
        imageGridView.layoutParams.height = gridViewHeight
        imageGridView.requestLayout()
    }
}
