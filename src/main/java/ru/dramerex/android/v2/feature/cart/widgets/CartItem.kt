/*
 * Renders the cart's rows with Jetpack Compose: a row for an orderable dish, a dimmed row for an
 * unavailable dish, a speech-bubble comment, and a card for a suggested dish. AvailableCartItem
 * builds its controls row from the private CommentButton and QuantitySelector and, when a comment
 * exists, appends CartCommentItem below. All data comes from the models passed in (CartItemModel,
 * CartSuggestedDishModel), and user actions go out through the callbacks, so no state is kept here
 * beyond remembered interaction sources and lambdas. Images load through Coil, with the same
 * placeholder shown while loading and on error.
 */
package ru.dramerex.android.v2.feature.cart.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import ru.dramerex.android.R
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetMiniButton
import ru.dramerex.android.v2.feature.cart.ReplaceDishView

/**
 * Shows one orderable cart line: a thumbnail, then a column with the name, optional attributes,
 * and a controls row holding the comment button, the quantity selector and the price. The saved
 * comment, if any, is drawn as a bubble under the whole row. onMinus and onPlus are forwarded to
 * QuantitySelector unchanged, so any limit on the quantity is enforced there and by the caller.
 */
@Composable
fun AvailableCartItem(
    modifier: Modifier = Modifier,
    item: CartItemModel,
    onComment: () -> Unit = {},
    onMinus: () -> Unit = {},
    onPlus: () -> Unit = {},
) {
    Column(
        modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background)
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            // Width 100dp with aspect ratio 1.45 gives a height of about 69dp (100 / 1.45); the
            // same size is used for unavailable rows so both kinds of line line up.
            AsyncImage(
                model = item.image,
                contentDescription = null,
                modifier = Modifier
                    .width(100.dp)
                    .aspectRatio(1.45f)
                    .clip(RoundedCornerShape(10.dp)),
                placeholder = painterResource(R.drawable.placeholder_dish),
                error = painterResource(R.drawable.placeholder_dish),
                contentScale = ContentScale.Crop,
            )

            // weight(1f) lets the text column take all width left after the 100dp image and the
            // 14dp gap.
            Column(Modifier.weight(1f)) {
                Text(
                    text = item.name,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.colors.redesignPrimaryText,
                    style = AppTheme.typography.suisseSubheadMedium.copy(
                        fontSize = 14.sp.nonScaledSp,
                        lineHeight = 16.sp.nonScaledSp,
                    ),
                )

                // Null, empty or whitespace-only attributes produce no Text at all, so no 4dp
                // padding is left behind.
                item.additionalAttributes
                    ?.takeIf(String::isNotBlank)
                    ?.let { additionalAttributes ->
                        Text(
                            text = additionalAttributes,
                            modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
                            color = AppTheme.colors.redesignSecondaryText,
                            style = AppTheme.typography.suisseXSNormal.copy(
                                fontSize = 12.sp.nonScaledSp,
                                lineHeight = 16.sp.nonScaledSp,
                            ),
                        )
                    }

                // The 14dp top padding makes up for the missing attributes line. With attributes
                // "300 g" the padding is 0dp; with null or "  " it is 14dp, which keeps the
                // controls lower under a lone name.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = if (item.additionalAttributes.isNullOrBlank()) 14.dp else 0.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // When comments are disabled the button is not composed, and the selector
                    // moves to the start of the row.
                    if (item.isCommentEnabled) {
                        CommentButton(onClick = onComment)
                    }
                    QuantitySelector(
                        quantity = item.quantity,
                        left = item.left,
                        leftFromPreCheck = item.leftFromPreCheck,
                        compliment = item.isCompliment,
                        onPlus = onPlus,
                        onMinus = onMinus,
                    )
                    // weight(1f) together with TextAlign.End makes the price fill the rest of the
                    // row, so it always sits against the right edge whatever the selector's width.
                    Text(
                        text = item.price,
                        modifier = Modifier.weight(1f),
                        color = AppTheme.colors.redesignPrimaryText,
                        textAlign = TextAlign.End,
                        style = AppTheme.typography.suisseSubheadNormal.copy(
                            fontSize = 14.sp.nonScaledSp,
                        ),
                    )
                }
            }
        }
        // Blank comments are skipped. enabled = false turns off the bubble's click, so in this row
        // onComment can only be reached through the comment button.
        item.comment
            ?.takeIf(String::isNotBlank)
            ?.let { comment ->
                CartCommentItem(comment = comment, enabled = false, onClick = onComment)
            }
    }
}

/**
 * Shows a dish that cannot be ordered, with no quantity controls: the image and name are drawn at
 * half opacity. When showReplace is true, a ReplaceDishView the same size as the thumbnail comes
 * first and calls onRemind with this item.
 */
