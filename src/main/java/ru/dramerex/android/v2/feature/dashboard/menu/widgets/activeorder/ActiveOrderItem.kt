/*
 * Draws a compact card for an order that is still in progress, built from an ActiveOrderItemModel:
 * dish thumbnail with an optional count badge, title and status on top, time and address below,
 * and an optional action button on the right. ActiveOrderItem lays out the card and forwards two
 * separate callbacks, one for the whole card and one for the button. ActiveOrderItemButton renders
 * the button, and getButtonTitle maps the button variant to its fixed label. The preview composes
 * two sample cards.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder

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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import ru.dramerex.android.R
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * Card width comes from the screen width, not the parent constraints, so the card keeps a fixed
 * size inside horizontally scrolling containers.
 */
@Composable
fun ActiveOrderItem(
    model: ActiveOrderItemModel,
    withMargin: Boolean = false,
    onClick: () -> Unit = {},
    onButtonClick: () -> Unit = {},
) {
    // withMargin takes another 20dp from the width on top of the constant 32dp.
    val horizontalMargins = if (withMargin) 20.dp else 0.dp
    // Example: on a 360dp screen the card is 360 - 32 = 328dp wide, or 360 - 32 - 20 = 308dp with
    // withMargin set.
    val width = LocalConfiguration.current.screenWidthDp.dp - 32.dp - horizontalMargins
    val interactionSource = remember { MutableInteractionSource() }
    // The card click passes a null indication, so tapping the card shows no ripple, unlike the
    // action button.
    Box(modifier = Modifier
        .width(width)
        .clickable(interactionSource, null, onClick = onClick)
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .border(1.dp, AppTheme.colors.borderPrimary, RoundedCornerShape(20.dp))
                .background(AppTheme.colors.badgeContainer, RoundedCornerShape(20.dp))
        ) {
            // Holds the thumbnail with the badge overlaid on its top-end corner; the 6dp padding
            // leaves room for the badge to sit over the image edge.
            Box(Modifier.padding(6.dp)) {
                // Only the first URL in dishImageUrls is loaded. placeholder_dish covers the slot
                // while loading and when loading fails.
                AsyncImage(
                    model = model.dishImageUrls.firstOrNull() ?: "",
                    contentDescription = null,
                    modifier = Modifier
                        .padding(4.dp)
                        .size(54.dp)
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(8.dp))
                        .align(Alignment.Center),
                    placeholder = painterResource(id = R.drawable.placeholder_dish),
                    error = painterResource(id = R.drawable.placeholder_dish),
                    contentScale = ContentScale.Crop
                )

                // A null dishCount hides the badge entirely. The count is a preformatted string,
                // so the model decides how large numbers are shown.
                model.dishCount?.let { count ->
                    Box(
                        Modifier
                            .background(AppTheme.colors.white, CircleShape)
                            .widthIn(20.dp)
                            .align(Alignment.TopEnd)
                    ) {

                        Text(
                            text = count,
                            modifier = Modifier
                                .padding(3.dp)
                                .align(Alignment.Center),
                            color = Color.Black,
                            style = AppTheme.typography.title.copy(
                                fontSize = 12.sp.nonScaledSp,
                            )
                        )
                    }
                }
            }

            // The start padding is small because the image box already has its own padding on that
            // side.
            Column(modifier = Modifier.padding(start = 3.dp, top = 10.dp, end = 10.dp, bottom = 10.dp)) {
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 5.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The weight lets the title take only the width left after the status text, so
                    // a long title is cut with an ellipsis while the status stays whole.
                    Text(
                        text = model.title,
                        modifier = Modifier.weight(1f),
                        color = AppTheme.colors.textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.suisseSubheadMedium.copy(
                            fontSize = 14.sp.nonScaledSp,
                            lineHeight = 16.sp.nonScaledSp
                        )
                    )

                    Text(
                        text = model.orderStatus,
                        color = AppTheme.colors.textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.suisseCaption.copy(
                            fontSize = 12.sp.nonScaledSp,
                            lineHeight = 14.sp.nonScaledSp
                        )
                    )
                }

                // Takes any height left over in the column, so the time and address row sits at
                // the bottom.
                Spacer(modifier = Modifier.weight(1f))

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    // The weight keeps time and address from pushing the button off the card; each
                    // is one line with an ellipsis.
                    Column(modifier = Modifier
                        .weight(1f)
                        .padding(end = 5.dp)
                    ) {
                        Text(
                            text = model.orderTime,
                            color = AppTheme.colors.textPrimary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTheme.typography.suisseCaption.copy(
                                fontSize = 12.sp.nonScaledSp,
                                lineHeight = 14.sp.nonScaledSp
                            )
                        )

                        Text(
                            text = model.address,
                            color = AppTheme.colors.textPrimary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTheme.typography.suisseCaption.copy(
                                fontSize = 12.sp.nonScaledSp,
                                lineHeight = 14.sp.nonScaledSp
                            )
                        )
                    }

                    // With no button variant in the model, the time and address column takes the
                    // whole row.
                    model.activeOrderButton?.let {
                        // The button has its own clickable, so its taps go to onButtonClick and
                        // not to the card's onClick.
                        ActiveOrderItemButton(
                            type = it,
                            onClick = onButtonClick
                        )
                    }

                }
            }
        }
    }
}

