/*
 * Renders a loyalty card from a LoyaltyCardModel that the caller supplies, with colors, texts and
 * the image all taken from that model. Which header appears depends on levelId: level 6 shows the
 * level name over the guest string, and every other level shows the discount percentage over the
 * level name. The bottom row shows the card number and the code only when each is non-null, with a
 * barcode button pushed to the right end. The only state is a remembered interaction source, so
 * the card's body can react to taps without a ripple.
 */
package ru.dramerex.android.v2.feature.loyalty.main

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.getNonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.loyalty.main.model.LoyaltyCardModel

// Draws one loyalty card with its level, name and card details;
// without a card only an empty placeholder of the card's height is shown.

@Composable
fun LoyaltyCard(
    modifier: Modifier = Modifier,
    card: LoyaltyCardModel? = null,
    onClick: () -> Unit = {}
) {
    // With a null card the caller's modifier goes on a blank box instead, so outer layout settings
    // still apply in both branches.
    if (card != null) {
        // The caller's modifier is applied first and then extended with 32 dp side and 5 dp
        // vertical margins outside the card's shape.
        Card(
            modifier = modifier.padding(horizontal = 32.dp, vertical = 5.dp),
            shape = RoundedCornerShape(20.dp),
            border = BorderStroke(0.5.dp, card.borderColor),
            elevation = 5.dp
        ) {
            // The height follows from the width through aspectRatio, because width divided by
            // height equals 1.57; for example, a 314 dp wide body is 200 dp tall.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .aspectRatio(1.57f)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onClick,
                    )
                    .background(card.backgroundColor)
                    .padding(20.dp)
            ) {
                // The top row splits its width 1.5 to 1 between the text column and the image
                // after the 10 dp gap; a 274 dp row gives 264 dp to share, so the text gets 158.4
                // dp and the image 105.6 dp.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Column(
                        modifier = Modifier.weight(1.5f),
                        verticalArrangement = Arrangement.spacedBy(5.dp)
                    ) {
                        // Level 6 takes its own branch, which colors the level name with the
                        // theme's error color and adds the guest string in place of the discount.
                        if (card.levelId == 6) {
                            Text(
                                text = card.levelName,
                                color = AppTheme.colors.error,
                                style = AppTheme.typography.suisseBodyNormal.copy(
                                    fontSize = 16.sp.getNonScaledSp()
                                )
                            )
                            Text(
                                text = card.guestString,
                                color = card.cardNumberTextColor,
                                style = AppTheme.typography.suisseSubheadNormal.copy(
                                    fontSize = 12.sp.getNonScaledSp()
                                )
                            )
                        } else {
                            // The discount value is printed as it comes, followed by a space and a
                            // percent sign.
                            Text(
                                text = "${card.discountAmount} %",
                                color = card.levelTextColor,
                                style = AppTheme.typography.h1.copy(
                                    fontSize = 52.sp.getNonScaledSp(),
                                    platformStyle = PlatformTextStyle(false)
                                )
                            )
                            Text(
                                text = card.levelName,
                                color = card.levelTextColor,
                                style = AppTheme.typography.suisseSubheadNormal.copy(
                                    fontSize = 16.sp.getNonScaledSp(),
                                )
                            )
                        }
                    }
                    // The vector resource id comes from the model, so each level can show a
                    // different picture; horizontal padding keeps it clear of the text and the
                    // edge.
                    Image(
                        imageVector = ImageVector.vectorResource(card.imageId),
                        contentDescription = null,
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 10.dp)
                    )
                }
                // Because the column's height is fixed by the aspect ratio, this weighted spacer
                // takes up all the leftover height and pins the details row to the bottom of the
                // card.
                Spacer(modifier = Modifier.weight(1f))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each detail block appears only when its value is non-null; when both are
                    // missing, the row holds just the barcode button at the right.
                    card.cardNumber?.let { cardNumber ->
                        Column(
                            verticalArrangement = Arrangement.spacedBy(3.dp)
                        ) {
                            Text(
                                text = "Номер карты",
                                color = card.cardNumberTextColor,
                                style = AppTheme.typography.suisseSubheadNormal.copy(
                                    fontSize = 12.sp.getNonScaledSp()
                                )
                            )
                            Text(
                                text = cardNumber,
                                color = card.cardNumberTextColor,
                                style = AppTheme.typography.suisseBodyNormal.copy(
                                    fontSize = 16.sp.getNonScaledSp()
                                )
                            )
                        }
                    }
                    // The value shown here is cardCode, even though the lambda parameter is named
                    // cardNumber.
                    card.cardCode?.let { cardNumber ->
                        Column(
                            verticalArrangement = Arrangement.spacedBy(3.dp)
                        ) {
                            Text(
                                text = "Код",
                                color = card.cardNumberTextColor,
                                style = AppTheme.typography.suisseSubheadNormal.copy(
                                    fontSize = 12.sp.getNonScaledSp()
                                )
                            )
                            Text(
                                text = cardNumber,
                                color = card.cardNumberTextColor,
                                style = AppTheme.typography.suisseBodyNormal.copy(
                                    fontSize = 16.sp.getNonScaledSp()
                                )
                            )
                        }
                    }
                    // The weighted spacer fills any width the detail blocks leave free, pushing
                    // the barcode button to the right end.
                    Spacer(modifier = Modifier.weight(1f))
                    // The padding comes after the border, so the 12 dp space lies inside the
                    // rounded outline around the 24 dp icon.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(10.dp))
                            .border(
                                width = 1.dp,
                                color = if (card.levelId == 3 || card.levelId == 4) Color.White else Color(0xFFcdd4d3),
                                shape = RoundedCornerShape(10.dp),
                            )
                            .padding(12.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_card_barcode),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = if (card.levelId == 3 || card.levelId == 4) Color.White else Color.Black
                        )
                    }
                }
            }
        }
    } else {
        // The placeholder fills the width and is at least 180 dp tall; with no content it stays at
        // that minimum unless the caller's modifier sets something else.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .heightIn(min = 180.dp)
        )
    }
}
