/*
 * Renders the list of saved order presets, where the user can start a new preset, open, edit,
 * delete or reorder existing ones, and pull down to refresh. All data and every visibility flag
 * come from the view model's state, and every user action is passed back to a view-model method.
 * The composables keep only UI-local state such as scroll position, swipe offsets and drag
 * elevation. Four bottom sheets sit outside the main layout and appear only through their state
 * flags: menu, summary, success and a delivery-type picker. Each list row pairs swipe-to-reveal
 * edit and delete buttons with a long-press drag handle and a fanned stack of dish thumbnails
 * built by OrderPresetDishesPreview and DishPreview.
 */
package ru.dramerex.android.v2.feature.order.preset.list

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.dramerex.android.R
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetErrorContent
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicatorWithBackground
import ru.dramerex.android.v2.core.ui.widgets.RevealDirection
import ru.dramerex.android.v2.core.ui.widgets.RevealValue
import ru.dramerex.android.v2.core.ui.widgets.SwipeToReveal
import ru.dramerex.android.v2.core.ui.widgets.rememberRevealState
import ru.dramerex.android.v2.feature.order.preset.delivery.OrderPresetDeliverySelectionBottomSheet
import ru.dramerex.android.v2.feature.order.preset.menu.OrderPresetMenuBottomSheet
import ru.dramerex.android.v2.feature.order.preset.success.OrderPresetSuccessBottomSheet
import ru.dramerex.android.v2.feature.order.preset.summary.OrderPresetSummaryBottomSheet
import sh.calvin.reorderable.ReorderableColumn

/**
 * Holds no copy of the view model's data, so the sheets, list and overlays all follow whatever
 * viewModel.state holds when this recomposes.
 */
