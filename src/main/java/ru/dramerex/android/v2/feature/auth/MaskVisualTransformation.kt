/*
 * Shows typed digits through a mask such as "(###) ###-##-##": each # takes the next typed
 * character and every other mask character is drawn between them. Only the display changes; the
 * field's value stays the plain typed text, and the cursor moves over the added characters.
 */
package ru.dramerex.android.v2.feature.auth

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class MaskVisualTransformation(private val mask: String) : VisualTransformation {

    private val slots = mask.count { it == '#' }

    override fun filter(text: AnnotatedString): TransformedText {
        val typed = text.text.take(slots)
        val out = StringBuilder()
        var used = 0
        for (ch in mask) {
            if (used == typed.length) break
            if (ch == '#') out.append(typed[used++]) else out.append(ch)
        }
        val shown = out.toString()

        val offsetMapping = object : OffsetMapping {
            // The position after the n-th typed character in the shown text.
            override fun originalToTransformed(offset: Int): Int {
                if (offset <= 0) return if (shown.isNotEmpty() && mask.first() != '#') 1 else 0
                var seen = 0
                for (i in shown.indices) {
                    if (mask[i] == '#') {
                        seen++
                        if (seen == offset) return i + 1
                    }
                }
                return shown.length
            }

            override fun transformedToOriginal(offset: Int): Int {
                val end = offset.coerceIn(0, shown.length)
                return (0 until end).count { mask[it] == '#' }.coerceAtMost(typed.length)
            }
        }
        return TransformedText(AnnotatedString(shown), offsetMapping)
    }
}
