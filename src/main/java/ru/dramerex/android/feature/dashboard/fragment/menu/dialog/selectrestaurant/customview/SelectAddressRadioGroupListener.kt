/*
 * Receives the id of the row the radio group reports as checked.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.customview

interface SelectAddressRadioGroupListener {

    fun onItemSelected(id: Int)
}
