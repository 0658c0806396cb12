/*
 * Custom row view for one recipient. RecipientViewHolder calls populate with a RecipientModel,
 * which fills in the title and subtitle and sends clicks on the icon back to the RecipientListener
 * with that same model.
 */
package ru.dramerex.android.feature.recipient.list.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import ru.dramerex.android.R
import ru.dramerex.android.core.android.view.bind

class RecipientItem @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private val titleView: TextView by bind(R.id.item_recipient_title)
    private val subtitleView: TextView by bind(R.id.item_recipient_subtitle)
    private val button: ImageView by bind(R.id.item_recipient_icon)

    fun populate(model: RecipientModel, listener: RecipientListener) {
        titleView.text = model.title
        subtitleView.text = model.subtitle
        // Only the icon is clickable, not the whole row. A rebind replaces the previous click
        // listener, so a click always reports the last model bound.
        button.setOnClickListener { listener.onItemClicked(model) }
    }
}