@Composable
fun UnavailableCartItem(
    modifier: Modifier = Modifier,
    item: CartItemModel,
    showReplace: Boolean,
    onRemind: (CartItemModel) -> Unit = {},
) {
    // IntrinsicSize.Max makes the row as tall as its tallest child, so the text column's
    // fillMaxHeight has a bounded height to fill.
    Row(
        modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .background(AppTheme.colors.background),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        if (showReplace) {
            // Remembering with item and onRemind as keys keeps the same lambda instance across
            // recompositions until one of them changes.
            val onReplace = remember(item, onRemind) { { onRemind(item) } }
            ReplaceDishView(modifier = Modifier
                .width(100.dp)
                .aspectRatio(1.45f), onClick = onReplace)
        }
        AsyncImage(
            model = item.image,
            contentDescription = null,
            modifier = Modifier
                .width(100.dp)
                .aspectRatio(1.45f)
                .clip(RoundedCornerShape(10.dp)),
            placeholder = painterResource(R.drawable.placeholder_dish),
            error = painterResource(R.drawable.placeholder_dish),
            contentScale = ContentScale.Crop,
            alpha = 0.5f,
        )

        // SpaceBetween, inside the intrinsic-height row, places the name at the top and the
        // attributes at the bottom edge of the image.
        Column(Modifier.fillMaxWidth().fillMaxHeight(), verticalArrangement = Arrangement.SpaceBetween) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(20.dp)) {
                Text(
                    text = item.name,
                    modifier = Modifier
                        .weight(1f)
                        .alpha(0.5f),
                    color = AppTheme.colors.redesignPrimaryText,
                    style = AppTheme.typography.suisseSubheadMedium.copy(
                        fontSize = 14.sp.nonScaledSp,
                        fontWeight = FontWeight(600),
                    ),
                )
            }
            // Here attributes are shown whenever they are non-null, without the blank check used
            // in AvailableCartItem, and without dimming.
            item.additionalAttributes?.let { additionalAttributes ->
                Text(
                    text = additionalAttributes,
                    modifier = Modifier
                        .padding(bottom = 4.dp),
                    color = AppTheme.colors.redesignPrimaryText,
                    style = AppTheme.typography.suisseSubheadNormal,
                )
            }
        }
    }
}

/**
 * Draws a comment as a speech bubble: a small tinted image above a rounded box, both in the
 * badgeContainer color so they look like one shape. Text is cut to two lines with an ellipsis. The
 * whole column is the tap target while enabled is true.
 */
@Composable
fun CartCommentItem(comment: String, enabled: Boolean = true, onClick: () -> Unit = {}) {
    // indication = null means a tap gives no ripple or other visual feedback, and the remembered
    // interaction source is needed only to pass that parameter.
    Column(
        Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            enabled = enabled,
            onClick = onClick,
        ),
    ) {
        // Start padding of 12dp matches the box's horizontal padding, and the 3dp downward offset
        // makes the image overlap the box's top edge so no gap shows.
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.ic_pipka),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 12.dp)
                .offset(y = 3.dp),
            colorFilter = ColorFilter.tint(AppTheme.colors.badgeContainer),
        )
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(AppTheme.colors.badgeContainer)
                .padding(horizontal = 12.dp, vertical = 10.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            Text(
                text = comment,
                color = AppTheme.colors.redesignPrimaryText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTheme.typography.suisseSubheadNormal,
            )
        }
    }
}

/**
 * Draws the minus button, the count and the plus button in a rounded pill. When the order is
 * larger than the remaining stock, the count changes to "quantity, arrow, left" and the plus
 * button is turned off. Minus is always clickable; any lower limit is left to onMinus.
 */
