/*
 * Declares the Agora and Suisse font families the styles use, mapping each weight to a bundled
 * font resource. JvmName fixes the generated class name.
 */
@file:JvmName("AppTypographyKt")

package ru.dramerex.android.v2.core.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import ru.dramerex.android.R

/**
 * A Font without a weight defaults to Normal, so Agora has Normal, Medium and Bold faces.
 */
val cfmFontAgora = FontFamily(
    Font(R.font.agora_regular),
    Font(R.font.agora_medium, FontWeight.Medium),
    Font(R.font.agora_bold, FontWeight.Bold)
)

/**
 * Suisse adds a SemiBold face, which suisseH3 uses.
 */
val cfmFontSuisse = FontFamily(
    Font(R.font.suisse_regular),
    Font(R.font.suisse_medium, FontWeight.Medium),
    Font(R.font.suisse_semibold, FontWeight.SemiBold),
    Font(R.font.suisse_bold, FontWeight.Bold)
)
