/*
 * Renders the details of one order as a bottom-sheet-style screen and routes every user action
 * either to OrderDetailsViewModel or to OrderDetailsScreenCallbacks. All content is driven by the
 * view model's state object: nullable models decide which sections appear, boolean flags toggle
 * notices and widgets, and enum modes choose what the two bottom buttons do. Until the first state
 * has been rendered only the top bar and an empty placeholder show; after that a scrolling column
 * of sections sits above a fixed button area. Copy toasts, a loading overlay, a snackbar and an
 * error dialog are layered over that content from the same state.
 */
package ru.dramerex.android.v2.feature.order.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.R
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.service.dto.getItemBgColor
import ru.dramerex.android.service.dto.getPrimaryButtonColor
import ru.dramerex.android.service.dto.getPrimaryColor
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmScreenItemHeader
import ru.dramerex.android.v2.core.ui.widgets.CfmTitleValueItem
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetErrorContent
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicatorWithBackground
import ru.dramerex.android.v2.core.ui.widgets.InfoCopiedView
import ru.dramerex.android.v2.feature.dashboard.menu.stories.StoriesCarousel
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.StoriesLoadingStub
import ru.dramerex.android.v2.feature.order.create.deliveryinfo.DeliveryInfoView
import ru.dramerex.android.v2.feature.order.details.widgets.DeliveryStatusStepper
import ru.dramerex.android.v2.feature.order.details.widgets.OrderRateView
import ru.dramerex.android.v2.feature.order.details.widgets.RepeatOrderForTomorrow
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar
import ru.dramerex.android.v2.core.ui.widgets.CfmTopBarCloseButton
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign
import coil.compose.AsyncImage
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import ru.dramerex.android.v2.feature.cart.widgets.CartItemModel
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.feature.order.preset.list.OrderPresetDishesPreview

/**
 * Composes the screen from the view model's current state; every handler below either calls the
 * view model, calls the callbacks, or does both in the order written.
 */
