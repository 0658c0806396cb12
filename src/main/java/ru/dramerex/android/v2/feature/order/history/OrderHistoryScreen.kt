/*
 * Renders the order history screen in Compose: a top bar over a pull-to-refresh area that holds
 * either an empty placeholder or a lazy list. The list shows a dismissible hint, a block of order
 * presets and one row per past order. All data comes from OrderHistoryViewModel.state, read on
 * every recomposition. User actions go either to view-model handlers (closing sheets, picking
 * presets, paging, refreshing) or to OrderHistoryScreenCallbacks (leaving the screen). A set of
 * preset bottom sheets and a compliments sheet sit above the layout and are shown or hidden purely
 * by state. Scroll position drives paging, and error and loading overlays are layered over the
 * content in the same box.
 */
package ru.dramerex.android.v2.feature.order.history

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import ru.dramerex.android.R
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetErrorContent
import ru.dramerex.android.v2.core.ui.widgets.CfmPlaceholderText
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicatorWithBackground
import ru.dramerex.android.v2.feature.order.OrderStatus
import ru.dramerex.android.v2.feature.order.preset.delivery.OrderPresetDeliverySelectionBottomSheet
import ru.dramerex.android.v2.feature.order.preset.list.OrderPresetItemModel
import ru.dramerex.android.v2.feature.order.preset.list.OrderPresetDishesPreview
import ru.dramerex.android.v2.feature.order.preset.menu.OrderPresetMenuBottomSheet
import ru.dramerex.android.v2.feature.order.preset.success.OrderPresetSuccessBottomSheet
import ru.dramerex.android.v2.feature.order.preset.summary.OrderPresetSummaryBottomSheet
import ru.dramerex.android.v2.feature.profile.compliments.order.ComplimentsOrderBottomSheet