/**
 * The button paints its background and clip with the same 10dp shape, so the ripple stays inside
 * the rounded corners.
 */
@Composable
private fun ActiveOrderItemButton(
    type: ActiveOrderButton,
    onClick: () -> Unit = {}
) {
    val interactionSource = remember { MutableInteractionSource() }
    // The background uses a fixed colour literal instead of a theme colour, so it does not follow
    // theme changes.
    Box(
        modifier = Modifier
            .background(
                color = Color(0xFFE1523E),
                shape = RoundedCornerShape(10.dp)
            )
            .clip(RoundedCornerShape(10.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = Color.Black.copy(alpha = 0.1f)),
                onClick = onClick,
            )
            .padding(start = 8.dp, top = 9.dp, end = 8.dp, bottom = 11.dp)
    ) {
        // The label is fixed for each variant and is not taken from the model.
        Text(
            text = getButtonTitle(type),
            color = AppTheme.colors.white,
            style = AppTheme.typography.suisseCaptionMedium.copy(
                fontSize = 12.sp.nonScaledSp,
                lineHeight = 16.sp.nonScaledSp
            )
        )
    }
}

/**
 * Because the when is used as an expression, it must cover every ActiveOrderButton variant. A new
 * variant will not compile until it gets a label here.
 */
private fun getButtonTitle(type: ActiveOrderButton): String {
    return when (type) {
        ActiveOrderButton.Pay -> "Оплатить"
        ActiveOrderButton.Open -> "Открыть"
        ActiveOrderButton.Rate -> "Оценить заказ"
        // ComplimentInRestaurant shares its label with Open; the two differ only in how the caller
        // handles onButtonClick.
        ActiveOrderButton.ComplimentInRestaurant -> "Открыть"
    }
}

/**
 * The preview renders on a Pixel 3a frame with a white background, so the width formula uses that
 * device's screen width.
 */
@Preview(name = "ActiveOrderItem",
    device = Devices.PIXEL_3A,
    backgroundColor = 0xFFFFFFFF,
    showBackground = true
)
@Composable
fun ActiveOrderItemPreview() {
    // Two cards spaced 12dp apart show the badge, status and both button styles together; the
    // empty URL lists show the placeholder image.
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // After the named arguments, the remaining model fields are passed by position, so their
        // order must match the ActiveOrderItemModel constructor.
        ActiveOrderItem(
            model = ActiveOrderItemModel(
                dishImageUrls = emptyList(),
                dishCount = "3",
                title = "Доставка",
                orderTime = "Сегодня к 18:00",
                address = "Станиславского 6а",
                orderStatus = "Заказ принят",
                activeOrderButton = ActiveOrderButton.Pay,
                activeOrderItemType = ActiveOrderItemType.Detail,
                null,
                null,
                null,
                CartType.REGULAR,
                null
            )
        )

        // Same layout as the first sample, with a different title, time and button variant.
        ActiveOrderItem(
            model = ActiveOrderItemModel(
                dishImageUrls = emptyList(),
                dishCount = "1",
                title = "Комплимент",
                orderTime = "За стол",
                address = "Станиславского 6а",
                orderStatus = "Заказ принят",
                activeOrderButton = ActiveOrderButton.ComplimentInRestaurant,
                activeOrderItemType = ActiveOrderItemType.Detail,
                null,
                null,
                null,
                CartType.REGULAR,
                null
            )
        )
    }
}