@Composable
fun OrderDetailsScreen(
    viewModel: OrderDetailsViewModel,
    callbacks: OrderDetailsScreenCallbacks,
) {
    // Read once per composition; the click lambdas below capture this same object, so they read
    // fields such as order and secondaryButtonMode from it when clicked.
    val state = viewModel.state
    // remember keeps one SnackbarHostState across recompositions; it is only reached through
    // .value here, at the effect and at the SnackbarHost below.
    val snackBarHostState = remember { mutableStateOf(SnackbarHostState()) }

    // Keyed on the message, so a new message cancels a still-running effect and starts again; a
    // null message makes the let block skip, so nothing is shown.
    LaunchedEffect(state.snackBarMessage) {
        state.snackBarMessage?.let {
            // Dismissing the visible snackbar first makes its suspended showSnackbar return, so
            // the new message replaces it instead of waiting in the host's queue.
            snackBarHostState.value.currentSnackbarData?.dismiss()
            // showSnackbar suspends until the snackbar is dismissed or its short duration ends, so
            // the reset on the next line runs only after the message has left the screen.
            snackBarHostState.value.showSnackbar(message = it, duration = SnackbarDuration.Short)
            // Clearing the message after it is shown lets the same text trigger the effect again
            // later; without it an identical repeated message would keep the same key and not be
            // shown twice.
            viewModel.resetSnackBarMessage()
        }
    }

    // Children of this Box are drawn in order, so the copied-info toast and then the loading
    // overlay are painted above the main column.
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The clip comes before background so the background colour is cut to the 20dp rounded top
        // corners; the bottom corners stay square.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clip(
                    RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)
                )
                .background(AppTheme.colors.background)
                .padding(
                    top = 10.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The top bar is outside the branch below, so the close action stays available even
            // while the first state has not been rendered yet.
            OrderDetailsTopBar(mode = state.screenMode, onCloseClicked = { callbacks.onCloseClicked() })
            val isFirstStateRendered = state.isFirstStateRendered
            // Until isFirstStateRendered is true only EmptyView is shown, which also hides both
            // bottom buttons.
            when (isFirstStateRendered) {
                false -> {
                    EmptyView()
                }

                true -> {
                    Column(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // weight(1f) gives this scrolling column all height left over after the
                        // button column is measured, so the buttons stay fixed at the bottom while
                        // the sections scroll.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .weight(1f)
                                .verticalScroll(rememberScrollState())
                        ) {
                            // Sections in this column get 20dp horizontal padding; the stories
                            // carousel further down sits outside it and so spans the full width.
                            Column(
                                modifier = Modifier.padding(horizontal = 20.dp)
                            ) {
                                // The copy action calls the callback first and then the view
                                // model, which drives the copied-info toast shown at the end of
                                // the Box.
                                OrderNumberHeader(
                                    modifier = Modifier.padding(top = 20.dp),
                                    orderId = state.orderNumber,
                                    onClick = { callbacks.onCopyOrderNumberClicked(); viewModel.onCopyOrderNumberClicked() }
                                )
                                val statusModel = state.orderStatusItemModel
                                // The status stepper and the rating view are exclusive: the rating
                                // view can appear only when there is no status model, and if both
                                // models are null neither is shown.
                                if (statusModel != null) {
                                    // Animation is turned off for expired orders; when the
                                    // animation finishes the view model is told through
                                    // onDeliveryStatusAnimationCompleted.
                                    DeliveryStatusStepper(
                                        modifier = Modifier.padding(top = 20.dp),
                                        model = statusModel,
                                        showStatusText = !state.isOrderExpired,
                                        mode = state.screenMode,
                                        onDeliveryStatusAnimationCompleted = { viewModel.onDeliveryStatusAnimationCompleted() }
                                    )
                                } else {
                                    val rateModel = state.orderRateItemModel
                                    if (rateModel != null) {
                                        // Comment text, stars and sent-feedback flag all live in
                                        // the view model state; the rate button goes through
                                        // onRateFeedbackClicked, which receives both the view
                                        // model and the callbacks.
                                        OrderRateView(
                                            model = rateModel,
                                            comment = state.orderComment,
                                            isReviewed = state.wasFeedbackSent,
                                            mode = state.screenMode,
                                            onCommentChange = { viewModel.onOrderCommentChanged(it) },
                                            onRate = { viewModel.onStarClicked(it) },
                                            onTipsClick = { callbacks.onTipsClicked() },
                                            onSendClick = { onRateFeedbackClicked(viewModel, callbacks) },
                                        )
                                    }
                                }

                                // The payment-waiting and expired notices are checked
                                // independently, so both can appear at once, in this order.
                                if (state.isAwaitingPaymentConfirmation) {
                                    SBPAwaitingPaymentText()
                                }

                                if (state.isOrderExpired) {
                                    ExpiredOrderText()
                                }

                                // The courier block appears only when a courier model exists; its
                                // copy action calls the callback and then the view model, like the
                                // order-number copy above.
                                val courierModel = state.courierItemModel
                                if (courierModel != null) {
                                    CourierItem(
                                        model = courierModel,
                                        onCall = { callbacks.onPhoneCallClicked() },
                                        onCopy = { callbacks.onCopyVehicleInfoClicked(); viewModel.onCopyVehicleNumberClicked() },
                                    )
                                }
                            }

                            // showStories decides whether the section exists at all;
                            // isStoriesLoaded then chooses between the carousel and a loading stub
                            // of the same top padding.
                            if (state.showStories) {
                                if (state.isStoriesLoaded) {
                                    // Closing a story first reports the open to the view model and
                                    // then passes the story to the callbacks; loaded video
                                    // previews are handed to saveStoryVideoPreview and come back
                                    // through storiesPreviewScreenshots.
                                    StoriesCarousel(
                                        modifier = Modifier.padding(top = 10.dp),
                                        data = state.stories,
                                        storiesPreviewScreenshots = state.storiesPreviewScreenshots,
                                        onStoryClick = { viewModel.trackOpenStory(); callbacks.onStoryClicked(it) },
                                        saveVideoBitmap = viewModel::saveStoryVideoPreview,
                                    )
                                } else {
                                    StoriesLoadingStub(modifier = Modifier.padding(top = 10.dp))
                                }
                            }
                            Column(
                                modifier = Modifier.padding(horizontal = 20.dp)
                            ) {
                                // The game entry is drawn only for a non-null model, and its click
                                // goes straight to the callbacks with no view model call.
                                val gameModel = state.gameItemModel
                                if (gameModel != null) {
                                    GameItem(
                                        modifier = Modifier.padding(top = 20.dp),
                                        model = gameModel,
                                        onClick = { callbacks.onGameClicked() },
                                    )
                                }

                                if (state.showGreenChannel) {
                                    // Images come from every order item that has one, in item
                                    // order; the address falls back to an empty string when there
                                    // is no delivery model or it has no address.
                                    RepeatOrderForTomorrow(
                                        modifier = Modifier.padding(
                                            top = 20.dp,
                                            bottom = 20.dp
                                        ),
                                        dishesImageUrls = state.items.mapNotNull { it.image },
                                        deliveryString = state.deliveryInfoModel?.address.orEmpty(),
                                        mode = state.screenMode,
                                        onRepeat = { onRepeatOrderForTomorrowClicked(viewModel, callbacks) }
                                    )
                                }

                                // Each remaining section below is drawn only when its model is
                                // non-null, and a section header is emitted together with its
                                // content, never alone.
                                val deliveryTimeModel = state.deliveryTimeModel
                                if (deliveryTimeModel != null) {
                                    DeliveryTimeItem(
                                        model = deliveryTimeModel,
                                    )
                                }

                                val deliveryInfoModel = state.deliveryInfoModel
                                if (deliveryInfoModel != null) {
                                    CfmScreenItemHeader(
                                        modifier = Modifier.padding(top = 20.dp),
                                        text = "Адрес и способ получения",
                                    )
                                    // The route action is forwarded to the callbacks only; the
                                    // delivery view also receives the screen mode for its colours.
                                    DeliveryInfoView(
                                        model = deliveryInfoModel,
                                        mode = state.screenMode,
                                        onRouteClick = { callbacks.onRestaurantRouteClicked() },
                                    )
                                }

                                val comment = state.comment
                                if (comment != null) {
                                    CfmScreenItemHeader(
                                        modifier = Modifier.padding(top = 20.dp),
                                        text = "Пожелания к заказу",
                                    )
                                    // offset moves the comment 5dp up toward its header without
                                    // changing its measured size, so the space below it stays the
                                    // same.
                                    CommentItem(
                                        modifier = Modifier.offset(y = (-5).dp),
                                        text = comment,
                                    )
                                }

                                val recipientModel = state.recipientItemModel
                                if (recipientModel != null) {
                                    CfmScreenItemHeader(
                                        modifier = Modifier.padding(top = 20.dp),
                                        text = "Получатель",
                                    )
                                    RecipientItem(
                                        model = recipientModel,
                                    )
                                }

                                // This header is always drawn once the first state is rendered,
                                // even when state.items is empty.
                                CfmScreenItemHeader(
                                    modifier = Modifier.padding(top = 20.dp),
                                    text = "Состав заказа",
                                )

                                // Each item gets its own column with 10dp top padding; spacedBy
                                // only separates nodes that OrderItems emits directly into that
                                // column.
                                state.items.forEach { itemModel ->
                                    Column(
                                        modifier = Modifier.padding(top = 10.dp),
                                        verticalArrangement = Arrangement.spacedBy(10.dp),
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        OrderItems(
                                            item = itemModel,
                                        )
                                    }
                                }

                                // The dish count row is always shown; the delivery, discount,
                                // cutlery, bread and total rows that follow appear only when their
                                // values are non-null.
                                CfmTitleValueItem(
                                    modifier = Modifier.padding(top = 20.dp, bottom = 10.dp),
                                    title = "Блюда в заказе",
                                    value = state.dishesAmount,
                                    titleStyle = AppTheme.typography.suisseBodyMedium,
                                    valueStyle = AppTheme.typography.suisseBodyMedium,
                                )

                                state.deliveryCost?.let { deliveryCost ->
                                    CfmTitleValueItem(
                                        title = "Доставка",
                                        value = deliveryCost,
                                    )
                                }

                                state.discount?.let { discount ->
                                    CfmTitleValueItem(
                                        title = stringResource(R.string.order_discount_amount),
                                        value = discount,
                                    )
                                }

                                state.cutleryPriceTotal?.let { cutlery ->
                                    CfmTitleValueItem(
                                        title = "Приборы",
                                        value = cutlery,
                                    )
                                }

                                state.breadPriceTotal?.let { bread ->
                                    CfmTitleValueItem(
                                        title = "Хлеб",
                                        value = bread,
                                    )
                                }

                                // The total uses the same medium style as the dish count and gets
                                // extra top padding to separate it from the cost lines.
                                state.totalPrice?.let { totalPrice ->
                                    CfmTitleValueItem(
                                        modifier = Modifier.padding(top = 10.dp),
                                        title = "Итого",
                                        value = totalPrice,
                                        titleStyle = AppTheme.typography.suisseBodyMedium,
                                        valueStyle = AppTheme.typography.suisseBodyMedium,
                                    )
                                }

                                if (state.showSaveOrderAsPresetButton) {
                                    // At most three images, taken in item order after items
                                    // without an image are skipped: with images only on items 1,
                                    // 3, 4 and 5, the images of items 1, 3 and 4 are used.
                                    val images = state.items.mapNotNull { it.image }.take(3)
                                    SaveOrderAsPreset(
                                        modifier = Modifier.padding(vertical = 20.dp),
                                        list = images,
                                        onClick = viewModel::onSaveOrderAsPresetClicked,
                                    )
                                }
                            }
                        }

                        // Buttons
                        Column(
                            modifier = Modifier
                                .background(AppTheme.colors.background)
                                .padding(20.dp),
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The primary button exists only when a mode is set, while the
                            // secondary button below is always drawn once content is shown.
                            state.primaryButtonMode?.let { primaryButtonMode ->
                                CfmWidgetPrimaryButton(
                                    modifier = Modifier
                                        .height(54.dp),
                                    onClick = {
                                        when (primaryButtonMode) {
                                            // The button's title comes from
                                            // primaryButtonMode.buttonTitle, so the label and the
                                            // action always come from the same mode value.
                                            OrderDetailsPrimaryButtonMode.OnHomeScreen -> {
                                                callbacks.onHomeScreenClicked()
                                            }

                                            OrderDetailsPrimaryButtonMode.RepeatOrder -> {
                                                // If the order or its number is missing the click
                                                // does nothing, because both branches below need the
                                                // number as a string.
                                                val orderNumber = state.order?.orderNumber?.toString()
                                                if (orderNumber != null) {
                                                    // Table orders are repeated through a new table scan
                                                    if (state.order?.deliveryInfo?.method?.name == DeliveryType.ON_TABLE) {
                                                        // Only the order number is passed on; the dialog
                                                        // flow that follows is left to the callbacks.
                                                        callbacks.showTableScanDialog(orderNumber)
                                                    } else {
                                                        // onOrderRepeated is handed to the view model as a
                                                        // completion callback, so navigation happens only
                                                        // when repeatOrder calls it.
                                                        viewModel.repeatOrder(orderNumber) { callbacks.onOrderRepeated() }
                                                    }
                                                }
                                            }

                                            // Repeating payment is handled wholly by the
                                            // callbacks, with no view model call.
                                            OrderDetailsPrimaryButtonMode.RepeatPayment -> {
                                                callbacks.onRepeatOrderPaymentClicked()
                                            }
                                        }
                                    },
                                    backgroundColor = state.screenMode.getPrimaryButtonColor(),
                                    shape = RoundedCornerShape(10.dp),
                                    textStyle = AppTheme.typography.suisseBodyMedium.copy(
                                        fontSize = 16.sp.nonScaledSp,
                                        lineHeight = 23.sp.nonScaledSp
                                    ),
                                    text = primaryButtonMode.buttonTitle,
                                )
                            }

                            // The local copy picks the icon and the title, and the click handler
                            // checks state.secondaryButtonMode from the same captured state
                            // object.
                            val secondaryButtonMode = state.secondaryButtonMode
                            // Colours are taken from the item background and the primary text
                            // colour, which sets this button apart from the primary one above it.
                            CfmWidgetPrimaryButton(
                                modifier = Modifier
                                    .height(54.dp),
                                onClick = {
                                    when (state.secondaryButtonMode) {
                                        OrderDetailsSecondaryButtonMode.Dismiss -> {
                                            callbacks.onCloseClicked()
                                        }

                                        OrderDetailsSecondaryButtonMode.Chat -> {
                                            callbacks.onChatClicked()
                                        }
                                    }
                                },
                                backgroundColor = state.screenMode.getItemBgColor(),
                                textColor = state.screenMode.getPrimaryColor(),
                                shape = RoundedCornerShape(10.dp),
                                textStyle = AppTheme.typography.suisseBodyMedium.copy(
                                    fontSize = 16.sp.nonScaledSp,
                                    lineHeight = 23.sp.nonScaledSp
                                ),
                                iconRes = when (secondaryButtonMode) {
                                    // Only the chat mode carries an icon; the when is exhaustive,
                                    // so adding a mode forces a choice here and in the click
                                    // handler.
                                    OrderDetailsSecondaryButtonMode.Chat -> R.drawable.ic_chat
                                    OrderDetailsSecondaryButtonMode.Dismiss -> null
                                },
                                text = secondaryButtonMode.getButtonTitle(),
                            )
                        }
                    }
                }
            }
        }
        // The toast is centred over the whole Box and stays as long as infoCopiedMessage is
        // non-null; clearing it is up to the view model.
        if (state.infoCopiedMessage != null) {
            InfoCopiedView(
                modifier = Modifier.align(Alignment.Center),
                message = state.infoCopiedMessage
            )
        }

        // Drawn last in the Box, the progress overlay covers the content and the toast while
        // isLoading is true; its clip uses 16dp corners, unlike the column's 20dp.
        val isLoading = state.isLoading
        if (isLoading) {
            CfmWidgetProgressIndicatorWithBackground(
                modifier = Modifier
                    .clip(
                        RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp)
                    ),
                mode = state.screenMode
            )
        }
    }
    // The host is emitted after the Box as a sibling in the caller's layout rather than inside the
    // Box, so where it appears depends on that layout.
    SnackbarHost(
        hostState = snackBarHostState.value,
        snackbar = { data -> Snackbar(snackbarData = data) }
    )

    // A non-null error shows the error content last, above everything else; dismissing it calls
    // hideErrorDialog, which is expected to clear state.error.
    val error = state.error
    if (error != null) {
        CfmWidgetErrorContent(error = error, onConfirm = viewModel::hideErrorDialog, onDismiss = viewModel::hideErrorDialog)
    }
}

