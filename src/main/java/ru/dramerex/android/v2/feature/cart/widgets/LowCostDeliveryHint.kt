/*
 * Draws a tinted strip with a caption on the left and a rounded green button on the right whose
 * tap calls onClick. The texts come from LowCostDeliveryModel, and the caller may override
 * padding, shape and background colour.
 */
package ru.dramerex.android.v2.feature.cart.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * The default shape keeps the top corners square and rounds only the bottom by 20dp. The default
 * onClick does nothing, so the button still ripples but has no effect unless a handler is passed.
 */
@Composable
fun LowCostDeliveryHint(
    modifier: Modifier,
    model: LowCostDeliveryModel,
    values: PaddingValues = PaddingValues(start = 12.dp, top = 20.dp, end = 12.dp, bottom = 12.dp),
    shape: RoundedCornerShape = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 20.dp, bottomStart = 20.dp),
    backgroundColor: Color = AppTheme.colors.lowCostDeliveryCartItemBg,
    onClick: () -> Unit = {},
) {
    // Clip comes before background so the fill follows the shape, and padding comes last so it
    // sits inside the coloured area.
    Row(
        modifier = modifier
            .clip(shape)
            .background(backgroundColor)
            .padding(
                values
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A weight of 1 gives the caption all the width the button leaves, so the button keeps its
        // natural size at the row's end.
        Text(
            modifier = Modifier.weight(1f),
            text = model.text,
            color = AppTheme.colors.greenTextPrimary,
            style = AppTheme.typography.suisseCaption.copy(
                fontSize = 12.sp.nonScaledSp,
                lineHeight = 14.sp.nonScaledSp
            )

        )
        // Remembered so the same interaction source and its press state survive recomposition.
        val source = remember { MutableInteractionSource() }
        // The 12dp start padding comes before clip, so it leaves a gap outside the button. Clip
        // precedes background and clickable, so the fill and the ripple stay within the 10dp
        // corners. The inner padding follows clickable, so the whole padded area is tappable.
        Box(
            Modifier
                .padding(start = 12.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(AppTheme.colors.greenButtonBg)
                .clickable(
                    interactionSource = source,
                    indication = ripple(
                        color = AppTheme.colors.ripple
                    ),
                    onClick = onClick
                )
                .padding(horizontal = 10.dp, vertical = 6.dp),
            contentAlignment = Alignment.Center
        ) {
            // Kept to one line so a long label cannot make the button taller.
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
