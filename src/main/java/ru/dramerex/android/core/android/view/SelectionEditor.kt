/*
 * Moves the cursor of one EditText.
 */
package ru.dramerex.android.core.android.view

import android.widget.EditText

class SelectionEditor(private val editText: EditText) {

    fun setSelection(index: Int) {
        editText.setSelection(index)
    }
}
