/*
 * The holder base that BaseAdapter fills by calling populate with the item and its own listener,
 * which may be null.
 */
package ru.dramerex.android.core.android.recyclerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    abstract fun populate(model: BaseItemModel, listener: BaseItemListener? = null)

}
