/*
 * Colours of the second design set, grouped by family and numbered by tone.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.ui.graphics.Color

object CfmColor {
    object Neutrals {
        val N10 = Color(0xFF173F35)
    }
}