@Composable
fun OrderHistoryScreen(
    viewModel: OrderHistoryViewModel,
    callbacks: OrderHistoryScreenCallbacks,
) {
    // Read directly on each recomposition, so updates reach this screen only if the view model
    // backs this property with Compose snapshot state.
    val state = viewModel.state
    // Hoisted so that the paging check and the pull-to-refresh check observe the same list scroll.
    val lazyListState = rememberLazyListState()
    // Created with isRefreshing false and never changed here, so the swipe state itself never
    // reports a refresh in progress.
    val swipeRefreshState = rememberSwipeRefreshState(isRefreshing = false)
    // Becomes true when the list is scrolled close to its end
    val shouldLoadMore = remember {
        // derivedStateOf makes the flag change only when the boolean result flips, not on every
        // scroll frame, so the LaunchedEffect keyed on it does not restart while scrolling.
        derivedStateOf {
            val lastItem = lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()
            val totalCount = lazyListState.layoutInfo.totalItemsCount
            // totalItemsCount includes the hint slot and the presets block. With 10 orders the
            // count is 12, and the flag turns true once index 10 (the ninth order) is visible.
            // With no visible items the result is false. A list short enough to fit on screen
            // gives true on its first layout, which requests a page at once.
            lastItem != null && lastItem.index >= totalCount - 2
        }
    }
    // Keyed on the boolean, so the body runs once per flip. If a load is in progress when the flag
    // turns true, no request is made. Paging is not tried again until the flag goes false and then
    // true, for example after the list grows and the user scrolls further.
    LaunchedEffect(shouldLoadMore.value) {
        if (shouldLoadMore.value && !state.isLoading) {
            viewModel.loadNextPage()
        }
    }
    // Pull-to-refresh is enabled only when both the first visible index and its offset are zero,
    // so a downward drag anywhere else in the list scrolls instead of refreshing.
    val isAtTop = remember {
        derivedStateOf {
            lazyListState.firstVisibleItemIndex == 0 && lazyListState.firstVisibleItemScrollOffset == 0
        }
    }

    // The compliments sheet is in composition only while its state object is non-null. It is
    // passed visible = true, so it leaves the screen when that state becomes null.
    state.complimentsOrderBottomSheetState?.let {
        ComplimentsOrderBottomSheet(
            visible = true,
            state = it,
            onDismissRequest = remember(viewModel) { viewModel::onComplimentsOrderBottomSheetDismissed }
        )
    }

    // The preset sheets are always composed and toggled only by their own flags in state. Which
    // one is open is decided entirely by the view-model handlers wired to them.
    OrderPresetDeliverySelectionBottomSheet(
        isVisible = state.isDeliverySelectionBottomSheetVisible,
        selectedDeliveryType = state.temporaryOrderPreset?.selectedDeliveryType ?: DeliveryType.DELIVERY,
        onDismiss = remember(viewModel) { viewModel::onOrderPresetDeliverySelectionBottomSheetDismissed },
        onAddressOrRestaurantSelected = remember(viewModel) { viewModel::onAddressOrRestaurantSelected }
    )

    OrderPresetMenuBottomSheet(
        isVisible = state.isMenuBottomSheetVisible,
        onDismissRequest = remember(viewModel) { viewModel::onOrderPresetMenuBottomSheetDismissed },
        onProceedClick = remember(viewModel) { viewModel::onProceedOrderPresetClicked },
        onBackClick = remember(viewModel) { viewModel::onOrderPresetMenuBottomSheetBackClicked }
    )

    OrderPresetSummaryBottomSheet(
        isVisible = state.isSummaryBottomSheetVisible,
        onBackClicked = remember(viewModel) { viewModel::onBackToOrderPresetMenuClicked },
        onDismissRequest = remember(viewModel) { viewModel::onOrderPresetSummaryBottomSheetDismissed },
        onPresetSaved = remember(viewModel) { viewModel::onPresetSaved }
    )

    OrderPresetSuccessBottomSheet(
        isVisible = state.isSuccessBottomSheetVisible,
        onDismiss = remember(viewModel) { viewModel::onOrderPresetSuccessBottomSheetDismissed },
        onShowDetailsClicked = remember(viewModel, callbacks) {
            {
                // This path runs the same dismiss handler as closing the sheet, and only then
                // hands navigation to the callbacks.
                viewModel.onOrderPresetSuccessBottomSheetDismissed()
                callbacks.onOrderPresetClicked()
            }
        }
    )

    // Status and navigation bar insets are applied once for the whole screen. The empty stub adds
    // navigation bar padding again on its own modifier.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val title = stringResource(R.string.order_history_toolbar_title)
        CfmRedesignTopBar(
            title = title,
            showBack = true,
            onBackClick = remember(callbacks) { { callbacks.onBackClicked() } }
        )

        // The indicator lambda draws nothing, so pulling shows no spinner of its own. The pull
        // calls refreshState, and any progress appears through the isLoading overlay.
        SwipeRefresh(
            state = swipeRefreshState,
            onRefresh = remember(viewModel) { viewModel::refreshState },
            swipeEnabled = isAtTop.value,
            indicator = { _, _ -> }
        ) {
            // Box children are drawn in order, so the error content and then the progress overlay
            // are layered above the list or stub when their conditions hold.
            Box(modifier = Modifier.fillMaxWidth()) {
                // While showEmptyStub is true the LazyColumn is not composed. Its layout info is
                // then empty, so the paging flag stays false.
                if (state.showEmptyStub) {
                    EmptyStub(
                        modifier = Modifier
                            .fillMaxSize()
                            .navigationBarsPadding(),
                        onMenuClick = remember(callbacks) { { callbacks.onMenuClicked() } }
                    )
                } else {
                    // The 20dp top padding exists only while the hint is shown, so the presets
                    // block sits directly under the top bar once the hint is closed. The 10dp
                    // spacing applies between all items, including the empty hint slot.
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth(),
                        state = lazyListState,
                        contentPadding = PaddingValues(
                            top = if (state.showHint) 20.dp else 0.dp,
                            bottom = 20.dp
                        ),
                        verticalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // The hint slot is emitted even when hidden. It therefore always occupies
                        // index 0 and counts toward the totalItemsCount used for paging.
                        item {
                            if (state.showHint) {
                                ScreenHint(
                                    onWebsiteClick = remember(callbacks) { { callbacks.onWebSiteClicked() } },
                                    onPointsClick = remember(callbacks) { { callbacks.onMyPointsClicked() } },
                                    onCloseClick = remember(viewModel) { viewModel::onCloseHintClicked }
                                )
                            }
                        }
                        item {
                            OrderPresetsItem(
                                modifier = Modifier.padding(vertical = 10.dp),
                                presets = state.orderPresets,
                                onFastOrderClick = remember(callbacks) { { callbacks.onOrderPresetClicked() } },
                                onNewPresetClick = remember(viewModel) { { viewModel.onNewOrderPresetClicked() } },
                                onPresetClicked = remember(viewModel) { viewModel::onPresetClicked }
                            )
                        }
                        // Keys must be unique across state.items, because LazyColumn throws when
                        // two rows share an orderId. The keys also keep each row's remembered
                        // click handler tied to its own order when pages are appended.
                        items(state.items, key = { it.orderId }) { item ->
                            OrderInfoItem(
                                model = item,
                                onClick = remember(viewModel, callbacks, item) {
                                    {
                                        // The view model receives the click before the callback
                                        // navigates, and both get the same item instance.
                                        viewModel.onItemClicked(
                                            item.orderId, callbacks.onOrderPaymentClicked, callbacks.onOrderClicked
                                        )
                                    }
                                }
                            )
                        }
                    }
                }
                // Retry is wired to hideErrorDialog, so pressing it calls only that handler and
                // does not itself start refreshState or paging.
                state.error?.let { error ->
                    CfmWidgetErrorContent(
                        error,
                        onConfirm = remember(viewModel) { viewModel::hideErrorDialog },
                        onDismiss = remember(viewModel) { viewModel::hideErrorDialog }
                    )
                }
                // Drawn last in the box, so it covers the list, the stub and any error content
                // while loading.
                if (state.isLoading) {
                    CfmWidgetProgressIndicatorWithBackground()
                }
            }
        }
    }
}

