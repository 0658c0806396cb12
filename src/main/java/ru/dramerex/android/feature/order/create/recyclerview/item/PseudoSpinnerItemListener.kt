/*
 * Callback that PseudoSpinnerItem invokes when its row is tapped.
 */
package ru.dramerex.android.feature.order.create.recyclerview.item

interface PseudoSpinnerItemListener {
    fun onItemClicked()
}
