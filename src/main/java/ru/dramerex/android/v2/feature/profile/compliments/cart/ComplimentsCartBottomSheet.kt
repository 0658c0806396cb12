/*
 * Builds the modal sheet for the compliments cart: the chosen dishes, an optional restaurant card,
 * a packing checkbox and the order button. ComplimentsCartBottomSheet reads
 * ComplimentsCartViewModel.state and sends every user action back to the view model, so the
 * composables here hold only layout and gesture state. CartItemsRow lays out the dish cards and
 * gives the "add compliment" tile the same height as the cards by measuring the row.
 * ComplimentDishItem draws one dish as an image pager with optional zoom and a randomly shown
 * gesture hint. Results go back to the caller through callbacks: an order outcome goes to
 * onOrderCreated and then is cleared in the view model, and a change to the dishes map triggers
 * onCartUpdated.
 */
package ru.dramerex.android.v2.feature.profile.compliments.cart

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.delay
import nl.birdly.zoombox.gesture.condition.OnDoubleTouchCondition
import nl.birdly.zoombox.gesture.tap.TapHandler
import nl.birdly.zoombox.gesture.transform.ResetToOriginalPositionOnCancelledBehavior
import nl.birdly.zoombox.gesture.transform.TransformGestureHandler
import nl.birdly.zoombox.rememberMutableZoomState
import nl.birdly.zoombox.zoomable
import ru.dramerex.android.R
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.DishItemModel
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetErrorContent
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicatorWithBackground
import ru.dramerex.android.v2.core.ui.widgets.DotsIndicator
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.DishImage
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.GestureAnimation
import ru.dramerex.android.v2.feature.delivery.pickup.RestaurantItem
import ru.dramerex.android.v2.feature.profile.compliments.order.ComplimentsBottomSheetState

/**
 * The two LaunchedEffect blocks sit outside the isVisible check, so they keep running while the
 * sheet is hidden and still report order results and cart changes to the caller.
 */
@Composable
fun ComplimentsCartBottomSheet(
    isVisible: Boolean,
    showAddButton: Boolean,
    onDismissRequest: () -> Unit = {},
    viewModel: ComplimentsCartViewModel,
    onAddComplimentClicked: () -> Unit = {},
    onOrderCreated: (complimentsState: ComplimentsBottomSheetState) -> Unit = {},
    onCartUpdated: () -> Unit = {},
) {
    // skipPartiallyExpanded = true opens the sheet straight to full height, with no half-expanded
    // resting state.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )

    val state = viewModel.state

    // Keyed on the order result. When the view model sets a non-null value, it is passed once to
    // onOrderCreated and then reset to null. The reset matters: it changes the key back, so a
    // later result equal to the previous one still restarts this effect instead of being skipped.
    LaunchedEffect(state.complimentsBottomSheetState) {
        state.complimentsBottomSheetState?.let {
            onOrderCreated(it)
            viewModel.resetComplimentsBottomSheetState()
        }
    }

    // Runs on first composition as well as whenever the dishes map changes by equality, so
    // onCartUpdated also fires once when the sheet is first composed.
    LaunchedEffect(state.dishes) {
        onCartUpdated()
    }

    // The caller controls visibility. When isVisible is false, the sheet leaves composition
    // entirely instead of being hidden through sheetState.
    if (isVisible)
        // The empty dragHandle removes the default handle bar. Closing still goes through
        // onDismissRequest, which is also wired to the top bar's back button.
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            modifier = Modifier.statusBarsPadding(),
            sheetState = sheetState,
            containerColor = AppTheme.colors.background,
            dragHandle = {},
        ) {
            // A Box is used so that the loading and error overlays declared after the Column draw
            // on top of the cart content.
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                Column(modifier = Modifier.fillMaxSize()) {
                    // The title is singular only when there is exactly one dish; an empty cart and
                    // a cart with several dishes both get the plural form.
                    CfmRedesignTopBar(
                        modifier = Modifier.padding(top = 6.dp),
                        title = if (state.dishes.size == 1) "Ваш комплимент" else "Ваши комплименты",
                        onBackClick = onDismissRequest,
                    )

                    // weight(1f) gives the scrolling middle section all of the leftover height,
                    // which keeps the divider and button column pinned to the bottom of the sheet.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .verticalScroll(state = rememberScrollState()),
                    ) {
                        // The row reports a key-and-model pair, which is split here into the two
                        // arguments that onDeleteItemClicked on the view model takes.
                        CartItemsRow(
                            modifier = Modifier.padding(top = 20.dp),
                            dishes = state.dishes,
                            showAddButton = showAddButton,
                            onDeleteItemClicked = { viewModel.onDeleteItemClicked(it.first, it.second) },
                            onAddComplimentClicked = onAddComplimentClicked,
                        )

                        // Shown only when the state has a restaurant model. The card is
                        // display-only, so isSelected is always false.
                        state.restaurantItemModel?.let { restaurantItemModel ->
                            RestaurantItem(
                                item = restaurantItemModel,
                                modifier = Modifier.padding(10.dp),
                                highlighted = false,
                            )
                        }

                        // The packing checkbox is hidden for an empty cart.
                        if (state.dishes.isNotEmpty()) {
                            DeliveryItem(
                                type = state.deliveryType,
                                onSelected = { viewModel.onDeliveryTypeChanged() },
                            )
                        }
                    }

                    Column(modifier = Modifier.fillMaxWidth()) {
                        HorizontalDivider(
                            modifier = Modifier.fillMaxWidth(),
                            color = AppTheme.colors.horizontalDivider,
                        )

                        // The button only delegates to the view model; the sheet keeps no order
                        // state of its own beyond what state exposes.
                        CfmWidgetPrimaryButton(
                            text = "Получить",
                            modifier = Modifier.padding(
                                start = 20.dp,
                                top = 20.dp,
                                end = 20.dp,
                                bottom = 40.dp
                            ),
                            shape = RoundedCornerShape(10.dp),
                            textStyle = AppTheme.typography.suisseBodyMedium,
                            onClick = viewModel::onOrderButtonClicked,
                        )
                    }
                }

                // The loading and error overlays are independent. If both are set, the error is
                // drawn last and so sits on top of the progress indicator.
                if (state.isLoading) {
                    CfmWidgetProgressIndicatorWithBackground()
                }

                state.error?.let {
                    CfmWidgetErrorContent(
                        error = it,
                        onConfirm = viewModel::hideError,
                    )
                }
            }
        }
}

