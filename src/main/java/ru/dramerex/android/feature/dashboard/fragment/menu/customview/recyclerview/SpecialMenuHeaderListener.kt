/*
 * Header callbacks: one for the gradient button tap and one for the cart button tap.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview

import ru.dramerex.android.core.android.recyclerview.BaseItemListener

interface SpecialMenuHeaderListener : BaseItemListener {

    fun onButtonClicked()
    fun onCartButtonClicked()
}
