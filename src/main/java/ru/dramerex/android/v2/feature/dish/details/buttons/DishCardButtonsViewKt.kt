/*
 * Renders a dish-details card whose colours depend on the cart type. The type is mapped to a
 * DramerexMode, and BezTarelok mode switches the buttons to the BezTarelok palette, while every
 * other mode uses the tertiary and app colours. A label is always shown inside an elevated rounded
 * card. The primary button appears only when a text is supplied, and a dine-in button below the
 * card appears only when showDineIn is true. Clicks go out through callbacks that default to
 * no-ops, so a caller that omits them gets buttons that do nothing.
 */
package ru.dramerex.android.v2.feature.dish.details.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.R
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.toDramerexMode
import ru.dramerex.android.v2.core.ext.getNonScaledSp
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton

// Dish card with a label, an optional primary button and an optional dine-in button.
@Composable
fun AvailableWithOptionsButton(
    modifier: Modifier = Modifier,
    type: CartType = CartType.REGULAR,
    buttonText: String?,
    labelText: String,
    showDineIn: Boolean = false,
    onButtonClicked: () -> Unit = {},
    onTypeSelected: (CartType) -> Unit = {},
) {
    // This mode picks the primary button background: BezTarelok gives bezTarelokPrimaryBg, and any
    // other mode gives tertiaryButtonBg.
    val mode = type.toDramerexMode()

    val bgBezTareliky = when (mode) {
        DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimaryBg
        else -> AppTheme.colors.tertiaryButtonBg
    }

    // The same mapping is computed again here. This colour is the primary button's content colour
    // and also the dine-in button's background, so both buttons change palette together when the
    // mode changes.
    val primaryBezTareliky = when (type.toDramerexMode()) {
        DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimary
        else -> AppTheme.colors.appColor
    }

    // The outer 16 dp padding and background surround both the card and the dine-in button.
    Box(
        modifier = modifier
            .background(AppTheme.colors.background)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(20.dp),
                colors = CardDefaults.cardColors(containerColor = AppTheme.colors.background),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 4.dp
                )
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppTheme.colors.background)
                        .padding(10.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The 14 sp size and 16 sp line height pass through getNonScaledSp instead of
                    // being used as given.
                    val labelStyle =
                        AppTheme.typography.suisseSubheadNormal.copy(
                            fontSize = 14.sp.getNonScaledSp(),
                            lineHeight = 16.sp.getNonScaledSp()
                        )

                    Text(
                        modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                        text = labelText,
                        style = labelStyle,
                        color = AppTheme.colors.redesignPrimaryText
                    )

                    // A null text removes the button entirely and leaves only the label, but an
                    // empty string still draws a 48 dp button.
                    if (buttonText != null) {
                        CfmWidgetPrimaryButton(
                            text = buttonText,
                            modifier = Modifier.height(48.dp),
                            backgroundColor = bgBezTareliky,
                            textColor = primaryBezTareliky,
                            shape = RoundedCornerShape(10.dp),
                            onClick = { onButtonClicked() },
                        )
                    }
                }
            }

            // This button sits in the outer column, 10 dp below the card. Its click ignores the
            // current type and always reports COMPLIMENT_IN_RESTAURANT.
            if (showDineIn) {
                CfmWidgetPrimaryButton(
                    text = "За стол",
                    modifier = Modifier.height(48.dp),
                    backgroundColor = primaryBezTareliky,
                    shape = RoundedCornerShape(10.dp),
                    onClick = {
                        onTypeSelected(CartType.COMPLIMENT_IN_RESTAURANT)
                    },
                )
            }
        }
    }
}

/*
 * Renders a pill-shaped quantity stepper for a dish card as one private composable that keeps no
 * state of its own beyond ripple interaction sources. Taps go straight to the caller's
 * onIncrementCount and onDecrementCount lambdas, so the caller owns the count and must recompose
 * with the new value. A nullable maxCount turns on the limit logic; with null, both limit flags
 * are false and a plain number shows.
 */
