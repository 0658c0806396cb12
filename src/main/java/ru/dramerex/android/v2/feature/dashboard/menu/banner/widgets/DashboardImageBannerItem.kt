/*
 * Draws a clickable image banner as wide as the screen minus 40dp, with the model's text laid over
 * the top-left of the image. The image comes from the model's drawable resource if set, otherwise
 * from imageUrl, and Coil loads it and clips it to 12dp rounded corners. A tap hands the whole
 * model back to onClick and shows no ripple.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.banner.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.dashboard.menu.banner.data.DashboardImageBannerModel

@Composable
fun DashboardImageBannerItem(
    item: DashboardImageBannerModel,
    isGradient: Boolean = false,
    onClick: (DashboardImageBannerModel) -> Unit = {}
) {
    val context = LocalConfiguration.current
    // On a 360dp-wide screen this gives 320dp, shared by the Box and the image.
    val width = context.screenWidthDp.dp - 40.dp
    val interactionSource = remember { MutableInteractionSource() }
    // Keyed on item and onClick, so clickable gets the same lambda across recompositions until
    // either one changes.
    val onClickCallback = remember(item, onClick) { { onClick(item) } }

    Box(
        modifier = Modifier
            .fillMaxHeight()
            .width(width)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClickCallback
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The drawable id wins over imageUrl when both are set. With isGradient, FillHeight scales
        // the image to the height and keeps its aspect ratio. Otherwise FillBounds stretches it to
        // fill the full width and height.
        AsyncImage(
            model = item.drawable ?: item.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .width(width)
                .clip(RoundedCornerShape(12.dp)),
            contentScale = if (isGradient) ContentScale.FillHeight else ContentScale.FillBounds,
        )

        // Declared after the image, so the Box draws it on top, 16dp below the top edge at the
        // start side.
        Text(
            text = item.text,
            modifier = Modifier.padding(top = 16.dp),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.h2.copy(fontWeight = FontWeight.Bold)
        )
    }
}