/**
 * Shows one past order: status and price on the first line, then date, address and an optional
 * badge on the left, with the status text pinned to the lower right. A tap anywhere on the row
 * calls onClick.
 */
@Composable
internal fun OrderInfoItem(
    model: OrderHistoryItemModel,
    onClick: () -> Unit = {}
) {
    // If isAsap is true and the date is non-blank, the text is the styled label, a line break,
    // then the date. If isAsap is true and the date is blank, only the label appears. If isAsap is
    // false and the date is blank, the result is empty and the line is hidden below.
    val dateText = buildAnnotatedString {
        if (model.isAsap) {
            withStyle(
                SpanStyle(
                    color = AppTheme.colors.redesignPrimaryText,
                    fontWeight = FontWeight.Medium
                )
            ) {
                append(stringResource(R.string.asap_time))
            }
            if (model.orderDate.isNotBlank()) {
                append("\n")
            }
        }
        append(model.orderDate)
    }
    // clickable comes before padding, so the ripple and touch area also cover the 16dp and 10dp
    // padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = AppTheme.colors.ripple),
                onClick = onClick
            )
            .padding(horizontal = 16.dp, vertical = 10.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the status all remaining width, so the price keeps its natural
            // width at the right end and a long status wraps instead of pushing it out.
            Text(
                text = model.deliveryStatus,
                modifier = Modifier.weight(1f),
                style = AppTheme.typography.suisseBodyMedium.copy(
                    fontSize = 16.sp.nonScaledSp,
                    lineHeight = 23.sp.nonScaledSp
                ),
                color = AppTheme.colors.redesignPrimaryText
            )
            Text(
                text = model.price,
                style = AppTheme.typography.suisseBodyMedium.copy(
                    fontSize = 16.sp.nonScaledSp,
                    lineHeight = 23.sp.nonScaledSp
                ),
                color = AppTheme.colors.redesignPrimaryText
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                // The date line is skipped when it would be blank, so the spacing of 2dp does not
                // leave an empty gap above the address.
                if (dateText.isNotBlank()) {
                    Text(
                        text = dateText,
                        style = AppTheme.typography.suisseSubheadNormal.copy(
                            fontSize = 14.sp.nonScaledSp,
                            lineHeight = 16.sp.nonScaledSp
                        ),
                        color = AppTheme.colors.redesignSecondaryText
                    )
                }
                if (model.address.isNotBlank()) {
                    Text(
                        text = model.address,
                        style = AppTheme.typography.suisseSubheadNormal.copy(
                            fontSize = 14.sp.nonScaledSp,
                            lineHeight = 16.sp.nonScaledSp
                        ),
                        color = AppTheme.colors.redesignSecondaryText
                    )
                }
                // Shown only when isBezTarelok is true. Icon and text share the bezTarelokPrimary
                // theme colour.
                if (model.isBezTarelok) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_bez_tarelok),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = AppTheme.colors.bezTarelokPrimary
                        )
                        Text(
                            text = stringResource(R.string.bez_tarelok),
                            style = AppTheme.typography.suisseSubheadMedium,
                            color = AppTheme.colors.bezTarelokPrimary
                        )
                    }
                }
            }
            // Aligned to the bottom of the row, so it lines up with the last line of the left
            // column however many lines that column has. DELIVERED, PICKED_UP and WILL_NOT_DELIVER
            // use the primaryButton colour, and every other status uses the primary text colour.
            Text(
                text = model.orderStatusStr,
                modifier = Modifier.align(Alignment.Bottom),
                style = AppTheme.typography.suisseSubheadMedium.copy(
                    fontSize = 14.sp.nonScaledSp,
                    lineHeight = 16.sp.nonScaledSp
                ),
                color = if (model.orderStatus == OrderStatus.DELIVERED ||
                    model.orderStatus == OrderStatus.PICKED_UP ||
                    model.orderStatus == OrderStatus.WILL_NOT_DELIVER
                ) {
                    AppTheme.colors.primaryButton
                } else {
                    AppTheme.colors.redesignPrimaryText
                }
            )
        }
    }
}

