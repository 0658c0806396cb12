/*
 * A factory that BaseAdapter picks by matching layoutId, which wraps an already inflated view in a
 * BaseViewHolder.
 */
package ru.dramerex.android.core.android.recyclerview

import android.view.View

abstract class ViewHolderCreator {

    abstract fun createViewHolder(view: View): BaseViewHolder
    abstract val layoutId: Int

}