/*
 * Builds private pieces of an order details screen with Jetpack Compose: a blank placeholder that
 * fills its space, a top bar with a fixed title and a close button, and a header row showing the
 * order number next to a tappable copy icon. The pieces share no state. Each caller supplies its
 * own data and callbacks, and the callbacks default to doing nothing.
 */

/**
 * Draws nothing but still takes up all the space its parent allows, so it can stand in for content
 * without the layout collapsing.
 */
@Composable
private fun EmptyView() {
    Box(
        modifier = Modifier
            .fillMaxSize()
    )
}

@Composable
private fun OrderDetailsTopBar(
    mode: DramerexMode,
    onCloseClicked: () -> Unit = {}
) {
    // The back button is hidden, so the trailing close button is the only way out of this bar;
    // mode is passed through to that button.
    CfmRedesignTopBar(
        title = "Информация о заказе",
        showBack = false,
        content = {
            CfmTopBarCloseButton(
                mode = mode,
                onClick = onCloseClicked
            )
        }
    )
}

@Composable
private fun OrderNumberHeader(
    modifier: Modifier = Modifier,
    orderId: String,
    onClick: () -> Unit = {},
) {
    Row(
        modifier = modifier.fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // The id is appended to a fixed prefix as given, so an orderId of "123" shows as "Заказ
        // №123".
        val orderName = "Заказ №" + orderId

        Text(
            text = orderName,
            color = AppTheme.colors.redesignPrimaryText,
            style = AppTheme.typography.suisseBodyNormal
        )
        // Clip comes before clickable, so the ripple stays inside the 4dp rounded corners. Padding
        // comes after it, so the 6dp side padding is part of the tappable area.
        Box(
            modifier = Modifier
                .clip(shape = RoundedCornerShape(4.dp))
                .clickable(
                    onClick = onClick,
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(
                        color = AppTheme.colors.ripple
                    )
                )
                .padding(horizontal = 6.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                modifier = Modifier.size(20.dp),
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_copy_buffer),
                contentDescription = null,
                tint = AppTheme.colors.redesignPrimaryText,
            )
        }
    }
}

