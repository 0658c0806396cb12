/*
 * Draws a home-menu tile for an item that can go into the cart. BaseMenuItem provides the frame,
 * the tile click and the title, and the content lambda stacks a background colour, a cropped
 * image, an optional inside title and a cart control on top of it. The tile size is taken from the
 * item first, and the caller's size is used only when the item has none. The caller supplies the
 * cart count, and cart taps go to onCartClicked instead of the tile's onClick.
 */
package ru.dramerex.android.v2.feature.home.menu.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import ru.dramerex.android.service.dto.HomeMenuItem
import ru.dramerex.android.service.dto.HomeMenuItemSize
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetClickableBadge
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetSmallBadgeButtonWithCart
import ru.dramerex.android.v2.feature.home.menu.ext.getBgColor
import ru.dramerex.android.v2.feature.home.menu.ext.getTextColor
import ru.dramerex.android.v2.feature.home.menu.ext.getTextStyle

@Composable
fun CartMenuItem(
    modifier: Modifier = Modifier,
    item: HomeMenuItem,
    size: HomeMenuItemSize? = null,
    itemsCount: Int? = null,
    onClick: () -> Unit = {},
    onCartClicked: () -> Unit = {},
) {
    // The item's own size wins over the parameter. For example, an item with a null itemSize and
    // size = FullWidth gets FullWidth here.
    BaseMenuItem(
        modifier = modifier,
        onClick = onClick,
        size = item.itemSize ?: size,
        bottomTitle = item.title,
        textColor = item.getTextColor()
    ) {
        // When getBgColor returns null the background is transparent, so only the image shows
        // behind the content.
        Box(
            modifier = Modifier.background(
                color = item.getBgColor() ?: Color.Transparent
            ),
            contentAlignment = Alignment.TopStart
        ) {
            // Drawn first so the title and cart controls sit on top of it. Crop fills the whole
            // tile and trims any overflow.
            AsyncImage(
                model = item.icon,
                modifier = Modifier.fillMaxSize(),
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // This checks item.itemSize, not the fallback size. An item with a null itemSize
                // never gets the inside title, even when the caller passes a size that supports
                // it.
                if (item.showTitle == true && item.itemSize?.isSupportInsideTitle() == true) {
                    item.title?.let {
                        // Takes the left 70% of the tile's width, padded from the top-start
                        // corner.
                        Text(
                            modifier = Modifier
                                .align(Alignment.TopStart)
                                .fillMaxWidth(0.7f)
                                .padding(
                                    horizontal = 15.dp,
                                    vertical = 10.dp
                                ),
                            text = it,
                            color = item.getTextColor(),
                            style = item.getTextStyle(),
                        )
                    }
                }
                // A full-width item flagged alwaysShowCart always shows the bottom-start cart
                // button, whether or not a count was given.
                if (item.itemSize == HomeMenuItemSize.FullWidth &&
                    item.additionalProperties?.alwaysShowCart == true
                ) {
                    CfmWidgetSmallBadgeButtonWithCart(
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(
                                horizontal = 15.dp,
                                vertical = 10.dp
                            ),
                        count = itemsCount?: 0,
                        onClick = onCartClicked
                    )
                } else {
                    // Outside the always-show case, a null itemsCount hides the badge entirely. A
                    // count of 0 still shows the text "0".
                    itemsCount?.let {
                        CfmWidgetClickableBadge(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(end = 5.dp),
                            count = it.toString(),
                            onClick = onCartClicked
                        )
                    }
                }
            }
        }
    }
}
