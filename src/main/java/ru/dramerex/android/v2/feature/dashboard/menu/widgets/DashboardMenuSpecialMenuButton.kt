/*
 * Draws a dashboard card for a special menu: a placeholder strip while loading or without a model,
 * otherwise a rounded gradient card with an image, a title and optional badges. colorFromString
 * turns the model's two colour strings into the gradient. Card taps go to onClick, and taps on the
 * cart button go to onCartClick.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetBadge
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetSmallBadgeButtonWithCart
import ru.dramerex.android.v2.core.ui.widgets.loadingPlaceholder

@Composable
fun DashboardMenuSpecialMenuButton(
    model: DashboardMenuSpecialMenuButtonModel? = null,
    isLoading: Boolean = false,
    onClick: () -> Unit = {},
    onCartClick: () -> Unit = {},
) {
    // Either flag alone gives the placeholder, so the branch below never sees a null model; the
    // strip's height is one sixth of its width.
    if (isLoading || model == null) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(6f)
                .padding(horizontal = 16.dp, vertical = 5.dp)
                .loadingPlaceholder(visible = true)
        )
    } else {
        // Remembered so the same source survives recomposition; with indication set to null below,
        // taps show no ripple.
        val interactionSource = remember { MutableInteractionSource() }

        // A null colour string becomes white, so a model with neither colour gives a plain white
        // card.
        val gradient = listOf(
            colorFromString(model.gradientFrom),
            colorFromString(model.gradientTo)
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick,
                )
        ) {
            // Padding comes before clip and background, so the gradient sits inside the 16 by 7 dp
            // margin while the clickable outer box still covers that margin.
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 7.dp)
                    .fillMaxWidth()
                    .height(70.dp)
                    .align(Alignment.Center)
                    .clip(RoundedCornerShape(20.dp))
                    .background(
                        brush = Brush.linearGradient(gradient)
                    )
            ) {
                AsyncImage(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .clip(RoundedCornerShape(15.0.dp)),
                    model = model.image,
                    contentDescription = null,
                )

                // Drawn after the image, so the title lies over it where they overlap.
                Text(
                    text = model.title,
                    style = AppTheme.typography.h3,
                    color = AppTheme.colors.white,
                    maxLines = 2,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .align(Alignment.CenterStart)
                )

                // Null and zero both hide the cart button; it shares the image's end alignment and
                // is drawn on top of it.
                if (model.itemsCount != null && model.itemsCount > 0) {
                    CfmWidgetSmallBadgeButtonWithCart(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = 10.dp),
                        count = model.itemsCount,
                        onClick = onCartClick
                    )
                }
            }

            // Placed in the outer box, not the clipped card, so the rounded corners do not cut the
            // badge and it can sit in the 7 dp top margin.
            if (model.activeOrdersCount != null && model.activeOrdersCount > 0) {
                CfmWidgetBadge(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(end = 10.dp),
                    count = model.activeOrdersCount.toString()
                )
            }
        }
    }
}

@Composable
fun colorFromString(string: String?): Color {
    if (string == null) return Color.White

    // The string must be in a form parseColor accepts, such as #RRGGBB; otherwise that call throws
    // IllegalArgumentException.
    return Color(android.graphics.Color.parseColor(string))
}
