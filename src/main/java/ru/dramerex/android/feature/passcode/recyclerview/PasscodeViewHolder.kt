/*
 * Connects the generic list adapter to PasscodeItem by narrowing the model and listener types
 * before populating the row.
 */
package ru.dramerex.android.feature.passcode.recyclerview

import android.view.View
import ru.dramerex.android.core.android.recyclerview.BaseItemListener
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.core.android.recyclerview.BaseViewHolder

class PasscodeViewHolder(view: View) : BaseViewHolder(view) {

	override fun populate(model: BaseItemModel, listener: BaseItemListener?) {
		// A mismatched model or listener type, including a null listener, leaves the row
		// unpopulated.
		if (model !is PasscodeModel || listener !is PasscodeListener) return
		(itemView as? PasscodeItem)?.populate(model, listener)
	}
}
