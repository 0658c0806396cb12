/*
 * Undoes the system font scaling of sp sizes, so text keeps a fixed size when the user enlarges
 * fonts.
 */
package ru.dramerex.android.v2.core.ext

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import kotlin.ranges.coerceIn

/**
 * Return non scaled textUnit: the value is divided by the current font scale,
 * so the text ignores the system font size setting */
@get:Composable
val TextUnit.nonScaledSp: TextUnit
    get() {
        // Reads the scale from the composition, so callers must be composable.
        val fontScale = LocalDensity.current.fontScale
        // For example, 16.sp at fontScale 1.3 gives about 12.3.sp, which renders like 16.sp at
        // scale 1.0. For nonScaledBy, a scale of 2.0 is clamped to 1.6, so 16.sp becomes 10.sp.
        return (this.value / fontScale).sp
    }
/**
 * This divides the size by the given fontScale, clamped between 1.0 and 1.6: values above 1.6 are considered as 1.6,
 * values below 1.0 as 1.0
 */
fun TextUnit.nonScaledBy(fontScale: Float) = (this.value / fontScale.coerceIn(1f, 1.6f)).sp

/**
 * The same as nonScaledSp, for callers that call it as a function.
 */
@Composable
@JvmName("nonScaledSpOf")
fun TextUnit.getNonScaledSp(): TextUnit = nonScaledSp
