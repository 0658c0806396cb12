/*
 * Two stateless Compose views for the promo-code flow: a confirmation screen shown once a code is
 * applied, and a loading placeholder. PromoCodeApplied stacks a centered column from top to
 * bottom: an image, a fixed heading, an optional description, then a divider and a primary button
 * that calls onCloseClick. LoadingPromoCodeView wraps the shared progress widget in a full-width
 * column. Callers drive both entirely through parameters, and nothing is remembered between
 * recompositions.
 */
package ru.dramerex.android.v2.feature.loyalty.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicatorWithBackground

/**
 * imageUrl and text only decide which pieces appear, and the button calling onCloseClick is the
 * only way this view reports anything back.
 */
@Composable
fun PromoCodeApplied(
    text: String? = null,
    imageUrl: String? = null,
    onCloseClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = AppTheme.dimensions.paddingHorizontal,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A non-null URL always wins; the bundled success vector is used only when imageUrl is
        // null.
        if (imageUrl != null) {
            // clip comes after padding, so the rounded 30 dp corners bound the image below the 45
            // dp gap rather than the gap itself.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .width(200.dp)
                    .padding(top = 45.dp)
                    .clip(RoundedCornerShape(30.dp))
            )
        } else {
            // The 45 dp top padding sits inside the 120 dp size, leaving the vector a 120 by 75 dp
            // area.
            Image(
                modifier = Modifier
                    .size(120.dp)
                    .padding(top = 45.dp),
                imageVector = ImageVector.vectorResource(R.drawable.ic_promo_success),
                contentDescription = null,
            )
        }
        Text(
            text = "Промокод применён",
            modifier = Modifier.padding(top = 20.dp),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.suisseBodyMedium.copy(
                fontSize = 18.sp,
            )
        )
        // A null text omits this line entirely, so the heading is followed directly by the button
        // block.
        text?.let {
            Text(
                text = it,
                modifier = Modifier.padding(top = 10.dp),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.suisseSubheadNormal
            )
        }
        // Start alignment overrides the parent's centering for the divider and button, and the 100
        // dp gap separates them from the message.
        Column(
            modifier = Modifier.padding(top = 100.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Divider(
                color = AppTheme.colors.textSecondary.copy(alpha = 0.1f),
            )
            CfmWidgetPrimaryButton(
                text = "Отлично",
                modifier = Modifier.padding(
                    start = 20.dp,
                    top = 20.dp,
                    end = 20.dp,
                    bottom = 40.dp,
                ),
                onClick = onCloseClick,
            )
        }
    }
}

@Composable
fun LoadingPromoCodeView(modifier: Modifier = Modifier) {
    Column(
        modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the top corners are rounded at 16 dp, so the indicator's bottom edge stays square.
        CfmWidgetProgressIndicatorWithBackground(
            Modifier.clip(
                RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                )
            )
        )
    }
}