/*
 * Draws a courier card for the order details screen in Compose. A text column on the left shows
 * the courier's name, vehicle model and plate, with an optional call pill to its right and an
 * optional gate hint underneath. Each piece appears or disappears according to fields of
 * OrderDetailsCourierItemModel. Taps go only to the onCall and onCopy lambdas, which default to
 * no-ops, so the card itself holds no state beyond remembered interaction sources.
 */

// Courier card: the courier's name, vehicle model and number with a copy
// action, the call action and the gate hint.
@Composable
private fun CourierItem(
    modifier: Modifier = Modifier,
    model: OrderDetailsCourierItemModel,
    onCall: () -> Unit = {},
    onCopy: () -> Unit = {}
) {
    // The outer column stacks the main row above the gate hint, so the hint spans the full card
    // width instead of sharing space with the call pill.
    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // In a Row, weight(1f) gives this column whatever width is left after the unweighted
            // call pill is measured, so long text wraps rather than pushing the button off screen.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // A null name falls back to an empty string, so this Text is always composed,
                // unlike the vehicle lines below, which are skipped entirely when null.
                Text(
                    text = model.name.orEmpty(),
                    color = AppTheme.colors.redesignPrimaryText,
                    style = AppTheme.typography.suisseSubheadMedium
                )
                // Only null hides this line; an empty or blank model string still produces a Text.
                model.vehicleModel?.let {
                    Text(
                        text = it,
                        color = AppTheme.colors.redesignPrimaryText,
                        style = AppTheme.typography.suisseSubheadNormal
                    )
                }
                // The plate is drawn in a 1dp bordered box with 6dp corners, and the copy icon is
                // composed only inside this block, so onCopy cannot be triggered when there is no
                // plate.
                model.vehicleNumber?.let {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(2.dp)
                    ) {
                        Box(
                            modifier = Modifier
                                .border(
                                    width = 1.dp,
                                    color = AppTheme.colors.redesignSecondaryText,
                                    shape = RoundedCornerShape(6.dp)
                                )
                                .padding(horizontal = 6.dp, vertical = 2.dp)
                        ) {
                            Text(
                                text = it,
                                color = AppTheme.colors.redesignPrimaryText,
                                style = AppTheme.typography.suisseSubheadNormal
                            )
                        }
                        // clip comes before clickable so the ripple is bounded by the 4dp corners,
                        // and remember keeps the same interaction source across recompositions.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(4.dp))
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = ripple(color = AppTheme.colors.ripple),
                                    onClick = onCopy
                                )
                                .padding(horizontal = 6.dp)
                        ) {
                            Icon(
                                imageVector = ImageVector.vectorResource(R.drawable.ic_copy_buffer),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = AppTheme.colors.redesignSecondaryText
                            )
                        }
                    }
                }
            }
            // Unlike the other fields, phone is checked with isNullOrBlank, so a value such as "
            // " hides the call pill just as null does.
            if (model.phone.isNullOrBlank().not()) {
                // Modifier order matters here: clip, then background, then clickable keeps both
                // the fill and the ripple inside the 30dp pill, and padding placed last lies
                // inside the clickable area, enlarging the touch target by 8dp on each side.
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(30.dp))
                        .background(AppTheme.colors.badgeContainer)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(color = AppTheme.colors.ripple),
                            onClick = onCall
                        )
                        .padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_call),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = AppTheme.colors.redesignPrimaryText
                    )
                    Text(
                        text = "Позвонить",
                        color = AppTheme.colors.redesignPrimaryText,
                        style = AppTheme.typography.suisseSubheadNormal
                    )
                }
            }
        }
        // The gate hint depends only on showGateHint, independently of phone and vehicle data, and
        // gets 10dp of space above it.
        if (model.showGateHint) {
            GateHint(modifier = Modifier.padding(top = 10.dp))
        }
    }
}

