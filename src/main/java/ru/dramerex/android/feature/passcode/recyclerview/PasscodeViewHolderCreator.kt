/*
 * Wraps inflated item_passcode views in PasscodeViewHolder; its layoutId matches the one
 * PasscodeModel reports, so those rows get this holder.
 */
package ru.dramerex.android.feature.passcode.recyclerview

import android.view.View
import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.ViewHolderCreator

class PasscodeViewHolderCreator : ViewHolderCreator() {
	override fun createViewHolder(view: View): PasscodeViewHolder = PasscodeViewHolder(view)

	override val layoutId: Int
		get() = R.layout.item_passcode
}