/**
 * Uses two layouts. With exactly one dish it uses a centred Row where the add tile stretches
 * across the remaining width. With any other count, including zero, it uses a LazyRow where the
 * add tile is a trailing item. In both layouts the tile's height comes from the measured height of
 * the whole row.
 */
@Composable
private fun CartItemsRow(
    modifier: Modifier = Modifier,
    dishes: Map<String, DishItemModel>,
    showAddButton: Boolean,
    onDeleteItemClicked: (Pair<String, DishItemModel>) -> Unit = {},
    onAddComplimentClicked: () -> Unit = {},
) {
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    // Each card is half the screen width; for example, a 360dp screen gives 180dp cards.
    val screenWidth = configuration.screenWidthDp.dp
    val itemSize = screenWidth / 2

    val listState = rememberLazyListState()
    val isScrolling by remember {
        derivedStateOf {
            listState.isScrollInProgress
        }
    }

    // The one-dish branch avoids a lazy list, so the single card and the add tile can share the
    // row with a weight-based split.
    if (dishes.size == 1) {
        // Starts at 0.dp, so the add tile has no height on the first frame. Once layout reports
        // the row height, the tile picks it up on the next recomposition.
        val addButtonHeight = remember { mutableStateOf(0.dp) }

        // In this branch the map has exactly one entry, so first() is that dish.
        val dish = dishes.entries.first()
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .onGloballyPositioned {
                    // The row height in pixels is converted to dp. The tile takes its height from
                    // this value, so the row's height is set by the card.
                    with(density) {
                        addButtonHeight.value = it.size.height.toDp()
                    }
                },
            horizontalArrangement = Arrangement.spacedBy(
                space = 5.dp,
                alignment = Alignment.CenterHorizontally
            ),
            verticalAlignment = Alignment.Top,
        ) {
            ComplimentDishItem(
                modifier = Modifier.width(itemSize),
                dishItemModel = dish.value,
                showDeleteButton = false,
                isZoomable = false,
                onlyFirstImage = true,
                onDeleteClicked = {
                    onDeleteItemClicked(
                        dish.key to dish.value
                    )
                },
            )

            // weight(1f) takes the width left after the card, the padding and the spacing. On a
            // 360dp screen that is 360 − 40 − 180 − 5 = 135dp.
            if (showAddButton)
                AddComplimentButton(
                    modifier = Modifier
                        .weight(1f)
                        .height(addButtonHeight.value),
                    onClick = onAddComplimentClicked,
                )
        }
    } else {
        // This state is separate from the one-dish branch, so when the dish count crosses one the
        // tile height starts again from 0.dp.
        val addButtonHeight = remember { mutableStateOf(0.dp) }
        LazyRow(
            modifier = modifier
                .fillMaxWidth()
                .onGloballyPositioned {
                    with(density) {
                        addButtonHeight.value = it.size.height.toDp()
                    }
                },
            contentPadding = PaddingValues(
                start = AppTheme.dimensions.paddingHorizontal,
                end = AppTheme.dimensions.paddingHorizontal,
            ),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
        ) {
            // Keyed by the map key, so cards keep their identity, and their pager and zoom state,
            // when other dishes are removed. Keys cannot repeat because they come from a map.
            items(
                items = dishes.entries.toList(),
                key = { it.key },
            ) { dish ->

                ComplimentDishItem(
                    modifier = Modifier.width(itemSize),
                    dishItemModel = dish.value,
                    showDeleteButton = false,
                    isZoomable = false,
                    onlyFirstImage = true,
                    onDeleteClicked = {
                        onDeleteItemClicked(
                            dish.toPair()
                        )
                    },
                )
            }

            // The trailing item is always emitted, but it draws nothing when showAddButton is
            // false.
            item {
                if (showAddButton) {
                    AddComplimentButton(
                        modifier = Modifier
                            .height(height = addButtonHeight.value),
                        onClick = onAddComplimentClicked,
                    )
                }
            }
        }
    }
}

