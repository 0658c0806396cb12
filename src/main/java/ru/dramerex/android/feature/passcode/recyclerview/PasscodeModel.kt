/*
 * Immutable row data holding the displayed text, bound to the item_passcode layout.
 */
package ru.dramerex.android.feature.passcode.recyclerview

import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.BaseItemModel

data class PasscodeModel(
	val text: String
) : BaseItemModel {
	override val layoutId: Int
		get() = R.layout.item_passcode
}
