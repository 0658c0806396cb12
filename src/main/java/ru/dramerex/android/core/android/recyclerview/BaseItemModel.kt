/*
 * The item contract for BaseAdapter, where layoutId selects both the view type and the inflated
 * layout.
 */
package ru.dramerex.android.core.android.recyclerview

import java.io.Serializable

interface BaseItemModel : Serializable {
    val layoutId: Int
}
