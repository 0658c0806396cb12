/*
 * Shows a list of BaseItemModel items in a RecyclerView. Each item's layoutId serves as both its
 * view type and the layout resource to inflate. onCreateViewHolder inflates that layout and gives
 * the view to the ViewHolderCreator with the same layoutId. onBindViewHolder passes the item and
 * the shared optional listener to populate.
 */
package ru.dramerex.android.core.android.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

class BaseAdapter(
    private val viewHolderCreators: List<ViewHolderCreator>,
    private val listener: BaseItemListener? = null
) : ListAdapter<BaseItemModel, BaseViewHolder>(BaseDiffUtilItemCallback()) {

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.populate(getItem(position), listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return resolveViewHolderCreator(viewType).createViewHolder(view)
    }

    /**
     * A NotImplementedError is thrown when no creator matches, so every layoutId an item can
     * report needs a registered creator.
     */
    private fun resolveViewHolderCreator(layoutId: Int): ViewHolderCreator {
        return viewHolderCreators.firstOrNull { creator -> creator.layoutId == layoutId }
            ?: throw NotImplementedError()
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).layoutId
    }

}
