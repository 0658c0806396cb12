/*
 * Three Compose header widgets: a Material top app bar with a back icon and title, a custom
 * row-based top bar with a centered label between two side slots, and a circular close button
 * tinted by mode. They share no state; each one gets its click behaviour only from the callbacks
 * the caller passes in. The back button of the custom bar and the close button use the same
 * bounded ripple: a 30dp radius in black at 10% alpha, clipped to a circle.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ru.dramerex.android.R
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.getPrimaryColor
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * Wraps Material TopAppBar, which always shows the back icon. The default callback is a no-op, so
 * the icon still ripples but does nothing unless onNavigationClick is given. The title uses the
 * caption style with its weight forced to bold.
 */
@Composable
fun CfmWidgetAppBar(
    modifier: Modifier = Modifier,
    title: String,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    onNavigationClick: () -> Unit = {},
    transparent: Boolean = false
) {
    TopAppBar(
        title = {
            Text(
                text = title,
                color = AppTheme.colors.redesignPrimaryText,
                style = AppTheme.typography.caption.copy(fontWeight = FontWeight.Bold)
            )
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(onNavigationClick) {
                // The icon size is fixed at 24dp, and its content description is a fixed English
                // string.
                Icon(
                    modifier = Modifier.size(24.dp),
                    imageVector = ImageVector.vectorResource(R.drawable.ic_back),
                    tint = AppTheme.colors.redesignPrimaryText,
                    contentDescription = "navigation icon"
                )
            }
        },
        backgroundColor = if (transparent) {
            // When transparent is true, whatever lies behind the bar shows through. The elevation
            // argument is still applied on its own, whatever the background is.
            Color.Transparent
        } else {
            AppTheme.colors.background
        },
        elevation = elevation
    )
}

/**
 * Lays out three parts in a row: a back slot, a weighted label and a trailing content slot. The
 * side slots each have a 30dp minimum width so the label stays centered. With the default iconSize
 * of 16dp plus 6dp padding on each side, the back button is 28dp wide, so its slot grows to 30dp.
 * That matches an empty content slot.
 */
@Composable
fun CfmRedesignTopBar(
    modifier: Modifier = Modifier,
    title: String,
    showBack: Boolean = true,
    iconColor: Color = AppTheme.colors.redesignPrimaryText,
    iconSize: Dp = 16.dp,
    height: Dp = 44.dp,
    style: TextStyle = AppTheme.typography.h2.copy(fontWeight = FontWeight.Bold),
    textColor: Color = AppTheme.colors.redesignPrimaryText,
    maxLines: Int = Int.MAX_VALUE,
    onBackClick: () -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    // A minimum height, not a fixed one, lets a multi-line label make the bar taller. maxLines
    // defaults to no limit.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = height)
            .padding(horizontal = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // This slot is kept even when showBack is false, so the label keeps its centered position.
        Box(modifier = Modifier.widthIn(min = 30.dp)) {
            if (showBack) {
                // remember keeps the same interaction source across recompositions. It only exists
                // while the back button is shown.
                val source = remember { MutableInteractionSource() }
                // Clipping comes before clickable so the ripple stays inside the circle. Padding
                // comes after it, so the 6dp ring is part of the touch area.
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .clickable(
                            interactionSource = source,
                            indication = ripple(
                                bounded = true,
                                radius = 30.dp,
                                color = Color.Black.copy(alpha = 0.1f)
                            ),
                            onClick = onBackClick
                        )
                        .padding(6.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The right arrow turned around serves as the back icon
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_right_cfm),
                        contentDescription = null,
                        modifier = Modifier.size(iconSize).rotate(180f),
                        tint = iconColor
                    )
                }
            }
        }
        // weight(1f) gives the label all the width left after the two side slots and the two 6dp
        // gaps. Text that is too long ends in an ellipsis.
        Text(
            modifier = Modifier.weight(1f),
            text = title,
            color = textColor,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            style = style
        )
        // Content wider than 30dp makes this slot wider than the back slot, which moves the label
        // off center.
        Box(modifier = Modifier.widthIn(min = 30.dp)) {
            content()
        }
    }
}

/**
 * The tint comes from getPrimaryColor, called as an extension on the mode, a null one counting as
 * Regular.
 */
@Composable
fun CfmTopBarCloseButton(
    mode: DramerexMode? = DramerexMode.Regular,
    onClick: () -> Unit = {}
) {
    val source = remember { MutableInteractionSource() }
    // There is no padding here, unlike the back button, so the touch area is only the 24dp icon.
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .clickable(
                interactionSource = source,
                indication = ripple(
                    bounded = true,
                    radius = 30.dp,
                    color = Color.Black.copy(alpha = 0.1f)
                ),
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = (mode ?: DramerexMode.Regular).getPrimaryColor()
        )
    }
}