@Composable
internal fun OrderPresetsScreen(viewModel: OrderPresetsScreenViewModel, callbacks: OrderPresetsScreenCallbacks) {
    val state = viewModel.state
    // Created as not refreshing and never set to refreshing here, so only its pull gesture is
    // used; progress is shown by the isLoading overlay further down.
    val swipeRefreshState = rememberSwipeRefreshState(false)
    val scrollState = rememberScrollState()
    // The delegate yields the inner State<Boolean>, which is why it is read as isAtTop.value
    // below. It is true only while the scroll offset is exactly 0, so a pull cannot start a
    // refresh in the middle of the list.
    val isAtTop by remember { derivedStateOf { derivedStateOf { scrollState.value == 0 } } }

    // The sheets are declared before the Box so they take no part in its layout. Each one shows
    // only while its matching state flag is true, and each of its callbacks goes straight to the
    // view model.
    OrderPresetMenuBottomSheet(
        isVisible = state.isMenuBottomSheetVisible,
        onDismissRequest = { viewModel.onOrderPresetMenuBottomSheetDismissed() },
        onProceedClick = { viewModel.onProceedOrderPresetClicked() },
        onBackClick = { viewModel.onOrderPresetMenuBottomSheetBackClicked() },
    )

    // Choosing an address or restaurant goes through onBackToOrderPresetMenuClicked, so the view
    // model, not this sheet, decides which step comes next.
    OrderPresetSummaryBottomSheet(
        isVisible = state.isSummaryBottomSheetVisible,
        onBackClicked = { viewModel.onBackToOrderPresetMenuClicked() },
        onDismissRequest = { viewModel.onOrderPresetSummaryBottomSheetDismissed() },
        onPresetSaved = { viewModel.onPresetSaved() },
    )

    // In onShowPresetDetails the order matters: the view model first dismisses the sheet, and only
    // then does the outer callback run.
    OrderPresetSuccessBottomSheet(
        isVisible = state.isSuccessBottomSheetVisible,
        onDismiss = { viewModel.onOrderPresetSuccessBottomSheetDismissed() },
        onShowDetailsClicked = {
            viewModel.onOrderPresetSuccessBottomSheetDismissed()
            callbacks.onShowPresetDetailsClicked()
        },
    )

    // When no temporary preset is in progress, the picker falls back to DeliveryType.DELIVERY.
    OrderPresetDeliverySelectionBottomSheet(
        isVisible = state.isDeliverySelectionBottomSheetVisible,
        selectedDeliveryType = state.temporaryOrderPreset?.selectedDeliveryType ?: DeliveryType.DELIVERY,
        onDismiss = { viewModel.onOrderPresetDeliverySelectionBottomSheetDismissed() },
        onAddressOrRestaurantSelected = { viewModel.onAddressOrRestaurantSelected() },
    )

    // A Box stacks its children in order, so the loading indicator and error content, drawn after
    // the Column, cover the list.
    Box {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
                .systemBarsPadding(),
        ) {

            // The back button is hidden while sorting, so sort mode is left through the same
            // action button that turned it on.
            CfmRedesignTopBar(
                title = "Быстрый заказ",
                showBack = !state.isSortModeOn,
                onBackClick = { callbacks.onBackClicked() },
                content = {
                    val sortModeInteraction = remember { MutableInteractionSource() }
                    Box(
                        modifier = Modifier
                            .size(32.dp)
                            .clip(CircleShape)
                            .clickable(
                                interactionSource = sortModeInteraction,
                                indication = ripple(color = Color.Black.copy(alpha = .1f)),
                                onClick = { viewModel.toggleSortMode() },
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Swaps between a check glyph and a sort glyph, showing whether a tap will
                        // finish or start sort mode.
                        Icon(
                            imageVector = ImageVector.vectorResource(
                                id = if (state.isSortModeOn) R.drawable.ic_chat_check else R.drawable.ic_sort,
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = AppTheme.colors.redesignPrimaryText,
                        )
                    }
                },
            )

            // A pull calls refreshState. swipeEnabled ties the gesture to isAtTop so it does not
            // compete with scrolling the content.
            SwipeRefresh(
                state = swipeRefreshState,
                onRefresh = { viewModel.refreshState() },
                swipeEnabled = isAtTop.value,
                indicator = { refreshState, trigger ->
                    SwipeRefreshIndicator(state = refreshState, refreshTriggerDistance = trigger)
                },
            ) {
                // One verticalScroll column holds both the new-preset row and the whole
                // reorderable list, so every item is composed at once rather than lazily.
                Column(modifier = Modifier.verticalScroll(scrollState)) {
                    NewPreset(
                        onClick = { viewModel.onNewPresetClicked() },
                        modifier = Modifier.padding(top = 10.dp),
                    )

                    // onSettle reports the dragged item's start and end indices in state.items
                    // once the drop settles. The order on screen comes from state.items, so it
                    // changes only when the view model updates that list. Each row is drawn by
                    // OrderPresetItemsContent, and isDragging raises the row's shadow.
                    ReorderableColumn(
                        list = state.items,
                        onSettle = { from, to -> viewModel.onItemPositionChanged(from, to) },
                    ) { index, item, isDragging ->
                        with(OrderPresetItemsContent(state, viewModel, callbacks)) { invoke(index, item, isDragging) }
                    }
                }
            }
        }

        // A full-screen progress overlay sits on top of the list while loading.
        if (state.isLoading) {
            CfmWidgetProgressIndicatorWithBackground()
        }

        // Shown while state.error is non-null; confirming asks the view model to hide it.
        state.error?.let { error ->
            CfmWidgetErrorContent(
                error = error,
                onConfirm = { viewModel.hideErrorDialog() },
            )
        }
    }
}

/**
 * Both the row and its icon tile are clickable with the same onClick, so a tap on either one
 * creates a preset. A tap on the tile shows the tile's own ripple.
 */
@Composable
private fun NewPreset(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // clickable comes before padding, so the ripple and the touch area include the padded space.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = AppTheme.colors.ripple),
                onClick = onClick,
            )
            .padding(horizontal = 20.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Clipped before background and clickable, so the tile's colour and ripple follow its 10dp
        // corners.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(AppTheme.colors.badgeContainer)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = AppTheme.colors.ripple),
                    onClick = onClick,
                ),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_plus_circle),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = AppTheme.colors.redesignPrimaryText,
            )
        }

        // weight(1f) gives the texts whatever width is left after the 40dp tile and the 8dp gap.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            Text(
                text = "Новый шаблон",
                style = AppTheme.typography.suisseBodyMedium.copy(
                    fontSize = 16.sp.nonScaledSp,
                    lineHeight = 23.sp.nonScaledSp,
                ),
                color = AppTheme.colors.redesignPrimaryText,
            )

            Text(
                text = "Соберите любимые блюда, чтобы заказывать их быстрее",
                style = AppTheme.typography.suisseText18.copy(
                    fontSize = 14.sp.nonScaledSp,
                    lineHeight = 18.sp.nonScaledSp,
                ),
                color = AppTheme.colors.redesignPrimaryText,
            )
        }
    }
}

