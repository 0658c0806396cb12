/*
 * Reusable Compose rows for screen sections: a title–value line, a discount line with an optional
 * tappable icon, a centred loyalty-points line with a gift icon, and a section header. They draw
 * their type and colours from AppTheme, and every row except the header has a minimum height of
 * 30dp so that lists line up. The composables hold no state of their own. Callers pass in the
 * data, the mode and any click handler, and the mode is passed to getPrimaryColorFromScreenMode to
 * get the icon tints.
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import ru.dramerex.android.R
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.cart.CartDiscountItemModel

@Composable
fun CfmTitleValueItem(
    modifier: Modifier = Modifier,
    title: String,
    value: String,
    titleStyle: TextStyle = AppTheme.typography.suisseBodyNormal,
    valueStyle: TextStyle = AppTheme.typography.suisseBodyNormal,
) {
    // The caller's modifier comes first, so the 30dp minimum height is added to whatever the
    // caller set.
    Row(
        modifier = modifier.heightIn(min = 30.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weighted title is measured after the value and takes the leftover width, which
        // pushes the value to the right edge. In a 360dp row with an 80dp value, the title gets
        // 360 − 80 − 8 = 272dp.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = titleStyle,
            color = AppTheme.colors.redesignPrimaryText,
        )
        Text(
            text = value,
            style = valueStyle,
            color = AppTheme.colors.redesignPrimaryText,
        )
    }
}

@Composable
fun CfmDiscountItem(
    modifier: Modifier = Modifier,
    item: CartDiscountItemModel,
    mode: DramerexMode? = DramerexMode.Regular,
    showIcon: Boolean = true,
    onClick: () -> Unit = {},
) {
    // The layout matches CfmTitleValueItem, but here the text and style come from item, and an
    // icon may be added after the value.
    Row(
        modifier = modifier.heightIn(min = 30.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = item.title,
            modifier = Modifier.weight(1f),
            style = AppTheme.typography.suisseBodyNormal,
            color = AppTheme.colors.redesignPrimaryText,
        )
        Text(
            text = item.value,
            style = AppTheme.typography.suisseBodyNormal,
            color = AppTheme.colors.redesignPrimaryText,
        )
        // The icon is drawn only when showIcon is true and item.iconRes is non-null. Otherwise the
        // row has only two cells, and onClick can never fire.
        if (showIcon) {
            // Copying the value into a local lets Kotlin smart-cast it to non-null for
            // vectorResource.
            val iconRes = item.iconRes
            if (iconRes != null) {
                // The clip comes before clickable, so the ripple stays inside the circle. The
                // padding comes after, so the 18dp icon plus 6dp on each side gives a 30dp touch
                // target. The remembered interaction source is kept across recompositions.
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(color = Color.Black.copy(alpha = 0.05f)),
                            onClick = onClick,
                        )
                        .padding(6.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        modifier = Modifier.size(18.dp),
                        imageVector = ImageVector.vectorResource(iconRes),
                        contentDescription = null,
                        tint = getPrimaryColorFromScreenMode(mode),
                    )
                }
            }
        }
    }
}
@Composable
fun CfmLoyaltyPointsItem(
    text: String,
    mode: DramerexMode? = DramerexMode.Regular,
) {
    // The row always fills the full width and has no modifier parameter. Its content is centred
    // horizontally and aligned to the bottom, so the text baseline area sits level with the bottom
    // of the 24dp gift icon.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 30.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Bottom,
    ) {
        Text(
            text = text,
            style = AppTheme.typography.suisseBodyNormal,
            color = AppTheme.colors.redesignPrimaryText,
        )
        Icon(
            modifier = Modifier.size(24.dp),
            imageVector = ImageVector.vectorResource(R.drawable.ic_gift),
            contentDescription = null,
            tint = getPrimaryColorFromScreenMode(mode),
        )
    }
}

@Composable
fun CfmScreenItemHeader(
    modifier: Modifier = Modifier,
    text: String,
) {
    // The bottom padding is added after the caller's modifier, so the 8dp gap always falls inside
    // any size or padding the caller sets.
    Text(
        modifier = modifier.padding(bottom = 8.dp),
        text = text,
        style = AppTheme.typography.suisseSubheadNormal,
        color = AppTheme.colors.redesignSecondaryText,
    )
}
