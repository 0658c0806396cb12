/*
 * Holds one radio row: the id used as its view id, and its label.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.customview

data class SelectAddressRadioGroupEntity(
        val id: Int,
        val text: String
)
