/*
 * Callback the add row calls when it is tapped, with no arguments.
 */
package ru.dramerex.android.feature.order.create.recyclerview.item.newitem

import ru.dramerex.android.core.android.recyclerview.BaseItemListener

interface AddEntityItemListener: BaseItemListener {
    fun onAddEntityButtonClicked()
}
