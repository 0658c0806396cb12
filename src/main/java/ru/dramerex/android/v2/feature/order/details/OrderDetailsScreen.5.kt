/*
 * Renders the order details content: one composable lays out a single cart item as a row, and a
 * private one shows a centered notice while an SBP payment is awaited. OrderItems reads only from
 * the CartItemModel it is given and keeps no state, so it recomposes whenever the item changes.
 * Text sizes pass through getNonScaledSp, and colors and typography come from AppTheme.
 */
package ru.dramerex.android.v2.feature.order.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.getNonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.cart.widgets.CartItemModel

@Composable
fun OrderItems(
    modifier: Modifier = Modifier,
    item: CartItemModel,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The same placeholder drawable is shown while the image loads and when loading fails,
            // so a null or broken image URL looks the same as a slow one. The null
            // contentDescription means accessibility services skip the picture.
            AsyncImage(
                model = item.image,
                contentDescription = null,
                modifier = Modifier
                    .size(60.dp)
                    .clip(RoundedCornerShape(10.dp)),
                placeholder = painterResource(R.drawable.placeholder_dish),
                error = painterResource(R.drawable.placeholder_dish),
                contentScale = ContentScale.Crop,
            )
            // weight(1f) gives this column all the width left after the 60dp image, the 14dp gaps
            // and the quantity text. Long names therefore wrap here instead of pushing the
            // quantity off screen.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = item.name,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.colors.redesignPrimaryText,
                    style = AppTheme.typography.suisseBodyMedium.copy(
                        fontSize = 16.sp.getNonScaledSp(),
                        lineHeight = 23.sp.getNonScaledSp()
                    )
                )
                // ifBlank maps empty and whitespace-only values to null, so one null check hides
                // null, "" and "   " alike; for example, " " renders no attributes line.
                val additionalAttributes = item.additionalAttributes?.ifBlank { null }
                if (additionalAttributes != null) {
                    Text(
                        text = additionalAttributes,
                        modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
                        color = AppTheme.colors.redesignSecondaryText,
                        style = AppTheme.typography.suisseBodyNormal.copy(
                            fontSize = 14.sp.getNonScaledSp(),
                            lineHeight = 16.sp.getNonScaledSp()
                        )
                    )
                }
                // The comment gets the same blank-to-null treatment, so an empty comment never
                // shows a bare prefix.
                val comment = item.comment?.ifBlank { null }
                if (comment != null) {
                    Text(
                        text = "Комм: $comment",
                        modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
                        color = AppTheme.colors.redesignPrimaryText,
                        style = AppTheme.typography.suisseSubheadNormal,
                    )
                }
            }
            // Appends a fixed unit suffix to the raw quantity, so a quantity of 2 renders as "2
            // шт.".
            Text(
                text = "${item.quantity} шт.",
                color = AppTheme.colors.redesignSecondaryText,
                style = AppTheme.typography.suisseBodyNormal.copy(fontSize = 14.sp.getNonScaledSp()),
            )
        }
    }
}

/**
 * Fills the available width and centers its text, so a short message sits in the middle of
 * whatever width the caller's modifier allows.
 */
@Composable
private fun SBPAwaitingPaymentText(modifier: Modifier = Modifier) {
    val text = stringResource(R.string.order_details_sbp_awaiting_payment)
    Text(
        text = text,
        modifier = modifier.fillMaxWidth(),
        color = AppTheme.colors.redesignPrimaryText,
        textAlign = TextAlign.Center,
        style = AppTheme.typography.suisseBodyMedium,
    )
}
