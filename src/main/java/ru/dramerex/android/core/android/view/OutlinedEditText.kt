/*
 * Labelled text input that inflates a header and an EditText into a vertical layout and configures
 * the field once from XML attributes: header, hint, line count, IME action, autofill hints, an
 * allowed-character filter, input type and text colour.
 */
package ru.dramerex.android.core.android.view

import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import ru.dramerex.android.R

class OutlinedEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val headerTextView: TextView
    val editText: EditText

    val text: String
        get() = editText.text.toString()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_outlined_edittext, this, true)
        orientation = VERTICAL
        headerTextView = findViewById<TextView>(R.id.view_outlined_edittext_header)!!
        editText = findViewById<EditText>(R.id.view_outlined_edittext_input)!!

        // The numeric indexes read below are positions in the R.styleable.OutlinedEditText array,
        // so they must match its order.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.OutlinedEditText,
            0,
            0
        )

        headerTextView.text = typedArray.getString(6)
        editText.hint = typedArray.getString(7)
        editText.maxLines = typedArray.getInt(1, 1)

        editText.imeOptions =
            typedArray.getInt(4, EditorInfo.IME_ACTION_DONE)

        typedArray.getString(5)?.let { editText.setAutofillHints(it) }
        val allowedCharacters = typedArray.getString(2)
        if (!allowedCharacters.isNullOrEmpty()) {
            val allowedCharactersSet = allowedCharacters.toSet()
            // The filter is appended, so filters already on the field stay active.
            editText.filters = (editText.filters ?: emptyArray()).plus(
                InputFilter { source, start, end, _, _, _ ->
                    val filteredSource = source?.filter { allowedCharactersSet.contains(it) } ?: ""
                    // Returning null keeps the input unchanged; with allowed characters
                    // "0123456789", typing "a1" gives "1", whose length 1 differs from 2, so "1"
                    // is inserted instead.
                    if (filteredSource.length == end - start) {
                        return@InputFilter null
                    } else {
                        return@InputFilter filteredSource
                    }
                }
            )
        }
        editText.inputType = typedArray.getInt(
            3,
            InputType.TYPE_CLASS_TEXT
        )
        // White also serves as the not-set default, so an explicit white is left unapplied and the
        // layout's colour stays.
        val textColor = typedArray.getColor(0, Color.WHITE)
        if (textColor != Color.WHITE){
            editText.setTextColor(textColor)
        }
        // Must come after every read; the array is not used afterwards.
        typedArray.recycle()
    }

    fun setText(text: String) {
        editText.setText(text)
    }

    fun setHeader(text: String) {
        headerTextView.text = text
    }

    fun setHint(text: String) {
        editText.hint = text
    }
}
