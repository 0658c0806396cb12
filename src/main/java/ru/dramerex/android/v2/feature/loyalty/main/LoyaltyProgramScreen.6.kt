/*
 * Renders the loyalty bloodlust card as a rounded, elevated Compose card with a full-size box
 * inside. The box's background, the logo tint and the title colour are all chosen from the same
 * finished check on the optional model. The logo sits top-start, the title bottom-start, and a
 * lock icon top-end. A null model is styled like an unfinished one but never gets the lock,
 * because each check compares a nullable Boolean.
 */
package ru.dramerex.android.v2.feature.loyalty.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.loyalty.main.model.LoyaltyBloodLustModel

// Draws a card with a logo, a title and, while the bloodlust model is
// present and not finished, a lock icon.
@Composable
internal fun BloodlustCard(
    modifier: Modifier = Modifier,
    model: LoyaltyBloodLustModel? = null
) {
    // The padding comes after fillMaxWidth on the caller's modifier, so the card's visible width
    // is the parent width minus 64 dp of horizontal margin.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp, vertical = 5.dp),
        shape = RoundedCornerShape(20.dp),
        elevation = 5.dp
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    if (model?.isFinish() == true) {
                        Color(0xFFD62E27)
                    } else {
                        Color(0xFFDBDBDB)
                    }
                ),
        ) {
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.img_zk_logo),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 20.dp, top = 20.dp),
                colorFilter = ColorFilter.tint(
                    color = if (model?.isFinish() == true) {
                        // The logo is tinted white only when the model is finished, and black
                        // otherwise; these branches must stay aligned with the background check
                        // above.
                        Color.White
                    } else {
                        Color.Black
                    }
                )
            )
            Text(
                text = stringResource(R.string.loyalty_bloodlust_card_title),
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 20.dp, bottom = 20.dp),
                color = if (model?.isFinish() == true) {
                    Color.White
                } else {
                    Color(0xFF212121)
                },
                style = AppTheme.typography.suisseSubheadMedium.copy(
                    lineHeight = 24.sp
                )
            )
            // Comparing with false, rather than negating, skips the lock when the model is null,
            // since null == false is false; the lock shows only for a present, unfinished model.
            if (model?.isFinish() == false) {

                Image(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_lock),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 12.dp, end = 12.dp),
                )
            }
        }
    }

}
