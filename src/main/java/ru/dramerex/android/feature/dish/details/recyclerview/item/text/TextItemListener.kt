/*
 * Callback a text row uses to report a tap on its more button.
 */
package ru.dramerex.android.feature.dish.details.recyclerview.item.text

import ru.dramerex.android.core.android.recyclerview.BaseItemListener

interface TextItemListener : BaseItemListener {

    fun onMoreClicked()
}
