/*
 * Draws a rounded banner row with a small icon, a message that fills the free width and a trailing
 * action chip, all read from a LowCostDeliveryModel. Taps on the row or the icon call onClick, and
 * taps on the chip call onButtonClick.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.cart.widgets.LowCostDeliveryModel

@Composable
private fun LowCostDeliveryInfoView(
    modifier: Modifier = Modifier,
    model: LowCostDeliveryModel,
    onButtonClick: () -> Unit = {},
    onClick: () -> Unit = {},
) {
    val backgroundColor = AppTheme.colors.lowCostDeliveryInfoItemBg

    // Remembered so the row's clickable keeps the same source across recompositions; with
    // indication set to null, the row shows no press feedback.
    val interactionSource = remember { MutableInteractionSource() }

    // Modifier order matters: the top padding sits outside the clip, so it acts as an outer
    // margin. Clipping comes before background so the fill has rounded corners, and the later
    // paddings fall inside the click area.
    Row(
        modifier = modifier
            .padding(top = 6.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(color = backgroundColor)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick,
            )
            .padding(vertical = 6.dp)
            .padding(end = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Calls the same onClick as the row, so tapping the icon does the same thing as tapping
        // the banner.
        IconButton(onClick = onClick) {
            ImageComponent(
                res = R.drawable.ic_delivery_info_white_24dp,
                modifier = Modifier.size(16.dp)
            )
        }

        // Weight 1f gives the message all width left after the icon and chip, so long text wraps
        // instead of squeezing the chip.
        Text(
            text = model.text,
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.redesignPrimaryText,
            style = AppTheme.typography.suisseCaption.copy(
                fontSize = 12.sp.nonScaledSp,
                lineHeight = 14.sp.nonScaledSp,
                lineBreak = LineBreak.Simple
            )
        )

        // The chip's clickable sits inside the row's clickable, so taps on it reach onButtonClick
        // rather than onClick. It has its own remembered source and a ripple.
        Box(
            modifier = Modifier
                .padding(start = 12.dp)
                .clip(shape = RoundedCornerShape(10.dp))
                .background(color = AppTheme.colors.lowCostDeliveryInfoButtonBg)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = AppTheme.colors.ripple),
                    onClick = onButtonClick,
                )
                .padding(horizontal = 10.dp, vertical = 6.dp),
            contentAlignment = Alignment.Center
        ) {
            // maxLines = 1 keeps the chip one line tall whatever the label length.
            Text(
                text = model.buttonText,
                color = AppTheme.colors.greenTextPrimary,
                maxLines = 1,
                style = AppTheme.typography.suisseText16.copy(
                    fontSize = 14.sp.nonScaledSp,
                    lineHeight = 16.sp.nonScaledSp
                )
            )
        }
    }
}