/**
 * Builds the list of image URLs from the dish model and shows them in a pager that can be zoomed.
 * A per-gesture pointer check disables paging while two fingers are down. Below the image it shows
 * the title, always laid out as two lines. The delete button and the zoom hint appear only when
 * the caller enables them.
 */
@Composable
fun ComplimentDishItem(
    modifier: Modifier = Modifier,
    dishItemModel: DishItemModel,
    showDeleteButton: Boolean,
    isZoomable: Boolean = true,
    onlyFirstImage: Boolean = false,
    onDeleteClicked: () -> Unit = {},
) {
    val zoomState = rememberMutableZoomState()
    val pagerState = rememberPagerState()
    // Works on a mutable copy of additionalImages. If that list is null or empty it falls back to
    // imageUrl. If both are absent, the pager gets a count of zero.
    val images = dishItemModel.additionalImages.orEmpty().toMutableList()

    if (images.isEmpty() && dishItemModel.imageUrl != null) {
        images.add(dishItemModel.imageUrl!!)
    }

    // subList(1, size).clear() removes every element after the first in place; for example, three
    // URLs become one.
    if (onlyFirstImage && images.size > 1) {
        images.subList(1, images.size).clear()
    }

    // Controls whether the gesture hint is drawn. The loop below rewrites it every 20 seconds.
    val isImageAnimationVisible = remember { mutableStateOf(false) }
    // Set by the pointer handler on the pager and read by userScrollEnabled, so a two-finger touch
    // stops page swiping.
    val isTwoFingerTouch = remember { mutableStateOf(false) }

    // Every 20 seconds the gesture hint is shown with a 1 in 10 chance
    LaunchedEffect(Unit) {
        // The first draw happens as soon as the item enters composition. The loop ends only when
        // the effect is cancelled because the item leaves composition. A miss on any draw hides a
        // hint that was showing.
        while (true) {
            val shuffleNumber = (0..9).random()
            isImageAnimationVisible.value = shuffleNumber == 1

            // 20000 ms is the 20-second interval between draws.
            delay(20000)
        }
    }

    val itemModifier = Modifier
        .background(
            color = AppTheme.colors.menuItemBg,
            shape = RoundedCornerShape(20.dp),
        )
        .padding(bottom = 3.dp)

    Column(modifier = modifier.then(itemModifier)) {
        // While zoomed in (scale above 1), the Box and the pager are raised in z-order so the
        // enlarged image draws over neighbouring content.
        Box(
            modifier = Modifier.zIndex(
                if (zoomState.value.scale > 1f) 1f
                else 0f
            ),
        ) {
            HorizontalPager(
                count = images.size,
                modifier = Modifier
                    .zIndex(if (zoomState.value.scale > 1f) 1f else 0f)
                    .then(
                        if (isZoomable) {
                            // Zoom is limited to the scale range 1f..5f. When isZoomable is false,
                            // the plain Modifier leaves the pager without zoom handling.
                            Modifier.zoomable(
                                zoomState,
                                1f..5f,
                                tapHandler = TapHandler(null),
                                transformGestureHandler = TransformGestureHandler(
                                    ResetToOriginalPositionOnCancelledBehavior(),
                                    OnDoubleTouchCondition(),
                                ),
                            )
                        } else {
                            Modifier
                        }
                    )
                    .pointerInput(Unit) {
                        // awaitEachGesture reads every event of each gesture until all pointers
                        // are up. The flag therefore follows the number of pressed pointers
                        // throughout the gesture and is false once the last pointer lifts.
                        awaitEachGesture {
                            do {
                                val event = awaitPointerEvent()
                                isTwoFingerTouch.value = event.changes.count { it.pressed } > 1
                            } while (event.changes.any { it.pressed })
                        }
                    }
                    .clip(RoundedCornerShape(20.dp))
                    .aspectRatio(1.5f)
                    .background(AppTheme.colors.white),
                state = pagerState,
                userScrollEnabled = !onlyFirstImage && !isTwoFingerTouch.value,
            ) { index ->
                DishImage(
                    modifier = Modifier.fillMaxSize(),
                    imageUrl = images[index],
                    hasStrokes = false,
                )
            }

            // Dots appear only when there is more than one image, so never when onlyFirstImage is
            // true.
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

            // The hint needs all three conditions at once: zoom enabled, the model's showAnimation
            // flag, and a successful random draw.
            if (isZoomable && dishItemModel.showAnimation && isImageAnimationVisible.value) {
                GestureAnimation()
            }

            // Placed at the top end over the image. Both calls in CartItemsRow pass false, so the
            // cart never shows this button.
            if (showDeleteButton) {
                IconButton(
                    onClick = onDeleteClicked,
                    modifier = Modifier.align(Alignment.TopEnd),
                ) {
                }
            }
        }

        // Setting minLines and maxLines both to 2 gives every title the same height, so cards in a
        // row line up; longer titles end with an ellipsis.
        Text(
            modifier = Modifier.padding(start = 8.dp, top = 6.dp, end = 4.dp, bottom = 4.dp),
            text = dishItemModel.title,
            color = AppTheme.colors.redesignPrimaryText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            minLines = 2,
            style = AppTheme.typography.suisseSubheadMedium.copy(
                fontSize = 14.sp.nonScaledSp,
            )
        )
    }
}

