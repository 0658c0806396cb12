/*
 * Describes one radio group list item: its options, whether buttons show, interval behaviour,
 * colour mode, initial selection index and optional text style. layoutId names its layout.
 */
package ru.dramerex.android.feature.dish.details.recyclerview.item.radiogroup

import androidx.annotation.StyleRes

import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.service.dto.DramerexMode

data class RadioGroupItemModel(
    val entities: List<RadioGroupEntity>,
    val isActive: Boolean = true,
    val isInterval: Boolean = false,
    val mode: DramerexMode = DramerexMode.Regular,
    val selectedItemIndex: Int? = null,
    @StyleRes val textAppearance: Int? = null
) : BaseItemModel {

    override val layoutId: Int
        get() = R.layout.item_radio_group
}