/**
 * Builds a single text with two clickable link spans. Each span's listener is remembered per
 * callback, so the annotated string keeps the same listener while that callback is unchanged.
 */
@Composable
internal fun ScreenHint(
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit = {},
    onWebsiteClick: () -> Unit = {},
    onPointsClick: () -> Unit = {}
) {
    val hintText = buildAnnotatedString {
        append("Здесь отображаются только заказы, созданные в данном приложении и на сайте ")
        // The trailing line break sits inside this link span, so the second sentence starts on a
        // new line and the break is part of the clickable range.
        withLink(LinkAnnotation.Clickable(
            tag = "website",
            linkInteractionListener = remember(onWebsiteClick) { LinkInteractionListener { onWebsiteClick() } },
            styles = TextLinkStyles(
                style = SpanStyle(
                    color = AppTheme.colors.primary
                )
            )
        )) { append("dramerex.ru\n") }
        append("Для просмотра истории движения баллов и учета посещений перейдите в раздел ")
        withLink(
            LinkAnnotation.Clickable(
                tag = "points",
                styles = TextLinkStyles(
                    style = SpanStyle(
                        color = AppTheme.colors.primary
                    )
                ),
                linkInteractionListener = remember(onPointsClick) { LinkInteractionListener { onPointsClick() } }
            )
        ) {
            append("Мои баллы")
        }
    }
    // The card fills the list width. The text takes the remaining space beside the close button
    // through weight(1f).
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.orderHistoryHintBg),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = hintText,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 14.dp, top = 8.dp, bottom = 10.dp),
                style = AppTheme.typography.suisseText18.copy(
                    fontSize = 14.sp.nonScaledSp,
                    lineHeight = 18.sp.nonScaledSp
                ),
                color = AppTheme.colors.redesignPrimaryText
            )
            // clip comes before clickable, which keeps the ripple circular. The 10dp padding after
            // clickable widens the touch area around the small icon.
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(color = AppTheme.colors.ripple),
                        onClick = onCloseClick
                    )
                    .padding(10.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(Color.White.copy(alpha = 0.7f)),
                    tint = Color.Black.copy(alpha = 0.15f)
                )
            }
        }
    }
}

/**
 * Placeholder used when state.showEmptyStub is true. The mode is fixed to Regular, the button text
 * is hardcoded rather than read from resources, and the button calls onMenuClick.
 */
@Composable
private fun EmptyStub(
    modifier: Modifier = Modifier,
    onMenuClick: () -> Unit = {}
) {
    CfmPlaceholderText(
        modifier = modifier,
        title = stringResource(R.string.order_history_empty_title),
        body = stringResource(R.string.order_history_empty_text),
        image = ImageVector.vectorResource(R.drawable.img_surok_za_stolikom),
        mode = DramerexMode.Regular,
        buttonText = "Посмотреть меню",
        onClick = onMenuClick
    )
}

