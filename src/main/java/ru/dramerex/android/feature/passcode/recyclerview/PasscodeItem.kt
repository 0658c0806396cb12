/*
 * Row view for the passcode list that shows the model's text and reports clicks to a listener.
 */
package ru.dramerex.android.feature.passcode.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import ru.dramerex.android.R
import ru.dramerex.android.core.android.view.bind

class PasscodeItem @JvmOverloads constructor(
	context: Context,
	attributeSet: AttributeSet? = null,
	defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

	private val textView: TextView by bind(this, R.id.item_passcode_text_view)

	fun populate(model: PasscodeModel, listener: PasscodeListener) {
		with(model) {
			textView.text = text
		}
		// The click handler is set on this row, and the callback carries no row data.
		setOnClickListener { listener.onItemClicked() }
	}
}
