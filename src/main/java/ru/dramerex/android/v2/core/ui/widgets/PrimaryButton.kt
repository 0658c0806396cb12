/*
 * Two stateless Compose button widgets whose look is driven entirely by their parameters and the
 * app theme. CfmWidgetPrimaryButton resolves its colors from the theme when no override is given.
 * It then draws either a flat Material button with an optional icon and a one-line title, or,
 * while loading, a spinner box of the same height in place of the button. CfmWidgetOrderItemButton
 * places an outlined button inside an elevated Surface that is rounded only at the bottom, and
 * chooses its border and fill color from the DramerexMode.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
fun CfmWidgetPrimaryButton(
    text: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color? = null,
    textColor: Color? = null,
    enabled: Boolean = true,
    loading: Boolean = false,
    slim: Boolean = false,
    shape: Shape = MaterialTheme.shapes.small,
    textStyle: TextStyle = AppTheme.typography.suisseBodyMedium.copy(
        fontSize = 16.sp.nonScaledSp,
        lineHeight = 23.sp.nonScaledSp,
    ),
    iconRes: Int? = null,
    iconSize: Dp = 20.dp,
    iconPadding: Dp = 4.dp,
    onClick: () -> Unit = {},
) {
    // A null override falls back to the theme. The resolved background color is also used later
    // for the loading spinner and its faint backdrop.
    val mergedBackgroundColor = backgroundColor ?: AppTheme.colors.primaryButton
    val mergedContentColor = textColor ?: AppTheme.colors.primaryButtonText

    // While loading, no Button is composed at all, so onClick cannot fire and enabled has no
    // effect.
    if (!loading) {
        // The caller's modifier comes first. Slim mode only fixes the height at 46dp; otherwise
        // the button fills the width at 56dp.
        val mergedModifier =
            modifier.then(if (slim) Modifier.height(46.dp) else Modifier.fillMaxWidth().height(56.dp))

        // All five elevation states are zero, so the button stays flat when pressed or focused.
        // The disabled background is a fixed gray whatever backgroundColor is passed.
        Button(
            onClick = onClick,
            modifier = mergedModifier,
            enabled = enabled,
            elevation =
            ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
            shape = shape,
            colors =
            ButtonDefaults.buttonColors(
                backgroundColor = mergedBackgroundColor,
                disabledBackgroundColor = Color(0xFFF3F3F3),
            ),
        ) {
            // Disabled buttons draw their icon and title in a translucent tint
            val textColor =
                if (enabled) {
                    mergedContentColor
                } else {
                    Color(0x50173F35)
                }

            // The padding sits inside the fixed size, so the defaults leave a 16dp by 20dp area
            // for the glyph, and the 4dp gap separates it from the title.
            iconRes?.let {
                Icon(
                    imageVector = ImageVector.vectorResource(it),
                    contentDescription = null,
                    modifier = Modifier.size(iconSize).padding(end = iconPadding),
                    tint = textColor,
                )
            }

            // The title is held to one line with an ellipsis, so a long title is cut short instead
            // of pushing against the fixed height.
            Text(
                text = text,
                color = textColor,
                style = textStyle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    } else {
        // The slim loading box has no background and adds 20dp of horizontal padding. The full box
        // clips to an 8dp radius regardless of the shape parameter and tints itself with the
        // button color at 10% alpha.
        Box(
            modifier = modifier.then(
                if (slim) {
                    Modifier.height(46.dp).padding(horizontal = 20.dp)
                } else {
                    Modifier.height(56.dp).fillMaxWidth().clip(RoundedCornerShape(8.dp))
                        .background(mergedBackgroundColor.copy(alpha = 0.1f))
                },
            ),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = mergedBackgroundColor,
                strokeWidth = 3.dp,
            )
        }
    }
}

@Composable
fun CfmWidgetOrderItemButton(
    title: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    slimMode: Boolean,
    mode: DramerexMode,
) {
    val elevation = AppTheme.dimensions.elevationGenericWidget
    val backgroundColor = AppTheme.colors.primaryButton
    val shape = RoundedCornerShape(
        bottomEnd = 12.dp,
        bottomStart = 12.dp,
    )

    // BezTarelok mode takes its own primary color for the border; every other mode uses the
    // regular primary button color.
    val borderColor =
        when (mode) {
            DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimary
            else -> AppTheme.colors.primaryButton
        }
    val borderStroke = BorderStroke(1.dp, borderColor)

    Surface(
        shape = shape,
        color = backgroundColor,
        border = borderStroke,
        elevation = elevation,
    ) {
        // The same color is used for both the button fill and its content, so the button body
        // matches the border. The title sets its own color explicitly.
        val contentColor = when (mode) {
            DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimary
            else -> AppTheme.colors.primaryButton
        }

        // Height and full width are appended after the caller's modifier.
        OutlinedButton(
            onClick = onClick,
            modifier = modifier.height(if (slimMode) 46.dp else 56.dp).fillMaxWidth(),
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = contentColor,
                contentColor = contentColor,
            ),
        ) {
            // Unlike the primary button's default style, this font size is a plain sp value and so
            // follows the user's font scaling.
            Text(
                text = title,
                color = AppTheme.colors.primaryButtonText,
                style = AppTheme.typography.h1.copy(fontSize = 16.sp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