/**
 * The checkbox is checked only for DeliveryType.DELIVERY, and every other type shows as unchecked.
 * onCheckedChange ignores the new value and calls onSelected, so the view model decides the
 * resulting type and the checkbox only reflects it.
 */
@Composable
private fun DeliveryItem(
    modifier: Modifier = Modifier,
    type: DeliveryType,
    onSelected: () -> Unit = {},
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = 20.dp,
                top = 24.dp,
                end = 8.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Column(
            modifier = Modifier.weight(weight = 1f),
            verticalArrangement = Arrangement.spacedBy(3.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "Упаковать блюда",
                color = AppTheme.colors.redesignPrimaryText,
                style = AppTheme.typography.suisseBodyMedium
            )
            Text(
                text = "Официант упакует блюда навынос и принесет за стол",
                color = AppTheme.colors.redesignSecondaryText,
                style = AppTheme.typography.suisseSubheadNormal
            )
        }

        Checkbox(
            checked = type == DeliveryType.DELIVERY,
            onCheckedChange = { onSelected() },
            colors = CheckboxDefaults.colors(
                checkedColor = AppTheme.colors.primary,
                uncheckedColor = AppTheme.colors.textSecondary,
            ),
        )
    }
}

/**
 * The caller sets the size; CartItemsRow passes the measured card height. Clipping comes before
 * background and clickable so both the fill and the ripple follow the 20dp rounded corners.
 */
@Composable
internal fun AddComplimentButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // A remembered interaction source paired with a faint 5%-alpha black ripple replaces the
    // default click indication.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(20.dp))
            .background(color = AppTheme.colors.menuItemBg)
            .clickable(
                interactionSource = interactionSource,
                onClick = onClick,
                indication = ripple(color = Color.Black.copy(alpha = 0.05f)),
            ),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon has no content description because the text below it carries the meaning.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_base_plus),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = AppTheme.colors.redesignPrimaryText,
            )
            Text(
                text = "Добавить\nкомплимент",
                color = AppTheme.colors.redesignPrimaryText,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.suisseSubheadMedium
            )
        }
    }
}
