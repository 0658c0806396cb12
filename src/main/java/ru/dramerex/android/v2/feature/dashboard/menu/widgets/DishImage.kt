/*
 * One dish photo for a media pager page: the image cropped to fill its bounds, with the dish
 * placeholder while it loads or when it fails. hasStrokes draws a thin border round it.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.widgets

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
fun DishImage(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    hasStrokes: Boolean = true,
) {
    val shape = RoundedCornerShape(20.dp)
    Box(
        modifier = modifier
            .clip(shape)
            .then(if (hasStrokes) Modifier.border(1.dp, AppTheme.colors.borderPrimary, shape) else Modifier)
    ) {
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            placeholder = painterResource(R.drawable.placeholder_dish),
            error = painterResource(R.drawable.placeholder_dish),
            contentScale = ContentScale.Crop,
        )
    }
}
