/*
 * Callback the recipient rows use to report a click on a row's icon.
 */
package ru.dramerex.android.feature.recipient.list.recyclerview

import ru.dramerex.android.core.android.recyclerview.BaseItemListener

interface RecipientListener : BaseItemListener {
    fun onItemClicked(model: RecipientModel)
}
