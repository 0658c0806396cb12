/*
 * Renders one recipient row. populate wires a click handler that passes the model and this view to
 * the listener, then fills the row through repopulate. repopulate can be called again on its own
 * to refresh the texts and background without resetting the click handler.
 */
package ru.dramerex.android.feature.order.create.recyclerview.item.recipient

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import ru.dramerex.android.R
import ru.dramerex.android.core.android.view.bind

class ItemRecipient @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val root: View by bind(R.id.item_recipient_root)
    private val title: TextView by bind(R.id.item_recipient_title)
    private val subtitle: TextView by bind(R.id.item_recipient_subtitle)

    fun populate(model: ItemRecipientModel, listener: ItemRecipientListener) {
        setOnClickListener { listener.onItemClicked(model, this) }
        repopulate(model)
    }

    fun repopulate(model: ItemRecipientModel) {
        // A non-null recipient supplies its name and phone number. Otherwise the model's own title
        // and subtitle texts are shown.
        model.recipient?.let { recipient ->
            title.text = recipient.name
            subtitle.text = recipient.phoneNumber
        } ?: run {
            title.text = model.titleText
            subtitle.text = model.subtitleText
        }
        // The background is applied on every call, so a changed backgroundResource takes effect on
        // repopulate.
        root.setBackgroundResource(model.backgroundResource)
    }
}
