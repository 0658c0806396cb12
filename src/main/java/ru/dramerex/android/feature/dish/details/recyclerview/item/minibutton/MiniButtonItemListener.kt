/*
 * A screen implements this callback to learn which mini button model was tapped.
 */
package ru.dramerex.android.feature.dish.details.recyclerview.item.minibutton

import ru.dramerex.android.core.android.recyclerview.BaseItemListener

interface MiniButtonItemListener : BaseItemListener {
    fun onButtonClicked(model: MiniButtonItemModel)
}
