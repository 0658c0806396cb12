/*
 * Text styles of the second design set, named by role.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ru.dramerex.android.v2.core.ui.theme.cfmFontSuisse

object CfmTypographyV2 {
    val BodyLarge = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = cfmFontSuisse,
        lineHeight = 23.sp,
    )
}
