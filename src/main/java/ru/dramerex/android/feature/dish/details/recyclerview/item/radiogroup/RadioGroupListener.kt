/*
 * Callback that receives the entity id of the newly checked option.
 */
package ru.dramerex.android.feature.dish.details.recyclerview.item.radiogroup

fun interface RadioGroupListener {
    fun onItemSelected(id: Int)
}
