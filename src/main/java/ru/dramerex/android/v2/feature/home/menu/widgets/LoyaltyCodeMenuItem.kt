/*
 * Draws one menu row: a rounded, tappable pill with an icon and the label "Показать код", with an
 * optional icon button on its left and an optional chat button on its right. Each hidden side
 * button is replaced by an 8dp empty box, so the pill never touches the row edge. Every tap target
 * only forwards to the callback passed in.
 */
package ru.dramerex.android.v2.feature.home.menu.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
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
import androidx.compose.ui.unit.dp
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.ChatIconButton

@Composable
fun LoyaltyCodeMenuItem(
    modifier: Modifier = Modifier,
    showIconButton: Boolean = false,
    showChatButton: Boolean = false,
    onClick: () -> Unit = { },
    onIconButtonClick: () -> Unit = { },
    onChatButtonClick: () -> Unit = { },
) {
    // The 5dp spacing applies between all three children, including the placeholders. With both
    // buttons hidden, the pill is inset 8 + 5 = 13dp on each side.
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(5.dp), verticalAlignment = Alignment.CenterVertically) {
        if (showIconButton) IconButton(onClick = onIconButtonClick) { Icon(ImageVector.vectorResource(R.drawable.ic_qr_logo), null, tint = AppTheme.colors.redesignPrimaryText) } else Box(Modifier.width(8.dp))
        // weight(1f) gives the pill all the width the side slots leave. Clip comes before
        // background and clickable so the fill and the ripple stay inside the 10dp corners. The
        // border is drawn last, on top, with the same radius. The interaction source is remembered
        // so it survives recomposition.
        Row(
            modifier = Modifier
                .weight(1f)
                .height(42.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(AppTheme.colors.background)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = Color.Black.copy(alpha = 0.05f)),
                    onClick = onClick,
                )
                .border(1.5.dp, AppTheme.colors.loyaltyCodeMenuItemBorder, RoundedCornerShape(10.dp)),
            horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // contentDescription is null, so the icon is treated as decorative and the text next
            // to it carries the meaning.
            Icon(ImageVector.vectorResource(R.drawable.ic_loyalty_code_menu_item), null, modifier = Modifier.size(20.dp), tint = AppTheme.colors.redesignPrimaryText)
            Text("Показать код", color = AppTheme.colors.redesignPrimaryText, style = AppTheme.typography.suisseSubheadMedium)
        }
        // This mirrors the left slot, so the pill is centred only when both side slots are the
        // same width.
        if (showChatButton) ChatIconButton(tint = AppTheme.colors.redesignPrimaryText, onClick = { onChatButtonClick() }) else Box(Modifier.width(8.dp))
    }
}
