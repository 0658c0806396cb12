/*
 * Renders one promotion row: it shows either a compliment progress block or a remote image, fills
 * the text fields, flags active promotions and routes taps to the listener. Child views are looked
 * up by id through bind, and populate sets every toggled visibility in both branches so a recycled
 * row does not keep the state of its previous model.
 */
package ru.dramerex.android.feature.loyalty.promotion.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.squareup.picasso.Picasso
import ru.dramerex.android.R
import ru.dramerex.android.core.android.view.bind
import ru.dramerex.android.feature.loyalty.promotion.model.LoyaltyPromotionModel
import ru.dramerex.android.feature.loyalty.promotion.recyclerview.compliment.LoyaltyPromotionComplimentModel
import ru.dramerex.android.feature.loyalty.promotion.recyclerview.compliment.LoyaltyPromotionComplimentView

internal class LoyaltyPromotionItem
@JvmOverloads
constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private val layout: LinearLayout by bind(this, R.id.loyalty_promotion_layout)
    private val image: ImageView by bind(this, R.id.loyalty_promotion_image)
    private val title: TextView by bind(this, R.id.loyalty_promotion_title)
    private val description: TextView by bind(this, R.id.loyalty_promotion_description)
    private val dateTo: TextView by bind(this, R.id.loyalty_promotion_date)
    private val activeLayout: LinearLayout by bind(this, R.id.loyalty_promotion_active)
    private val complimentView: LoyaltyPromotionComplimentView by bind(this, R.id.loyalty_promotion_compliment_view)

    // The two branches are exclusive: a non-null complimentModel hides the image and shows the
    // compliment view, otherwise the reverse, with the image loaded from imageUrl.
    fun populate(model: LoyaltyPromotionModel, listener: LoyaltyPromotionListener) {
        if (model.complimentModel != null) {
            image.visibility = View.GONE
            complimentView.visibility = View.VISIBLE
            populateComplimentView(model.complimentModel)
        } else {
            image.visibility = View.VISIBLE
            complimentView.visibility = View.GONE
            populateImage(model.imageUrl)
        }
        title.text = model.name
        description.text = model.description
        dateTo.text = model.dateString
        // Only the exact string "active" shows the badge; INVISIBLE rather than GONE keeps its
        // space, so the row layout does not shift between states.
        if (model.status == "active") {
            activeLayout.visibility = View.VISIBLE
        } else {
            activeLayout.visibility = View.INVISIBLE
        }

        // The listener is replaced on every bind, so a tap reports the model currently shown, not
        // one from an earlier use of this view.
        layout.setOnClickListener { listener.onItemClicked(model) }
    }

    private fun populateImage(url: String?) {
        Picasso.get().load(url)
                .placeholder(R.drawable.placeholder_univelsal)
                .into(image)
    }

    private fun populateComplimentView(model: LoyaltyPromotionComplimentModel) {
        complimentView.populate(model)
    }
}
