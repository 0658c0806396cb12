/*
 * Click callback for passcode rows; it carries no item or position.
 */
package ru.dramerex.android.feature.passcode.recyclerview

import ru.dramerex.android.core.android.recyclerview.BaseItemListener

interface PasscodeListener : BaseItemListener {
	fun onItemClicked()
}