// Draws the minus and plus controls around a dish count. When the count is above maxCount,
// the count is shown with an arrow pointing to maxCount.
@Composable
fun QuantitySelector(
    modifier: Modifier = Modifier,
    count: Int,
    maxCount: Int? = null,
    isPromoItem: Boolean = false,
    cartPromoIconColor: Color = AppTheme.colors.redesignPrimaryText,
    onIncrementCount: () -> Unit = {},
    onDecrementCount: () -> Unit = {},
) {
    // Reached uses >= and only drives the dimmed plus tint; for example count 3 with maxCount 3 is
    // reached but not exceeded, so the plain number shows and the plus icon dims.
    val isMaxCountReached: Boolean = maxCount != null && count >= maxCount
    // Exceeded uses strict > and selects the over-limit layout; count 5 with maxCount 3 shows 5,
    // the arrow, then 3.
    val isMaxCountExceeded: Boolean = maxCount != null && count > maxCount
    // The first padding sits outside the clip, so only the inner 6 dp padding lies on the rounded
    // badge background.
    Row(
        modifier = modifier
            .padding(top = 4.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(color = AppTheme.colors.badgeContainer)
            .padding(all = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The minus control has no limit or promo checks and stays clickable at any count,
        // including zero; any lower bound is left to onDecrementCount.
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_cart_minus),
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .clickable(
                    indication = ripple(color = AppTheme.colors.ripple),
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = onDecrementCount,
                ),
            tint = cartPromoIconColor,
        )
        if (isMaxCountExceeded) {
            // Uses the same 37 dp minimum width and 5 dp side padding as the plain count text, so
            // the minus and plus icons keep their spacing when the layout switches.
            Row(
                modifier = Modifier
                    .widthIn(min = 37.dp)
                    .padding(horizontal = 5.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                // The current, over-limit count is drawn in the secondary colour, while maxCount
                // after the arrow uses the primary colour.
                Text(
                    text = "$count",
                    color = AppTheme.colors.redesignSecondaryText,
                    style = AppTheme.typography.suisseSubheadMedium.copy(
                        fontSize = 14.sp.nonScaledSp,
                        lineHeight = 16.sp.nonScaledSp,
                    ),
                )
                Icon(
                    modifier = Modifier
                        .padding(bottom = 2.dp)
                        .width(width = 20.dp)
                        .height(height = 14.dp),
                    imageVector = ImageVector.vectorResource(R.drawable.ic_dish_count_arrow),
                    contentDescription = null,
                    tint = AppTheme.colors.redesignSecondaryText,
                )
                // maxCount is non-null here because isMaxCountExceeded is only true when it is
                // set.
                Text(
                    text = "$maxCount",
                    color = AppTheme.colors.redesignPrimaryText,
                    style = AppTheme.typography.suisseSubheadMedium.copy(
                        fontSize = 14.sp.nonScaledSp,
                        lineHeight = 16.sp.nonScaledSp,
                    ),
                )
            }
        } else {
            // Centre alignment keeps one- and two-digit counts centred within the 37 dp minimum
            // width.
            Text(
                modifier = Modifier
                    .widthIn(min = 37.dp)
                    .padding(horizontal = 5.dp),
                text = "$count",
                color = AppTheme.colors.redesignPrimaryText,
                style = AppTheme.typography.suisseSubheadMedium.copy(
                    fontSize = 14.sp.nonScaledSp,
                    lineHeight = 16.sp.nonScaledSp,
                ),
                textAlign = TextAlign.Center,
            )
        }
        // Only isPromoItem removes the click handler; when the max count is reached the plus keeps
        // its handler and only its tint changes to half-transparent secondary text.
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_cart_plus),
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .then(
                    if (isPromoItem) Modifier
                    else Modifier.clickable(
                        indication = ripple(color = AppTheme.colors.ripple),
                        interactionSource = remember { MutableInteractionSource() },
                        onClick = onIncrementCount
                    )
                ),
            tint = if (!isPromoItem && !isMaxCountReached) cartPromoIconColor
            else AppTheme.colors.redesignSecondaryText.copy(alpha = 0.5f)
        )
    }
}
