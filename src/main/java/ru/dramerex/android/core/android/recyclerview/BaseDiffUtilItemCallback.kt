/*
 * Compares BaseAdapter items by value: item models are data classes, so equal models are the same
 * item with the same contents.
 */
package ru.dramerex.android.core.android.recyclerview

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

class BaseDiffUtilItemCallback : DiffUtil.ItemCallback<BaseItemModel>() {

    override fun areItemsTheSame(oldItem: BaseItemModel, newItem: BaseItemModel): Boolean =
        oldItem.layoutId == newItem.layoutId && oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: BaseItemModel, newItem: BaseItemModel): Boolean =
        oldItem == newItem
}
