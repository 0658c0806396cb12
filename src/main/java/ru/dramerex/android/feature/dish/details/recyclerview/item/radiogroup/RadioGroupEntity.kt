/*
 * One radio option: its label, an id that becomes the button's view id, an optional left icon and
 * secondary text.
 */
package ru.dramerex.android.feature.dish.details.recyclerview.item.radiogroup

import androidx.annotation.DrawableRes

data class RadioGroupEntity(
    val text: String,
    val id: Int,
    @DrawableRes val iconLeft: Int? = null,
    val textSecondary: String = "",
)
