/*
 * Renders the add row of the order-creation list. populate shows either the recipient layout or
 * the card layout, picks the container background from the mode, and makes the whole row report
 * taps to the listener. Each call sets all three again, so a reused view carries nothing over from
 * its earlier binding.
 */
package ru.dramerex.android.feature.order.create.recyclerview.item.newitem

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import ru.dramerex.android.R
import ru.dramerex.android.core.android.view.bind
import ru.dramerex.android.service.dto.DramerexMode

class AddEntityItem @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
    private val recipientLayout by bind<LinearLayout>(R.id.add_entity_recipient)
    private val cardLayout by bind<LinearLayout>(R.id.add_entity_card)
    private val container by bind<FrameLayout>(R.id.add_entity_container)

    @SuppressLint("ClickableViewAccessibility")
    fun populate(
        model: AddEntityItemModel,
        listener: AddEntityItemListener
    ) {
        // Exactly one of the two layouts is visible. GONE rather than INVISIBLE means the hidden
        // one takes no space.
        if (model.isRecipient) {
            recipientLayout.visibility = View.VISIBLE
            cardLayout.visibility = View.GONE
        } else {
            recipientLayout.visibility = View.GONE
            cardLayout.visibility = View.VISIBLE
        }
        when (model.mode) {
            DramerexMode.Regular -> {
                container.setBackgroundResource(R.drawable.bg_create_order_selectable_item)
            }
            DramerexMode.BezTarelok -> {
                container.setBackgroundResource(R.drawable.bg_bez_tarelok_order_selectable_item)
            }
        }
        // The listener is set on the row itself and replaces the one from any earlier populate.
        setOnClickListener { listener.onAddEntityButtonClicked() }
    }
}
