/*
 * Keeps an input field shaped by a mask in which each '#' is a slot for one user character.
 * onTextChanged records typed or pasted characters into a fixed buffer sized to the slot count,
 * and afterTextChanged then rewrites the whole field from the mask, filling empty slots with the
 * placeholder and moving the cursor. The isInEditMode flag guards that rewrite, because replacing
 * the text calls the watcher again.
 */
package ru.dramerex.android.core.android.view

import android.text.Editable
import android.text.TextWatcher
import kotlin.math.max

class MaskWatcher(
    private val mask: String,
    private val formatter: Formatter,
    private val selectionEditor: SelectionEditor,
    private val noInputCharacter: Char = DEFAULT_NO_INPUT_CHARACTER,
    private val switchFocusAtMaximumOccupancy: () -> Unit = {},
) : TextWatcher {

    // For the mask "(##) ##" this is 4.
    private val maxAvailableEnteredCharacters = mask.count { it == MASK_CHARACTER }
    private val enteredCharacters = CharArray(maxAvailableEnteredCharacters)
    private var enteredCharactersCount = 0

    private var isInEditMode = false
    private val stringBuilder = StringBuilder()

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        if(isInEditMode) return
        val enteredLine = calculateEnteredLine(charSequence, start, count)

        // More than one new character is treated as a paste and replaces the whole buffer; when a
        // selection is replaced by new text, only the new text is handled and before is ignored.
        if (enteredLine.length > 1) {
            onLinePasted(enteredLine)
            return
        } else if (enteredLine.isNotEmpty()) {
            onCharacterEntered(enteredLine.first())
            return
        }
        if (before > 0) {
            // Deletions always trim from the end of the buffer, whatever position was removed.
            removeCharacters(before)
        }
    }

    private fun removeCharacters(count: Int) {
        enteredCharactersCount = max(0, enteredCharactersCount - count)
    }

    private fun calculateEnteredLine(
        enteredCharacters: CharSequence,
        start: Int,
        count: Int
    ): String {
        return enteredCharacters.subSequence(start, start + count).toString()
    }

    private fun onLinePasted(enteredLine: String) {
        if (!formatter.isSuitable(enteredLine))
            return
        val normalizedLine = formatter.normalize(enteredLine)
        // A paste is accepted only if it normalizes to exactly the slot count, so it fills every
        // slot.
        if (maxAvailableEnteredCharacters != normalizedLine.length)
            return

        applyString(normalizedLine)
    }

    private fun applyString(enteredLine: String) {
        for (i in enteredLine.indices) {
            enteredCharacters[i] = enteredLine[i]
        }
        enteredCharactersCount = enteredLine.length
    }

    private fun onCharacterEntered(enteredCharacter: Char) {
        if (!formatter.isSuitable(enteredCharacter)) {
            return
        }
        // When every slot is filled, an extra character calls the focus callback instead of being
        // stored.
        if (enteredCharactersCount == maxAvailableEnteredCharacters) {
            switchFocusAtMaximumOccupancy.invoke()
            return
        }
        appendCharacter(enteredCharacter)
    }

    private fun appendCharacter(c: Char) {
        enteredCharacters[enteredCharactersCount] = c
        enteredCharactersCount++
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Nothing
    }

    override fun afterTextChanged(editable: Editable) {
        if (isInEditMode) {
            return
        }
        isInEditMode = true
        stringBuilder.clear()
        // Equals -1 when the mask has no '#'; the clamp before setSelection turns that into 0.
        val maskFirstPlace = mask.indexOfFirst { it == MASK_CHARACTER }
        var enteredCharacterCounter = 0
        // The cursor goes right after the last entered character, or to the first mask place
        var cursor = maskFirstPlace
        mask.forEachIndexed { position, maskCharacter ->
            if (maskCharacter == MASK_CHARACTER) {
                if (enteredCharacterCounter >= enteredCharactersCount) {
                    stringBuilder.append(noInputCharacter)
                } else {
                    stringBuilder.append(enteredCharacters[enteredCharacterCounter])
                    enteredCharacterCounter += 1
                    // With the mask "(##) ##" and entries '1' and '2', the text becomes "(12)   "
                    // and the cursor ends at 3.
                    cursor = position + 1
                }
            } else {
                stringBuilder.append(maskCharacter)
            }
        }

        val string = stringBuilder.toString()

        editable.replace(0, editable.length, string)

        selectionEditor.setSelection(cursor.coerceIn(0, string.length))
        isInEditMode = false
    }

    companion object {

        const val DEFAULT_NO_INPUT_CHARACTER = ' '
        const val MASK_CHARACTER = '#'
    }
}
