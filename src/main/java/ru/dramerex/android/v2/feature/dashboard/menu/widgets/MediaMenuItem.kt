/*
 * One dish card of the menu grid: a pager over the dish's photos that can be zoomed with two
 * fingers (with a gesture hint now and then), the title, weight and price (the compliment price
 * beside the struck-out full price), an optional note, and the cart control below. A tap on the
 * card opens the dish, or the compliment flow for a compliment; the control adds the dish, changes
 * its count once it is in the cart, or replaces a dish in the replace flow.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.birdly.zoombox.gesture.condition.OnDoubleTouchCondition
import nl.birdly.zoombox.gesture.transform.ResetToOriginalPositionOnCancelledBehavior
import nl.birdly.zoombox.gesture.transform.TransformGestureHandler
import nl.birdly.zoombox.rememberMutableZoomState
import nl.birdly.zoombox.zoomable
import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.DishItemModel
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton
import ru.dramerex.android.v2.core.ui.widgets.DotsIndicator

/**
 * Lays out a dish card and wires every tap to a callback, keeping no state of its own beyond the
 * pager, zoom, touch and hint flags. The card's clickable and the cart controls below are separate
 * click targets, so a tap on the cart control reaches only that control's callback. If the dish
 * has no extra photos and no main photo, the image list is empty and the pager shows no pages.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun MediaMenuItem(
    modifier: Modifier = Modifier,
    item: DishItemModel,
    showRestaurantOrders: Boolean = true,
    isAnyShopToDeliveryAvailable: Boolean = true,
    callbacks: MediaMenuItemCallbacks,
) {
    // Zoom scale from the zoombox library; its scale above 1 is what the card treats as zoomed in.
    val zoomState = rememberMutableZoomState()
    val pagerState = rememberPagerState()
    // Read by the pager's userScrollEnabled, so paging stops while this is true; the same state
    // object is handed to the pointer handler on the pager, which can flip it during a gesture.
    val isTwoFingerTouch = remember { mutableStateOf(false) }
    val isGestureHintVisible = remember { mutableStateOf(false) }
    // One source shared by the card's clickable and the click coroutine, so both work with the
    // same interactions.
    val interactionSource = remember { MutableInteractionSource() }
    val scope = rememberCoroutineScope()
    // The extra photos when there are any, otherwise the main photo alone.
    val images = item.additionalImages.orEmpty().ifEmpty { listOfNotNull(item.imageUrl) }
    // The zoom range below starts at 1, so any scale above that counts as zoomed in: 1.0 is not,
    // 1.01 is.
    val isZoomedIn = zoomState.value.scale > 1f

    // A zoom-in is reported once per gesture, with the dish's id.
    LaunchedEffect(isZoomedIn) {
        // The effect reruns only when isZoomedIn flips. For example, scale 1.0 to 1.3 fires the
        // callback once, 1.3 to 4.0 keeps the key true and fires nothing, and a return to 1.0
        // reruns the effect with false, which does nothing.
        if (isZoomedIn) callbacks.onDishZoomedIn(item.dishId)
    }

    // Every 20 seconds the hint shows with a chance of one in ten, while the model allows it.
    LaunchedEffect(item.showAnimation) {
        // The effect is keyed on the flag, so a change of item.showAnimation cancels this loop and
        // starts a new one. The first draw comes at once, not after the delay.
        while (item.showAnimation) {
            // Only one value of the ten possible (0 to 9) shows the hint, and every pass draws
            // again, so the hint can appear and vanish across passes.
            isGestureHintVisible.value = (0..9).random() == 1
            delay(20000)
        }
        // Reached when the effect starts with the flag already false, so a hint left from an
        // earlier run is cleared.
        isGestureHintVisible.value = false
    }

    // Only the outer card handles the dish tap; the coroutine is launched in the composition's
    // scope and is cancelled if the card leaves the composition.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(20.dp))
            .background(AppTheme.colors.menuItemBg)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = AppTheme.colors.ripple),
                onClick = { scope.launch { pressDishFeedback(item, callbacks, interactionSource) } },
            )
            .padding(bottom = 8.dp),
    ) {
        // While zoomed in, the photo draws over the neighbouring cards.
        Box(modifier = Modifier.zIndex(if (isZoomedIn) 1f else 0f)) {
            // Zoom is limited to 1x–5x. The pointerInput key is Unit, so the two-finger handler is
            // installed once and keeps writing to the same remembered state.
            HorizontalPager(
                count = images.size,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.5f)
                    .zoomable(
                        zoomState,
                        1f..5f,
                        transformGestureHandler = TransformGestureHandler(
                            ResetToOriginalPositionOnCancelledBehavior(),
                            OnDoubleTouchCondition(),
                        ),
                    )
                    .pointerInput(Unit) { awaitEachGesture { trackTwoFingerTouch(isTwoFingerTouch) } }
                    .clip(RoundedCornerShape(20.dp)),
                state = pagerState,
                userScrollEnabled = !isTwoFingerTouch.value,
            ) { index ->
                DishImage(
                    modifier = Modifier.fillMaxSize(),
                    imageUrl = images[index],
                    hasStrokes = false,
                )
            }
            // With a single photo there is nothing to page through, so no dots are drawn.
            if (images.size > 1) {
                DotsIndicator(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 6.dp),
                    totalDots = images.size,
                    selectedIndex = pagerState.currentPage,
                    dotSize = 4.dp,
                    activeDotColor = AppTheme.colors.white,
                )
            }
            // Both conditions are checked. The random flag can still be true for a frame after the
            // model turns the hint off, before the restarted effect clears it.
            if (item.showAnimation && isGestureHintVisible.value) {
                GestureAnimation()
            }
            // The bonus text is shown as given, in a white badge at the photo's top left; null
            // means no badge.
            item.loyaltyExtraBonusPercent?.let { bonus ->
                Text(
                    text = bonus,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(8.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(AppTheme.colors.white)
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    style = AppTheme.typography.suisseCaptionMedium,
                    color = AppTheme.colors.redesignPrimaryText,
                )
            }
        }

        // Two lines for every title, so the cards of a row line up.
        Text(
            modifier = Modifier.padding(start = 8.dp, top = 6.dp, end = 4.dp),
            text = item.title,
            color = AppTheme.colors.redesignPrimaryText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            minLines = 2,
            style = AppTheme.typography.suisseSubheadMedium,
        )
        // Weight, full price and, for a compliment, the compliment price in one line.
        Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Text(text = item.subtitleWeight, style = AppTheme.typography.suisseCaption, color = AppTheme.colors.redesignSecondaryText)
            // The full price is struck out exactly when a compliment price exists; otherwise it is
            // the only price.
            Text(
                text = item.subtitlePrice,
                style = AppTheme.typography.suisseCaption.copy(
                    textDecoration = if (item.complimentPrice != null) TextDecoration.LineThrough else null,
                ),
                color = AppTheme.colors.redesignSecondaryText,
            )
            // Both the formatted text and the raw compliment price must be non-null; a formatted
            // text without a price is not shown.
            item.complimentPriceFormatted?.takeIf { item.complimentPrice != null }?.let {
                Text(text = it, style = AppTheme.typography.suisseCaption, color = AppTheme.colors.primary)
            }
        }
        // The note needs both a text and showRestaurantOrders.
        item.tertiaryText?.takeIf { showRestaurantOrders }?.let {
            Text(
                modifier = Modifier.padding(horizontal = 8.dp),
                text = it,
                style = AppTheme.typography.suisseCaption,
                color = AppTheme.colors.primary,
            )
        }

        // A null count is treated as 0, which falls through to the plain add button.
        val countInCart = item.countInCart ?: 0
        val buttonModifier = Modifier
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .height(36.dp)
        // The first matching branch wins. A replacement dish always gets the replace button, even
        // if it is a compliment or already in the cart; a compliment with count 3 still shows its
        // price button, not the counter.
        when {
            item.isReplacementDish -> CfmWidgetPrimaryButton(
                text = "Заменить",
                modifier = buttonModifier,
                slim = true,
                shape = RoundedCornerShape(10.dp),
                onClick = { callbacks.onReplaceClicked(item) },
            )

            // The button shows the formatted compliment price, or the regular price line when that
            // text is null.
            item.complimentType != null -> CfmWidgetPrimaryButton(
                text = item.complimentPriceFormatted ?: item.subtitlePrice,
                modifier = buttonModifier,
                slim = true,
                shape = RoundedCornerShape(10.dp),
                onClick = { callbacks.onComplimentClicked(item) },
            )

            // Once the dish is in the cart, the control shows the count between minus and plus;
            // plus stays off when no more of the dish is left.
            countInCart > 0 -> Row(
                modifier = buttonModifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .background(AppTheme.colors.menuItemButtonBg),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // Minus gets the whole item model and has no enabled check; what happens at a
                // count of 1 is up to the callback.
                Text(
                    text = "−",
                    modifier = Modifier
                        .clickable { callbacks.onMinusClicked(item) }
                        .padding(horizontal = 14.dp),
                    style = AppTheme.typography.suisseBodyMedium,
                    color = AppTheme.colors.redesignPrimaryText,
                )
                // The count shown is the normalised one, so it is never null here.
                Text(text = countInCart.toString(), style = AppTheme.typography.suisseBodyMedium, color = AppTheme.colors.redesignPrimaryText)
                // Plus and the add button pass item.dish, not the item model as minus does. Plus
                // is both disabled and greyed when nothing remains.
                Text(
                    text = "+",
                    modifier = Modifier
                        .clickable(enabled = item.hasRemaining) { callbacks.onPlusClicked(item.dish) }
                        .padding(horizontal = 14.dp),
                    style = AppTheme.typography.suisseBodyMedium,
                    color = if (item.hasRemaining) AppTheme.colors.redesignPrimaryText else AppTheme.colors.redesignSecondaryText,
                )
            }

            else -> CfmWidgetPrimaryButton(
                text = "В корзину",
                modifier = buttonModifier,
                enabled = item.isCartButtonEnabled && isAnyShopToDeliveryAvailable && item.hasRemaining,
                slim = true,
                shape = RoundedCornerShape(10.dp),
                onClick = { callbacks.onCartClicked(item.dish) },
            )
        }
    }
}
