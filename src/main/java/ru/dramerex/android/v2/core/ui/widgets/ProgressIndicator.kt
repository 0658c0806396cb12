/*
 * Three Compose loading indicators, each centering a circular spinner. The first fills the
 * available space with a transparent background and no click handler. The other two dim the
 * content with the hint color, block taps, and place a spinner tinted by mode on a rounded card.
 * They differ only in sizing: the WithBackground variant always fills max size, while
 * CfmProgressIndicator takes its size only from the caller's modifier.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
fun CfmWidgetProgressIndicator(
    modifier: Modifier = Modifier,
) {
    // Transparent background paints nothing and no clickable is attached, so only the spinner is
    // visible.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Transparent),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            color = AppTheme.colors.appColor
        )
    }
}

@Composable
fun CfmWidgetProgressIndicatorWithBackground(
    modifier: Modifier = Modifier,
    mode: DramerexMode = DramerexMode.Regular
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.hintText)
            // Swallows taps so content underneath stays unreachable while loading
            .clickable(
                interactionSource = remember {
                    // remember keeps one interaction source across recompositions, and indication
                    // = null suppresses the ripple.
                    MutableInteractionSource()
                },
                indication = null,
                onClick = {},
            ),
        contentAlignment = Alignment.Center
    ) {
        // Fixed 92dp card; clip comes before background so the fill follows the 8dp rounded
        // corners.
        Box(
            modifier = Modifier
                .size(92.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(AppTheme.colors.background),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                color = when (mode) {
                    // Only BezTarelok gets its own primary color; every other mode, including the
                    // default Regular, uses primaryButton.
                    DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimary
                    else -> AppTheme.colors.primaryButton
                }
            )
        }
    }
}

@Composable
fun CfmProgressIndicator(
    modifier: Modifier = Modifier,
    mode: DramerexMode = DramerexMode.Regular
) {
    // There is no fillMaxSize here, so with a bare Modifier the dim layer wraps its child and
    // covers only the 92dp card area.
    Box(
        modifier = modifier
            .background(AppTheme.colors.hintText)
            // Swallows taps so content underneath stays unreachable while loading
            .clickable(
                interactionSource = remember {
                    MutableInteractionSource()
                },
                indication = null,
                onClick = {},
            ),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .size(92.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(AppTheme.colors.background),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                color = when (mode) {
                    DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimary
                    else -> AppTheme.colors.primaryButton
                }
            )
        }
    }
}
