/*
 * Draws a full-width, clickable rounded tooltip telling the user that some dishes are unavailable
 * and must be removed before ordering, optionally with a downward arrow under it. Taps on the box
 * go to onClick without a ripple, because the click has no indication. The box and the arrow share
 * one theme colour, so they read as a single shape.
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
fun CartUnavailableDishesTooltip(
    modifier: Modifier = Modifier,
    showArrow: Boolean,
    onClick: () -> Unit = {}
) {
    // The width comes from the screen rather than the parent, so the tooltip is always 40dp
    // narrower than the screen. For example, a 360dp screen gives 320dp, which leaves 20dp on each
    // side once it is centred.
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    val tooltipWidth = screenWidth - 40.dp

    // The 8dp bottom padding applies only when there is no arrow. With the arrow, the icon itself
    // supplies the gap below the box.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = if (showArrow) 0.dp else 8.dp)
    ) {
        // Box with tooltip content
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .width(tooltipWidth)
                .clip(RoundedCornerShape(20.dp))
                .background(AppTheme.colors.cartLeftDishesTooltipBg)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick
                )
                .padding(horizontal = 10.dp, vertical = 15.dp),
        ) {
            // The two-line message is fixed in the code rather than taken from string resources.
            Text(
                text = "Некоторые блюда недоступны\nЧтобы оформить заказ, удалите их из корзины",
                color = AppTheme.colors.white,
                style = AppTheme.typography.suisseBodyNormal,
            )
        }

        // Arrow below the tooltip, shown only when requested
        if (showArrow) {
            // The triangle drawable is rotated 180 degrees and tinted with the tooltip background,
            // so it shows as an arrow hanging from the box.
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_dish_left_triangle),
                contentDescription = null,
                modifier = Modifier.rotate(180f),
                tint = AppTheme.colors.cartLeftDishesTooltipBg,
            )
        }
    }
}
