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
import ru.dramerex.android.v2.core.ext.getNonScaledSp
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
            OrderDetailsTopBar(screenMode = state.screenMode, onCloseClick = { callbacks.onCloseClicked() })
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
                                    orderNumber = state.orderNumber,
                                    onCopyClick = { callbacks.onCopyOrderNumberClicked(); viewModel.onCopyOrderNumberClicked() }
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
                                        shouldAnimate = !state.isOrderExpired,
                                        screenMode = state.screenMode,
                                        completeAnimation = { viewModel.onDeliveryStatusAnimationCompleted() }
                                    )
                                } else {
                                    val rateModel = state.orderRateItemModel
                                    if (rateModel != null) {
                                        // Comment text, stars and sent-feedback flag all live in
                                        // the view model state; the rate button goes through
                                        // onRateFeedbackClicked, which receives both the view
                                        // model and the callbacks.
                                        OrderRateView(
                                            orderDetailsRateItemModel = rateModel,
                                            orderComment = state.orderComment,
                                            wasFeedbackSent = state.wasFeedbackSent,
                                            screenMode = state.screenMode,
                                            onCommentChanged = { viewModel.onOrderCommentChanged(it) },
                                            onStarClick = { viewModel.onStarClicked(it) },
                                            onTipsClick = { callbacks.onTipsClicked() },
                                            onRateClick = { onRateFeedbackClicked(viewModel, callbacks) },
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
                                        onPhoneCallClick = { callbacks.onPhoneCallClicked() },
                                        onCopyClick = { callbacks.onCopyVehicleInfoClicked(); viewModel.onCopyVehicleNumberClicked() },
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
                                        stories = state.stories,
                                        storiesPreviewScreenshots = state.storiesPreviewScreenshots,
                                        onCloseStory = { viewModel.trackOpenStory(); callbacks.onStoryClicked(it) },
                                        onStoryVideoLoaded = viewModel::saveStoryVideoPreview,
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
                                        images = state.items.mapNotNull { it.image },
                                        address = state.deliveryInfoModel?.address.orEmpty(),
                                        screenMode = state.screenMode,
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
                                        title = "Адрес и способ получения",
                                    )
                                    // The route action is forwarded to the callbacks only; the
                                    // delivery view also receives the screen mode for its colours.
                                    DeliveryInfoView(
                                        model = deliveryInfoModel,
                                        screenMode = state.screenMode,
                                        onRouteClick = { callbacks.onRestaurantRouteClicked() },
                                    )
                                }

                                val comment = state.comment
                                if (comment != null) {
                                    CfmScreenItemHeader(
                                        modifier = Modifier.padding(top = 20.dp),
                                        title = "Пожелания к заказу",
                                    )
                                    // offset moves the comment 5dp up toward its header without
                                    // changing its measured size, so the space below it stays the
                                    // same.
                                    CommentItem(
                                        modifier = Modifier.offset(y = (-5).dp),
                                        comment = comment,
                                    )
                                }

                                val recipientModel = state.recipientItemModel
                                if (recipientModel != null) {
                                    CfmScreenItemHeader(
                                        modifier = Modifier.padding(top = 20.dp),
                                        title = "Получатель",
                                    )
                                    RecipientItem(
                                        model = recipientModel,
                                    )
                                }

                                // This header is always drawn once the first state is rendered,
                                // even when state.items is empty.
                                CfmScreenItemHeader(
                                    modifier = Modifier.padding(top = 20.dp),
                                    title = "Состав заказа",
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
                                            model = itemModel,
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
                                        images = images,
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
                                    colors = getPrimaryButtonColor(state.screenMode),
                                    shape = RoundedCornerShape(10.dp),
                                    textStyle = AppTheme.typography.suisseBodyMedium.copy(
                                        fontSize = 16.sp.getNonScaledSp(),
                                        lineHeight = 23.sp.getNonScaledSp()
                                    ),
                                    title = primaryButtonMode.buttonTitle,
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
                                colors = getItemBgColor(state.screenMode),
                                textColor = getPrimaryColor(state.screenMode),
                                shape = RoundedCornerShape(10.dp),
                                textStyle = AppTheme.typography.suisseBodyMedium.copy(
                                    fontSize = 16.sp.getNonScaledSp(),
                                    lineHeight = 23.sp.getNonScaledSp()
                                ),
                                icon = when (secondaryButtonMode) {
                                    // Only the chat mode carries an icon; the when is exhaustive,
                                    // so adding a mode forces a choice here and in the click
                                    // handler.
                                    OrderDetailsSecondaryButtonMode.Chat -> R.drawable.ic_chat
                                    OrderDetailsSecondaryButtonMode.Dismiss -> null
                                },
                                title = secondaryButtonMode.buttonTitle,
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
                screenMode = state.screenMode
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
        CfmWidgetErrorContent(exception = error, onDismiss = viewModel::hideErrorDialog)
    }
}
