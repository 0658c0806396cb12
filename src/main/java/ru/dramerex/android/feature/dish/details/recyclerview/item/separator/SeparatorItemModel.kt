/*
 * Separator list entry that carries no data and only reports the light separator layout id.
 */
package ru.dramerex.android.feature.dish.details.recyclerview.item.separator

import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.BaseItemModel

class SeparatorItemModel : BaseItemModel {

    override val layoutId = R.layout.light_separator_item
}