/*
 * Draws three private parts of an order details screen: a tappable image banner loaded from a URL,
 * a text bubble, and a row showing a name next to a phone number. Each one applies the caller's
 * optional modifier to its outermost layout and takes its colors and text styles from AppTheme.
 */

/**
 * The image fills the available width and keeps a 348:80 ratio, so at 348dp wide it is 80dp tall.
 * Its corners are clipped to a 20dp radius.
 */
@Composable
private fun GameItem(
    modifier: Modifier = Modifier,
    model: OrderDetailsGameItemModel,
    onClick: () -> Unit = {},
) {
    // remember keeps the same interaction source across recompositions. Because indication is
    // null, a tap calls onClick with no visual feedback.
    val source = remember { MutableInteractionSource() }
    AsyncImage(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(ratio = 348f / 80f)
            .clip(RoundedCornerShape(size = 20.dp))
            .clickable(
                interactionSource = source,
                indication = null,
                onClick = onClick,
            ),
        model = model.imageUrl,
        contentDescription = null,
    )
}

/**
 * A small vector image sits above a rounded box and is tinted the same color as the box. Its 3dp
 * offset moves only where it is drawn, not its layout slot, so it overlaps the top of the box by
 * 3dp and reads as one shape.
 */
@Composable
private fun CommentItem(
    modifier: Modifier = Modifier,
    text: String,
) {
    Column(modifier = modifier) {
        Image(
            modifier = Modifier.padding(start = 12.dp).offset(y = 3.dp),
            imageVector = ImageVector.vectorResource(R.drawable.ic_pipka),
            colorFilter = ColorFilter.tint(AppTheme.colors.badgeContainer),
            contentDescription = null,
        )
        // clip comes before background so the fill gets the 10dp rounded corners. The padding
        // after it sets the space around the text inside the box.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(size = 10.dp))
                .background(color = AppTheme.colors.badgeContainer)
                .padding(horizontal = 14.dp, vertical = 10.dp)
        ) {
            Text(
                text = text,
                color = AppTheme.colors.redesignPrimaryText,
                textAlign = TextAlign.Left,
                style = AppTheme.typography.suisseSubheadNormal,
            )
        }
    }
}

