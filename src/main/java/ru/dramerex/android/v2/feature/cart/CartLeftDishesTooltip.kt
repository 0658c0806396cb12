/*
 * Renders a tooltip that lists cart dishes whose remaining count has changed, with an optional
 * pointer triangle above it and a single dismiss button. CartLeftDishesTooltip centres a column
 * narrower than the screen. It draws the triangle at the column's top right when asked, then a
 * rounded panel holding a heading, one line per entry of positions and the button. Each line's
 * text comes from buildPositionText, which reads plural resources for that entry. No state is kept
 * beyond the button's interaction source, and the caller decides visibility and what the click
 * does.
 */
package ru.dramerex.android.v2.feature.cart

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
fun CartLeftDishesTooltip(
    modifier: Modifier = Modifier,
    positions: List<CartLeftDishesTooltipData>,
    showTriangle: Boolean,
    onButtonClick: () -> Unit,
) {
    // Width is the screen width minus 40dp, so on a 360dp-wide screen the tooltip is 320dp,
    // leaving 20dp on each side once the Box centres it.
    val width = LocalConfiguration.current.screenWidthDp.dp - 40.dp
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Column(modifier = Modifier.width(width)) {
            // The triangle is end-aligned with 20dp end padding and tinted with the panel's
            // background colour, so it joins the bubble visually.
            if (showTriangle) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_dish_left_triangle),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(end = 20.dp),
                    tint = AppTheme.colors.cartLeftDishesTooltipBg
                )
            }
            // This plain Int is reused as dp for the panel padding, the button corner radius and
            // the button's vertical padding, which keeps those three equal.
            val padding = 10
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(20.dp))
                    .background(AppTheme.colors.cartLeftDishesTooltipBg)
                    .padding(padding.dp)
            ) {
                Text(
                    text = "Некоторые блюда раскупили",
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = AppTheme.colors.white,
                    style = AppTheme.typography.suisseBodyMedium,
                )
                // An empty positions list still shows the heading and the button, just with no
                // dish lines.
                for (data in positions) {
                    val text = buildPositionText(data)
                    Text(
                        text = text,
                        modifier = Modifier.padding(bottom = 4.dp),
                        color = AppTheme.colors.white,
                        style = AppTheme.typography.suisseSubheadNormal,
                    )
                }
                // Remembered so the ripple's interaction state survives recomposition.
                val buttonInteractionSource = remember { MutableInteractionSource() }
                // clip comes before clickable so the ripple stays inside the rounded corners, and
                // the padding after clickable makes the padded area part of the touch target.
                Box(
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .clip(RoundedCornerShape(padding.dp))
                        .background(Color.White.copy(alpha = 0.2f))
                        .clickable(
                            interactionSource = buttonInteractionSource,
                            indication = ripple(
                                color = Color.Black.copy(alpha = 0.1f)
                            ),
                            onClick = onButtonClick,
                        )
                        .padding(horizontal = 16.dp, vertical = padding.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text(
                        text = "Хорошо",
                        color = AppTheme.colors.white,
                        style = AppTheme.typography.suisseSubheadMedium,
                    )
                }
            }
        }
    }
}

@Composable
private fun buildPositionText(
    data: CartLeftDishesTooltipData,
): String {
    // data.left both selects the plural form and fills the format argument, so both phrases agree;
    // for example, left = 2 picks each resource's form for 2.
    val positions = pluralStringResource(R.plurals.dish_positions, data.left, data.left)
    val spotEnded = pluralStringResource(R.plurals.positions_ended, data.left, data.left)
    // The dish name is placed in guillemets between the two plural phrases.
    return "$positions блюда «${data.name}» $spotEnded"
}
