/*
 * Draws one home-menu tile: an image cropped to fill a background of the item's colour, with the
 * item's title optionally drawn in the top-left corner. BaseMenuItem wraps this content and gets
 * the click handler, size, title and text colour.
 */
package ru.dramerex.android.v2.feature.home.menu.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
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
import ru.dramerex.android.v2.feature.home.menu.ext.getBgColor
import ru.dramerex.android.v2.feature.home.menu.ext.getTextColor
import ru.dramerex.android.v2.feature.home.menu.ext.getTextStyle

@Composable
fun RegularMenuItem(
    modifier: Modifier = Modifier,
    item: HomeMenuItem,
    size: HomeMenuItemSize? = null,
    onClick: () -> Unit = { },
) {
    // The item's own itemSize wins; the size argument is used only when itemSize is null.
    BaseMenuItem(
        modifier,
        onClick = onClick,
        size = item.itemSize ?: size,
        bottomTitle = item.title,
        textColor = item.getTextColor(),
    ) {
        // A null colour from getBgColor falls back to transparent, so only the image shows.
        val bgColor = item.getBgColor()

        Box(
            Modifier.background(bgColor ?: Color.Transparent),
        ) {
            // The image has no content description.
            AsyncImage(
                item.icon,
                null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            // Box stacks its children, so this padded layer sits on top of the image.
            Box(Modifier.padding(horizontal = 15.dp, vertical = 10.dp)) {
                // A null showTitle counts as false, and a null title also skips the text.
                if (item.showTitle == true) {
                    item.title?.let {
                        Text(
                            text = it,
                            modifier = Modifier.align(Alignment.TopStart),
                            color = item.getTextColor(),
                            style = item.getTextStyle(),
                        )
                    }
                }
            }
        }
    }
}