@Composable
private fun RecipientItem(
    modifier: Modifier = Modifier,
    model: OrderDetailsRecipientItemModel,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
    ) {
        // With weight 1f the name takes all width the phone number leaves, so the phone number
        // stays at its natural width on the right edge, 8dp from the name.
        Text(
            modifier = Modifier.weight(weight = 1f),
            text = model.name,
            color = AppTheme.colors.redesignPrimaryText,
            style = AppTheme.typography.suisseBodyMedium,
        )
        Text(
            text = model.phone,
            color = AppTheme.colors.redesignPrimaryText,
            style = AppTheme.typography.suisseBodyNormal,
        )
    }
}

/*
 * Renders the order details content: one composable lays out a single cart item as a row, and a
 * private one shows a centered notice while an SBP payment is awaited. OrderItems reads only from
 * the CartItemModel it is given and keeps no state, so it recomposes whenever the item changes.
 * Text sizes pass through nonScaledSp, and colors and typography come from AppTheme.
 */

@Composable
fun OrderItems(
    modifier: Modifier = Modifier,
    item: CartItemModel,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The same placeholder drawable is shown while the image loads and when loading fails,
            // so a null or broken image URL looks the same as a slow one. The null
            // contentDescription means accessibility services skip the picture.
            AsyncImage(
                model = item.image,
                contentDescription = null,
                modifier = Modifier
                    .size(60.dp)
                    .clip(RoundedCornerShape(10.dp)),
                placeholder = painterResource(R.drawable.placeholder_dish),
                error = painterResource(R.drawable.placeholder_dish),
                contentScale = ContentScale.Crop,
            )
            // weight(1f) gives this column all the width left after the 60dp image, the 14dp gaps
            // and the quantity text. Long names therefore wrap here instead of pushing the
            // quantity off screen.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = item.name,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.colors.redesignPrimaryText,
                    style = AppTheme.typography.suisseBodyMedium.copy(
                        fontSize = 16.sp.nonScaledSp,
                        lineHeight = 23.sp.nonScaledSp
                    )
                )
                // ifBlank maps empty and whitespace-only values to null, so one null check hides
                // null, "" and "   " alike; for example, " " renders no attributes line.
                val additionalAttributes = item.additionalAttributes?.ifBlank { null }
                if (additionalAttributes != null) {
                    Text(
                        text = additionalAttributes,
                        modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
                        color = AppTheme.colors.redesignSecondaryText,
                        style = AppTheme.typography.suisseBodyNormal.copy(
                            fontSize = 14.sp.nonScaledSp,
                            lineHeight = 16.sp.nonScaledSp
                        )
                    )
                }
                // The comment gets the same blank-to-null treatment, so an empty comment never
                // shows a bare prefix.
                val comment = item.comment?.ifBlank { null }
                if (comment != null) {
                    Text(
                        text = "Комм: $comment",
                        modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
                        color = AppTheme.colors.redesignPrimaryText,
                        style = AppTheme.typography.suisseSubheadNormal,
                    )
                }
            }
            // Appends a fixed unit suffix to the raw quantity, so a quantity of 2 renders as "2
            // шт.".
            Text(
                text = "${item.quantity} шт.",
                color = AppTheme.colors.redesignSecondaryText,
                style = AppTheme.typography.suisseBodyNormal.copy(fontSize = 14.sp.nonScaledSp),
            )
        }
    }
}