@Composable
private fun QuantitySelector(
    modifier: Modifier = Modifier,
    quantity: Int,
    left: Int? = null,
    leftFromPreCheck: Int? = null,
    compliment: Boolean = false,
    onPlus: () -> Unit = {},
    onMinus: () -> Unit = {},
) {
    Row(
        modifier = modifier
            .padding(top = 4.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(AppTheme.colors.badgeContainer)
            .padding(6.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_cart_minus),
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = AppTheme.colors.ripple),
                    onClick = onMinus,
                ),
            tint = AppTheme.colors.redesignPrimaryText
        )

        // When more is ordered than is left, show "quantity -> left" instead of the plain count
        val isEnoughLeft = left == null || quantity <= left
        // The pre-check count blocks adding only when it is present and zero or below: null gives
        // true, 2 gives true, 0 gives false.
        val isEnoughLeftPreCheck = leftFromPreCheck?.let { it > 0 } ?: true
        // Example: quantity 2 with left 5, or with left null, shows "2"; quantity 3 with left 1
        // shows "3 → 1". There the old count is grey and the available amount is drawn in the
        // primary color.
        if (isEnoughLeft) {
            // A minimum width of 37dp keeps the pill from becoming narrower for short counts.
            Text(
                text = "$quantity",
                modifier = Modifier
                    .widthIn(min = 37.dp)
                    .padding(horizontal = 5.dp),
                color = AppTheme.colors.redesignPrimaryText,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.suisseSubheadMedium.copy(
                    fontSize = 14.sp.nonScaledSp,
                ),
            )
        } else {
            Row(
                modifier = Modifier
                    .widthIn(min = 37.dp)
                    .padding(horizontal = 5.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "$quantity",
                    color = AppTheme.colors.redesignSecondaryText,
                    style = AppTheme.typography.suisseSubheadMedium.copy(
                        fontSize = 14.sp.nonScaledSp,
                    ),
                )
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_dish_count_arrow),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(bottom = 2.dp)
                        .width(20.dp)
                        .height(14.dp),
                    tint = AppTheme.colors.redesignSecondaryText,
                )
                // This branch runs only when left is non-null (a null left sets isEnoughLeft), so
                // the text never shows "null".
                Text(
                    text = "$left",
                    color = AppTheme.colors.redesignPrimaryText,
                    style = AppTheme.typography.suisseSubheadMedium.copy(
                        fontSize = 14.sp.nonScaledSp,
                    ),
                )
            }
        }

        // Plus is allowed only for a non-compliment item with enough stock and with enough
        // pre-check stock. Example: compliment = false, quantity 1, left 4, leftFromPreCheck 0
        // gives false, so the icon turns grey and does not react.
        val canIncrease = !compliment && isEnoughLeft && isEnoughLeftPreCheck
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_cart_plus),
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .then(
                    if (canIncrease) {
                        // When increasing is not allowed, no clickable modifier is added, so taps
                        // are ignored and no ripple appears; the grey tint is the only sign that
                        // the button is off.
                        Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(color = AppTheme.colors.ripple),
                            onClick = onPlus,
                        )
                    } else {
                        Modifier
                    }
                ),
            tint = if (canIncrease) AppTheme.colors.redesignPrimaryText else AppTheme.colors.redesignSecondaryText,
        )
    }
}

/**
 * Round button that opens comment editing through onClick. Clipping to a circle before clickable
 * keeps the faint black ripple inside the circle.
 */
@Composable
private fun CommentButton(onClick: () -> Unit = {}) {
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.Black.copy(alpha = 0.05f)),
                onClick = onClick
            )
            .background(AppTheme.colors.badgeContainer)
            .padding(6.dp),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_cart_dish_comment),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = AppTheme.colors.redesignPrimaryText,
        )
    }
}

/**
 * Card for a dish suggested in the cart: a 160×110dp image, the name cut to one line, the summary,
 * and an add button. Tapping the card and tapping the button both call the same onClick. In
 * BezTarelok mode the button uses that mode's theme colors; in every other mode it receives null
 * colors and keeps the button's defaults.
 */
@Composable
fun SuggestedDishItem(
    modifier: Modifier = Modifier,
    item: CartSuggestedDishModel,
    mode: DramerexMode = DramerexMode.Regular,
    onClick: () -> Unit = {},
) {
    // Because the padding comes before clickable, the 3dp at the bottom is outside the tap area
    // and the ripple.
    Column(
        modifier = modifier
            .width(160.dp)
            .clip(RoundedCornerShape(20.dp))
            .padding(bottom = 3.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.Black.copy(alpha = 0.05f)),
                onClick = onClick
            )
    ) {
        AsyncImage(
            model = item.image,
            contentDescription = null,
            modifier = Modifier
                .width(160.dp)
                .height(110.dp)
                .clip(RoundedCornerShape(20.dp)),
            placeholder = painterResource(R.drawable.placeholder_dish),
            error = painterResource(R.drawable.placeholder_dish),
            contentScale = ContentScale.Crop,
        )
        Text(
            text = item.name,
            modifier = Modifier.padding(top = 6.dp),
            color = AppTheme.colors.redesignPrimaryText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.suisseSubheadMedium,
        )
        Text(
            text = item.summary,
            modifier = Modifier.padding(top = 4.dp),
            color = AppTheme.colors.redesignPrimaryText,
            style = AppTheme.typography.suisseSubheadNormal,
        )
        // Inside a column of bounded height, the spacer takes the free space and pushes the button
        // to the bottom, so cards of equal height keep their buttons level even when the summaries
        // differ in length.
        Spacer(Modifier.weight(1f))
        // Wrapping onClick in a lambda remembered with onClick as its key gives the button a
        // stable lambda that changes only when onClick does.
        val onAdd = remember(onClick) { { onClick() } }
        CfmWidgetMiniButton(
            modifier = Modifier.padding(top = 10.dp),
            text = "Добавить",
            textStyle = AppTheme.typography.suisseBodyMedium,
            textColor =
                if (mode == DramerexMode.BezTarelok) AppTheme.colors.bezTarelokPrimary
                else null,
            backgroundColor =
                if (mode == DramerexMode.BezTarelok) AppTheme.colors.bezTarelokPrimaryBg
                else null,
            shouldMakeUppercase = false,
            onClick = onAdd,
        )
    }
}
