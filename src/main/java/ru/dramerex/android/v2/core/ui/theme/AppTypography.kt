/*
 * Builds the app's named Compose text styles from a color palette, so screens pick a style by name
 * instead of repeating size, weight and font. Every style is a constructor parameter with a
 * default, so a caller can override one style while the rest keep their defaults. The defaults
 * take their colors from the palette and their fonts from the two font families declared alongside
 * this class. A style's color is fixed when the instance is built, so a palette change needs a new
 * instance.
 */
package ru.dramerex.android.v2.core.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The palette is never stored; only the default expressions read it, so it must be passed even
 * when every style is overridden. All Agora styles set a palette color. The Suisse styles, except
 * suisseH3, leave color unspecified, so the caller or the surrounding content color supplies it.
 * FontWeight(500) equals Medium, and suisseH3's 600 matches the Suisse semibold face exactly.
 * textXS's 450 has no exact face, so Compose picks a nearby one. The 18 and 16 suffixes name line
 * heights, both over a 14sp font.
 */
class AppTypography(
    colors: DesignColorPalette,
    val caption: TextStyle = TextStyle(
        color = colors.textPrimary,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = cfmFontAgora
    ),
    val simple: TextStyle = TextStyle(
        color = colors.itemPrimaryText,
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = cfmFontAgora
    ),
    val simpleMedium: TextStyle = TextStyle(
        color = colors.itemPrimaryText,
        fontSize = 15.sp,
        fontWeight = FontWeight(500),
        fontFamily = cfmFontAgora
    ),
    val simpleBold: TextStyle = TextStyle(
        color = colors.itemPrimaryText,
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = cfmFontAgora
    ),
    val title: TextStyle = TextStyle(
        color = colors.itemPrimaryText,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = cfmFontAgora
    ),
    val body1: TextStyle = TextStyle(
        color = colors.textPrimary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = cfmFontAgora
    ),
    val body2: TextStyle = TextStyle(
        color = colors.textSecondary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = cfmFontAgora
    ),
    val h1: TextStyle = TextStyle(
        color = colors.textPrimary,
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = cfmFontAgora
    ),
    val h2: TextStyle = TextStyle(
        color = colors.textPrimary,
        fontSize = 20.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = cfmFontAgora
    ),
    val h3: TextStyle = TextStyle(
        color = colors.textPrimary,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = cfmFontAgora
    ),
    val h4: TextStyle = TextStyle(
        color = colors.textPrimary,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = cfmFontAgora
    ),
    val suisseXSNormal: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = cfmFontSuisse,
        lineHeight = 16.sp,
    ),
    val suisseSubheadNormal: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = cfmFontSuisse,
        lineHeight = 16.sp,
    ),
    val suisseSubheadMedium: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = cfmFontSuisse,
        lineHeight = 16.sp,
    ),
    val suisseSubheadBold: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = cfmFontSuisse,
        lineHeight = 16.sp,
    ),
    val suisseBodyNormal: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = cfmFontSuisse,
        lineHeight = 23.sp,
    ),
    val suisseBodyMedium: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = cfmFontSuisse,
        lineHeight = 23.sp,
    ),
    val suisseBodyBold: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = cfmFontSuisse,
        lineHeight = 23.sp,
    ),
    val suisseCaption: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = cfmFontSuisse,
        lineHeight = 14.sp,
    ),
    val suisseCaptionMedium: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = cfmFontSuisse,
        lineHeight = 14.sp,
    ),
    val suisseH3: TextStyle = TextStyle(
        color = colors.textPrimary,
        fontSize = 18.sp,
        fontWeight = FontWeight(600),
        fontFamily = cfmFontSuisse
    ),
    val suisseText18: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = cfmFontSuisse,
        lineHeight = 18.sp,
    ),
    val suisseText16: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = cfmFontSuisse,
        lineHeight = 16.sp,
    ),
    val textXS: TextStyle = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight(450),
        fontFamily = cfmFontSuisse,
        lineHeight = 14.sp,
    ),
)