/**
 * Fills the available width and centers its text, so a short message sits in the middle of
 * whatever width the caller's modifier allows.
 */
@Composable
private fun SBPAwaitingPaymentText(modifier: Modifier = Modifier) {
    val text = stringResource(R.string.order_details_sbp_awaiting_payment)
    Text(
        text = text,
        modifier = modifier.fillMaxWidth(),
        color = AppTheme.colors.redesignPrimaryText,
        textAlign = TextAlign.Center,
        style = AppTheme.typography.suisseBodyMedium,
    )
}

/*
 * Two private composables draw notices for the order details screen. The first is a centered line
 * of text for a cancelled order. The second is a rounded hint row that pairs a text with an image.
 * Each takes an optional modifier from the caller and fills its width.
 */

@Composable
private fun ExpiredOrderText(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so fillMaxWidth is always applied after whatever the
    // caller passes.
    Text(
        text = stringResource(id = R.string.cancelled_order_text),
        modifier = modifier.fillMaxWidth(),
        color = AppTheme.colors.redesignPrimaryText,
        style = AppTheme.typography.suisseBodyMedium,
        textAlign = TextAlign.Center
    )
}

@Composable
private fun GateHint(modifier: Modifier = Modifier) {
    // Clip comes before background, so the badge colour is cut to the 20dp corners; the padding is
    // 14dp at the start and 5dp on the other sides.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(AppTheme.colors.badgeContainer)
            .padding(start = 14.dp, top = 5.dp, end = 5.dp, bottom = 5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weights 0.6 and 0.4 split the width left after the row padding, so the text gets three
        // fifths and the image box two fifths.
        Text(
            text = "Курьеру может понадобиться пропуск — оформите его заранее",
            modifier = Modifier
                .weight(0.6f),
            color = AppTheme.colors.redesignPrimaryText,
            style = AppTheme.typography.suisseText16.copy(
                fontSize = 14.sp.nonScaledSp,
                lineHeight = 16.sp.nonScaledSp,
            )
        )
        Box(
            modifier = Modifier
                .weight(0.4f)
                .padding(start = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The child's align(BottomCenter) overrides the box's TopStart contentAlignment. At
            // 68dp plus 5dp of vertical padding on each side, the row is at least 78dp tall unless
            // the text is taller.
            Image(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .size(68.dp),
                painter = painterResource(id = R.drawable.img_gate),
                contentDescription = null,
            )
        }
    }
}

/*
 * Two private composables for the order-details screen. One is a tappable rounded badge that shows
 * a preview of the order's dishes next to a title and a subtitle about saving the order as a
 * template. The other stacks a section header over a large time value taken from an
 * OrderDeliveryTimeModel. Both keep their layout values inline and set each text's size and line
 * height explicitly through nonScaledSp.
 */

/**
 * The onClick default is a no-op, so without a handler the badge still shows a ripple when pressed
 * but does nothing.
 */
@Composable
private fun SaveOrderAsPreset(
    modifier: Modifier = Modifier,
    list: List<String>,
    onClick: () -> Unit = {},
) {
    // The interaction source is remembered so the same instance survives recomposition and stays
    // tied to the ripple indication.
    val interactionSource = remember { MutableInteractionSource() }
    // Clip comes before background and clickable, so both the fill and the ripple stay inside the
    // 20dp rounded corners. Padding comes last, so the whole badge, padding included, is tappable.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(20.dp))
            .background(AppTheme.colors.badgeContainer)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = AppTheme.colors.ripple),
                onClick = onClick
            )
            .padding(10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The list is passed unchanged to the preview, which sits first in the row, 12dp before
        // the text column.
        OrderPresetDishesPreview(list)
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // copy keeps the theme style's other attributes and changes only the font size and
            // line height.
            Text(
                text = "Сохранить заказ как шаблон",
                color = AppTheme.colors.redesignPrimaryText,
                style = AppTheme.typography.suisseBodyMedium
                    .copy(
                        fontSize = 16.sp.nonScaledSp,
                        lineHeight = 23.sp.nonScaledSp,
                    )
            )

            Text(
                text = "Чтобы заказывать любимые блюда ещё быстрее",
                color = AppTheme.colors.redesignPrimaryText,
                style = AppTheme.typography.suisseCaption
                    .copy(
                        fontSize = 12.sp.nonScaledSp,
                        lineHeight = 14.sp.nonScaledSp,
                    )
            )
        }
    }
}

@Composable
private fun DeliveryTimeItem(
    modifier: Modifier = Modifier,
    model: OrderDeliveryTimeModel,
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Only the header gets the 20dp top padding, which spaces the block from whatever sits
        // above it. The 4dp gap below it comes from spacedBy.
        CfmScreenItemHeader(
            modifier = Modifier.padding(top = 20.dp),
            text = model.label
        )
        // model.time is shown as given, with no formatting in this composable.
        Text(
            text = model.time,
            color = AppTheme.colors.redesignPrimaryText,
            style = AppTheme.typography.suisseH3.copy(
                fontSize = 18.sp.nonScaledSp,
                lineHeight = 23.sp.nonScaledSp,
            )
        )
    }
}

private fun onRateFeedbackClicked(viewModel: OrderDetailsViewModel, callbacks: OrderDetailsScreenCallbacks) {
    viewModel.state.orderRateItemModel?.rate?.let { viewModel.onOrderRate(it, callbacks.showReviewDialog) }
}

private fun onRepeatOrderForTomorrowClicked(viewModel: OrderDetailsViewModel, callbacks: OrderDetailsScreenCallbacks) {
    viewModel.onRepeatOrderForTomorrowClicked(callbacks.onOrderRepeated)
}
