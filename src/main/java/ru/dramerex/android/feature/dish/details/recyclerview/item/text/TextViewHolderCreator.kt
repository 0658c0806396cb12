/*
 * Wraps an inflated view in a TextViewHolder and reports text_item, the same layout id
 * TextItemModel returns.
 */
package ru.dramerex.android.feature.dish.details.recyclerview.item.text

import android.view.View
import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.ViewHolderCreator

class TextViewHolderCreator : ViewHolderCreator() {

    override fun createViewHolder(view: View): TextViewHolder {
        return TextViewHolder(view)
    }

    override val layoutId: Int get() {
        return R.layout.text_item
    }
}
