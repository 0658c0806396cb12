/*
 * Compound view that pairs a checkbox with a top and a bottom text line, inflated into itself, and
 * reports check changes through a single optional Kotlin callback.
 */
package ru.dramerex.android.core.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.text.Spannable
import android.text.Spanned
import ru.dramerex.android.R

class ExtendedCheckbox @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private val topTextView: TextView by bind(this, R.id.view_extended_checkbox_top_text)
    private val bottomTextView: TextView by bind(this, R.id.view_extended_checkbox_bottom_text)
    private val checkbox: CheckBox by bind(this, R.id.view_extended_checkbox_checkbox)

    /**
     * Null until setCheckedChangeListener is called, so changes made before that are dropped; a
     * later call replaces the earlier callback.
     */
    private var checkChangeListener: ((Boolean) -> Unit)? = null

    init {
        // Inflating first puts the child views in place; the checkbox lookup on the next line
        // depends on it.
        View.inflate(context, R.layout.view_extended_checkbox, this)
        // Also fires when setChecked changes the state, since CheckBox reports programmatic
        // changes too.
        checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (checkChangeListener != null) checkChangeListener?.invoke(isChecked)
        }
    }

    fun setTopText(text: String) {
        topTextView.text = text
    }

    fun setTopText(text: Spannable) {
        topTextView.text = text
    }

    fun setTopText(text: Spanned) {
        topTextView.text = text
    }

    fun setBottomText(text: String) {
        bottomTextView.text = text
    }

    fun setBottomText(text: Spannable) {
        bottomTextView.text = text
    }

    fun setBottomText(text: Spanned) {
        bottomTextView.text = text
    }

    fun setCheckedChangeListener(listener: (Boolean) -> Unit) {
        checkChangeListener = listener
    }

    fun setChecked(isChecked: Boolean) {
        checkbox.isChecked = isChecked
    }

    /**
     * The argument goes straight to isClickable, so passing false stops taps on the box.
     */
    fun setNotClickable(isClicked: Boolean) {
        checkbox.isClickable = isClicked
    }
}
