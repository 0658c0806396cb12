/*
 * Draws the restaurant photo as a cropped, rounded banner in a lazy list item, loading it from the
 * URL in the screen state with Coil's AsyncImage. The class is itself the item content lambda, so
 * the list passes its LazyItemScope receiver to invoke as the argument.
 */
package ru.dramerex.android.v2.feature.ontable.menu

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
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

/**
 * Renders the restaurant photo card at the top of the on-table menu list.
 */
internal class RestaurantPhotoItemContent(
    private val state: OnTableMenuScreenState,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The same drawable serves as placeholder and error image, so a slow load and a failed one
        // look identical. Padding comes before aspectRatio, so the 2:1 ratio applies to the padded
        // width: on a 400dp screen with 16dp side padding the image is 368 by 184dp.
        AsyncImage(
            model = state.restaurantUrlPhoto,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimensions.paddingHorizontal)
                .padding(bottom = 4.dp)
                .aspectRatio(2f)
                .clip(RoundedCornerShape(12.dp)),
            contentScale = ContentScale.Crop,
            placeholder = painterResource(R.drawable.placeholder_restaurant),
            error = painterResource(R.drawable.placeholder_restaurant),
        )
    }
}