/**
 * Every callback gets model.id. The modifier parameter is applied to the foreground Row, not to
 * the Surface, so the drag handle passed in from the list sits on the visible content.
 */
@Composable
internal fun OrderPresetItem(
    modifier: Modifier = Modifier,
    model: OrderPresetItemModel,
    elevated: Boolean,
    isSortModeOn: Boolean,
    onItemClicked: (Int) -> Unit = {},
    onEditClicked: (Int) -> Unit = {},
    onDeleteClicked: (Int) -> Unit = {},
) {
    val revealState = rememberRevealState()
    // Animates the shadow from 0 to 6dp while the row is dragged and back to 0 when it is dropped;
    // the Surface below reads it.
    val elevation = animateDpAsState(
        targetValue = if (elevated) 6.dp else 0.dp,
        label = "",
    )
    // The hidden buttons need this scope to call the suspending animateTo from a click.
    val scope = rememberCoroutineScope()

    // The effect is keyed on currentValue, so each new value restarts it. If the row leaves
    // FullyRevealedStart during the wait, the pending delay is cancelled and the row is not
    // closed.
    LaunchedEffect(revealState.currentValue) {
        if (revealState.currentValue == RevealValue.FullyRevealedStart) {
            delay(3000) // 3s
            // After 3000 ms with no change, the row slides back to Default by itself.
            revealState.animateTo(RevealValue.Default)
        }
    }

    Surface(shadowElevation = elevation.value) {
        // Only end-to-start swipes are allowed, and they uncover hiddenContentEnd.
        // hiddenContentWidth matches the 180dp width set on that Row.
        SwipeToReveal(
            modifier = Modifier.fillMaxWidth(),
            state = revealState,
            directions = setOf(RevealDirection.EndToStart),
            hiddenContentEnd = {
                Row(
                    modifier = Modifier
                        .width(180.dp)
                        .fillMaxSize()
                        .background(AppTheme.colors.background)
                        .padding(start = 8.dp, end = 20.dp, top = 20.dp, bottom = 20.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy((16 - 2).dp),
                ) {
                    // Edit comes first and delete second, left to right in the revealed area.
                    HiddenButton(
                        id = R.drawable.ic_edit,
                        backgroundColor = AppTheme.colors.tertiaryButtonBg,
                        tint = AppTheme.colors.tertiaryButtonText,
                        onClick = {
                            scope.launch {
                                // The callback runs before the close animation, inside the same
                                // launched coroutine, so the row starts closing only after
                                // onEditClicked returns.
                                onEditClicked(model.id)
                                revealState.animateTo(RevealValue.Default)
                            }
                        },
                    )

                    HiddenButton(
                        id = R.drawable.ic_delete_24,
                        backgroundColor = AppTheme.colors.appColor,
                        tint = AppTheme.colors.white,
                        onClick = {
                            scope.launch {
                                // Same order as edit: delete is requested first, and then the row
                                // slides closed.
                                onDeleteClicked(model.id)
                                revealState.animateTo(RevealValue.Default)
                            }
                        },
                    )
                }
            },
            hiddenContentWidth = 180.dp,
            hiddenContentBgStart = AppTheme.colors.background,
            hiddenContentBgEnd = AppTheme.colors.background,
        ) {
            // clickable comes before padding, so the whole padded row responds to a tap and shows
            // the ripple.
            Row(
                modifier = modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(color = AppTheme.colors.ripple),
                        onClick = { onItemClicked(model.id) },
                    )
                    .padding(start = 20.dp, end = 16.dp, top = 10.dp, bottom = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                OrderPresetDishesPreview(images = model.images)

                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Text(
                        text = model.presetName.orEmpty(),
                        style = AppTheme.typography.suisseBodyNormal.copy(
                            fontSize = 16.sp.nonScaledSp,
                            lineHeight = 23.sp.nonScaledSp,
                        ),
                        color = AppTheme.colors.redesignPrimaryText,
                    )

                    // An empty delivery line shows a fixed fallback label in its place.
                    Text(
                        text = model.deliveryText.ifEmpty { "Несколько адресов" },
                        style = AppTheme.typography.suisseCaption.copy(
                            fontSize = 12.sp.nonScaledSp,
                            lineHeight = 18.sp.nonScaledSp,
                        ),
                        color = AppTheme.colors.redesignPrimaryText,
                    )
                }

                // Animates between the price and the drag icon whenever sort mode is switched, so
                // the trailing slot shows the price only outside sort mode.
                AnimatedContent(targetState = isSortModeOn, label = "") {
                    when (it) {
                        false -> {
                            Text(
                                text = model.presetDescription.orEmpty(),
                                style = AppTheme.typography.suisseText18.copy(
                                    fontSize = 14.sp.nonScaledSp,
                                    lineHeight = 18.sp.nonScaledSp,
                                ),
                                color = AppTheme.colors.redesignPrimaryText,
                            )
                        }

                        true -> {
                            Icon(
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_drag),
                                contentDescription = null,
                                tint = AppTheme.colors.redesignPrimaryText,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The rounded 81×46dp button used in the revealed area. It is clipped before background and
 * clickable, so its colour and ripple stay inside the 20dp corners.
 */
@Composable
internal fun HiddenButton(
    @DrawableRes id: Int,
    backgroundColor: Color,
    tint: Color,
    onClick: () -> Unit = {},
) {
    Box(
        modifier = Modifier
            .width(81.dp)
            .height(46.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(backgroundColor)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = AppTheme.colors.ripple),
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            modifier = Modifier.size(20.dp),
            imageVector = ImageVector.vectorResource(id = id),
            contentDescription = null,
            tint = tint,
        )
    }
}

/**
 * Draws up to three thumbnails inside a fixed 40dp square, so rows keep the same text position
 * whatever the image count.
 */
@Composable
fun OrderPresetDishesPreview(images: List<String>) {
    Box(
        modifier = Modifier
            .size(40.dp)
            .aspectRatio(1f),
        contentAlignment = Alignment.Center,
    ) {
        // Branches on the count. For example, a list of five URLs takes the else branch and draws
        // indices 0, 1 and 2 only.
        when (images.size) {
            // With no images the Box stays empty but still takes its 40dp slot.
            0 -> Unit

            // The size is 1 here, so firstOrNull always returns a URL.
            1 -> DishPreview(imageUrl = images.firstOrNull())

            // Two images fan out. The first is tilted −5°, moved 6dp left and drawn on top (zIndex
            // 1); the second is tilted +5°, moved 6dp right and drawn behind (zIndex −1).
            2 -> Box {
                DishPreview(
                    imageUrl = images[0],
                    modifier = Modifier
                        .rotate(-5f)
                        .zIndex(1f)
                        .offset(x = (-6).dp),
                )
                DishPreview(
                    imageUrl = images[1],
                    modifier = Modifier
                        .rotate(5f)
                        .zIndex(-1f)
                        .offset(x = 6.dp),
                )
            }

            else -> Box {
                // Reached for three or more images, so getOrNull(0..2) never returns null here.
                // Layering puts the middle image on top (1), the left one next (−0.5) and the
                // right one at the back (−1).
                DishPreview(
                    imageUrl = images.getOrNull(0),
                    modifier = Modifier
                        .rotate(-5f)
                        .zIndex(-0.5f)
                        .offset(x = (-8).dp),
                )

                // The middle card is raised 3dp and tilted only 1°, which keeps it centred above
                // the two side cards.
                DishPreview(
                    imageUrl = images.getOrNull(1),
                    modifier = Modifier
                        .rotate(1f)
                        .zIndex(1f)
                        .offset(y = (-3).dp),
                )

                // Mirrors the left card: +5° tilt, 8dp to the right, lowest in the stack.
                DishPreview(
                    imageUrl = images.getOrNull(2),
                    modifier = Modifier
                        .rotate(5f)
                        .zIndex(-1f)
                        .offset(x = 8.dp),
                )
            }
        }
    }
}

/**
 * A 25dp bordered frame with a 24dp image inside it, so the image stays within the 1dp border.
 */
@Composable
private fun DishPreview(
    modifier: Modifier = Modifier,
    imageUrl: String?,
) {
    // One shape is shared by clip and border so the image corners and the outline match.
    val shape = RoundedCornerShape(6.dp)

    Box(
        modifier = modifier
            .size(25.dp)
            .aspectRatio(1f)
            .clip(shape)
            .border(width = 1.dp, color = AppTheme.colors.borderPrimary, shape = shape),
        contentAlignment = Alignment.Center,
    ) {
        // The same placeholder drawable is shown while loading and when loading fails. Crop fills
        // the 24dp square without letterboxing.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .aspectRatio(1f),
            error = painterResource(id = R.drawable.placeholder_dish),
            placeholder = painterResource(id = R.drawable.placeholder_dish),
            contentScale = ContentScale.Crop,
        )
    }
}
