/*
 * Draws a rounded, clickable home-menu tile sized from the screen width, with an optional centered
 * two-line caption below it. BaseMenuItem gets its width from calculateMaxItemWidth. It uses that
 * width as the height for square sizes, or a fixed height otherwise, and places the caller's
 * content inside. A null size is laid out like FullWidth, but it never gets a caption.
 */
package ru.dramerex.android.v2.feature.home.menu.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.service.dto.HomeMenuItemSize
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
fun BaseMenuItem(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    size: HomeMenuItemSize? = HomeMenuItemSize.FullWidth,
    bottomTitle: String? = null,
    textColor: Color = AppTheme.colors.redesignPrimaryText,
    content: @Composable () -> Unit
) {
    // A null size falls back to FullWidth, so the tile still spans the full padded width.
    val width = calculateMaxItemWidth(size ?: HomeMenuItemSize.FullWidth)
    val clipShape = RoundedCornerShape(20.dp)
    Column(
        modifier = modifier
            .clip(clipShape)
            .clickable(
                interactionSource = remember {
                    // Remembered so the same interaction source survives recomposition and the
                    // ripple keeps its pressed state.
                    MutableInteractionSource()
                },
                indication = ripple(
                    color = Color.Black.copy(alpha = 0.05f)
                ),
                onClick = onClick
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Square sizes get a height equal to their width, so a 156.5.dp-wide tile is 156.5.dp
        // tall; all other sizes use a fixed 102.dp height.
        Box(
            Modifier
                .height(
                    if ((size ?: HomeMenuItemSize.FullWidth).isSquareItem()) {
                        width
                    } else {
                        102.dp
                    }
                )
                .width(width)
                .clip(clipShape)
                .background(AppTheme.colors.baseMenuItemBg),
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }

        // The caption appears only for a non-null size that supports it; a null bottomTitle still
        // reserves the caption space as empty text.
        if (size?.isSupportBottomTitle() == true) {
            // With minLines and maxLines both set to 2, short and long captions take the same
            // height, so tiles in a row stay aligned.
            Text(
                text = bottomTitle ?: "",
                modifier = Modifier
                    .width(width)
                    .padding(top = 5.dp, bottom = 5.dp),
                color = textColor,
                textAlign = TextAlign.Center,
                maxLines = 2,
                minLines = 2,
                style = AppTheme.typography.suisseBodyMedium.copy(
                    fontSize = 14.sp.nonScaledSp,
                    lineHeight = 16.sp.nonScaledSp,
                    lineBreak = LineBreak.Paragraph,
                    hyphens = Hyphens.Auto
                )
            )
        }
    }
}

@Composable
fun calculateMaxItemWidth(itemSize: HomeMenuItemSize): Dp {
    // Read from the current configuration, so the width is recomputed when the screen width
    // changes, for example on rotation.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    // Horizontal padding is removed from both sides; with a 360.dp screen and 16.dp padding this
    // gives 328.dp.
    var maxWidth = screenWidth - (AppTheme.dimensions.menuHorizontalPadding * 2)

    when(itemSize) {
        HomeMenuItemSize.FullWidth -> Unit
        // The 15.dp gap between two tiles is removed first: (328 - 15) / 2 = 156.5.dp.
        HomeMenuItemSize.HalfWidth -> maxWidth = (maxWidth - 15.dp).div(2)
        // Two gaps of 15.dp are removed, then the rest is split into 3.5 shares: (328 - 30) / 3.5
        // ≈ 85.1.dp.
        HomeMenuItemSize.OneThirdAndAHalfWidth -> maxWidth = (maxWidth - 30.dp).div(3.5f)
        // (328 - 30) / 3 ≈ 99.3.dp.
        HomeMenuItemSize.OneThirdWidth -> maxWidth = (maxWidth - 30.dp).div(3f)
    }

    return maxWidth
}
