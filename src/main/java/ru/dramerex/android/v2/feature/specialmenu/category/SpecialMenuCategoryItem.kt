/*
 * Renders one special-menu category as a rounded, tappable card: a cropped image on top, then a
 * row with the category name, its date interval and an optional cart badge. A tap anywhere on the
 * card calls onClick, while the badge gets onCartClicked. Every shown value comes from
 * SpecialMenuCategoryItemData, and the only state held is the remembered interaction source.
 */
package ru.dramerex.android.v2.feature.specialmenu.category

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetSmallBadgeButtonWithCart

@Composable
fun SpecialMenuCategoryItem(
    data: SpecialMenuCategoryItemData,
    onClick: () -> Unit,
    onCartClicked: () -> Unit,
) {
    // remember keeps one MutableInteractionSource across recompositions, so the ripple's press
    // state survives when the card is redrawn.
    val interactionSource = remember { MutableInteractionSource() }

    // clip comes before clickable so the ripple stays inside the 20dp rounded corners. The 5%
    // black ripple keeps the press highlight faint.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(20.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = Color.Black.copy(alpha = 0.05f)),
                onClick = onClick
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The image fills the card's width, and aspectRatio(2f) makes its height half of that, so
        // a 320dp card gets a 160dp image. Crop fills that box, and one drawable serves as both
        // the loading placeholder and the error image.
        AsyncImage(
            model = data.imageUrl,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f)
                .clip(RoundedCornerShape(20.dp)),
            contentDescription = null,
            placeholder = painterResource(R.drawable.placeholder_univelsal),
            error = painterResource(R.drawable.placeholder_univelsal),
            contentScale = ContentScale.Crop
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 5.dp, bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // weight(1f) gives the text column all width left after the badge and spacing, so long
            // names wrap instead of pushing the badge off.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 3.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(
                    text = data.categoryName,
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.suisseH3
                )

                Text(
                    text = data.dateInterval,
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.suisseSubheadNormal
                )
            }

            // The cart badge is shown only when the category has items in the cart
            data.cartItemsCount?.let {
                // it is the non-null count, and the badge has its own callback, separate from the
                // card's onClick.
                CfmWidgetSmallBadgeButtonWithCart(
                    Modifier.padding(end = 5.dp),
                    it,
                    onCartClicked
                )
            }
        }
    }
}