/**
 * Public composable. The top row always calls onFastOrderClick. The second row changes its layout
 * and click behaviour depending on whether presets is empty.
 */
@Composable
fun OrderPresetsItem(
    modifier: Modifier = Modifier,
    presets: List<OrderPresetItemModel>,
    onFastOrderClick: () -> Unit = {},
    onNewPresetClick: () -> Unit = {},
    onPresetClicked: (Int) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(AppTheme.colors.badgeContainer),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = AppTheme.colors.ripple),
                    onClick = onFastOrderClick
                )
                .padding(top = 10.dp, bottom = 12.dp)
                .padding(horizontal = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = "Быстрый заказ",
                style = AppTheme.typography.suisseBodyMedium.copy(
                    fontSize = 16.sp.nonScaledSp,
                    lineHeight = 23.sp.nonScaledSp
                ),
                color = AppTheme.colors.redesignPrimaryText
            )
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_right_cfm),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = AppTheme.colors.redesignPrimaryText
            )
        }
        // While presets is empty, the whole row calls onNewPresetClick. Once any preset exists,
        // the row's own click is disabled, and only the plus box still calls it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = AppTheme.colors.ripple),
                    enabled = presets.isEmpty(),
                    onClick = onNewPresetClick
                )
                .padding(bottom = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This box has its own clickable that is always enabled, so the plus button opens a
            // new preset whether or not presets exist.
            Box(
                modifier = Modifier
                    .padding(start = 14.dp)
                    .size(36.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(AppTheme.colors.background)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(color = AppTheme.colors.ripple),
                        onClick = onNewPresetClick
                    ),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_plus_circle),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = AppTheme.colors.redesignPrimaryText
                )
            }
            // With no presets, a title and description appear beside the plus box. Otherwise the
            // chips take that place.
            if (presets.isEmpty()) {
                Column(
                    modifier = Modifier.padding(end = 14.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = "Новый шаблон",
                        style = AppTheme.typography.suisseSubheadMedium.copy(
                            fontSize = 14.sp.nonScaledSp,
                            lineHeight = 16.sp.nonScaledSp
                        ),
                        color = AppTheme.colors.redesignPrimaryText,
                    )
                    if (presets.isEmpty()) {
                        Text(
                            text = "Соберите любимые блюда, чтобы заказывать их быстрее",
                            style = AppTheme.typography.suisseCaption.copy(
                                fontSize = 12.sp.nonScaledSp,
                                lineHeight = 14.sp.nonScaledSp
                            ),
                            color = AppTheme.colors.redesignPrimaryText,
                        )
                    }
                }
            } else {
                // The chips scroll horizontally within the space left after the plus box, and the
                // scroll state is remembered across recompositions.
                Row(
                    modifier = Modifier.horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each chip reports its preset id. Its click lambda is remembered per preset
                    // and per callback, so it is rebuilt only when either changes.
                    presets.forEach {
                        PresetItem(
                            item = it,
                            onClick = remember(it, onPresetClicked) { { onPresetClicked(it.id) } })
                    }
                    // Adds 14dp after the last chip, matching the plus box's 14dp start padding,
                    // so the scrolled-to end has the same margin.
                    Spacer(Modifier.width(14.dp))
                }
            }
        }
    }
}

/**
 * A single preset chip, capped at 250dp wide. A long name is cut to one line with an ellipsis, and
 * a null name shows as empty text.
 */
@Composable
private fun PresetItem(
    item: OrderPresetItemModel,
    onClick: () -> Unit = {}
) {
    Row(
        modifier = Modifier
            .widthIn(max = 250.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(AppTheme.colors.background)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = AppTheme.colors.ripple),
                onClick = onClick
            )
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The dish images come first in the chip, so the name takes the width left under the 250dp
        // cap.
        OrderPresetDishesPreview(images = item.images)
        Text(
            text = item.presetName.orEmpty(),
            style = AppTheme.typography.suisseSubheadMedium.copy(
                fontSize = 14.sp.nonScaledSp,
                lineHeight = 16.sp.nonScaledSp
            ),
            color = AppTheme.colors.redesignPrimaryText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
