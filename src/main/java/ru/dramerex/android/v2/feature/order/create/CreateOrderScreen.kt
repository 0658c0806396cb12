/*
 * Renders the order checkout sheet from the view model's state: the recipients row, the delivery
 * block, the leave-at-door checkbox, the comment field, the payment method, a cost summary and a
 * pay button pinned at the bottom. CreateOrderScreen reads viewModel.state on every recomposition
 * and turns taps into view-model calls, or into CreateOrderScreenCallbacks for navigation. The
 * private helpers receive plain values and lambdas and keep no state beyond remembered layout and
 * scroll values. Three payment bottom sheets and a snackbar host are driven by state flags, and
 * the snackbar message is cleared through resetSnackBarMessage after it has been shown. Once
 * state.orderResponse is set, the order details become read-only while the payment selection stays
 * tappable.
 */
package ru.dramerex.android.v2.feature.order.create

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.dramerex.android.R
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.Card
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.CardWithoutBinding
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.PaymentTypeResult
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.SBP
import ru.dramerex.android.feature.recipient.create.domain.Recipient
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.getItemBgColor
import ru.dramerex.android.service.dto.getPrimaryButtonColor
import ru.dramerex.android.service.dto.getPrimaryColor
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmCheckBoxItem
import ru.dramerex.android.v2.core.ui.widgets.CfmDiscountItem
import ru.dramerex.android.v2.core.ui.widgets.CfmLoyaltyPointsItem
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar
import ru.dramerex.android.v2.core.ui.widgets.CfmScreenItemHeader
import ru.dramerex.android.v2.core.ui.widgets.CfmTitleValueItem
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton
import ru.dramerex.android.v2.core.ui.widgets.loadingPlaceholder
import ru.dramerex.android.v2.feature.order.create.deliveryinfo.DeliveryInfoView
import ru.dramerex.android.v2.feature.order.payment.paymenterror.PaymentErrorBottomSheet
import ru.dramerex.android.v2.feature.order.payment.paymentinprogress.SbpPaymentInProgressBottomSheet
import ru.dramerex.android.v2.feature.order.payment.sbppaymenterror.SBPPaymentErrorBottomSheet

/**
 * Рисует контент экрана "создание заказа"
 *
 * @param viewModel вью модель
 * @param callbacks колбэки
 */
@Composable
fun CreateOrderScreen(
    viewModel: CreateOrderViewModel,
    callbacks: CreateOrderScreenCallbacks
) {
    // The state is read directly, so any change to its fields recomposes this function and the
    // sections below.
    val state = viewModel.state
    // The host is remembered inside a state holder whose value is never replaced, so the same
    // SnackbarHostState survives recompositions, and the SnackbarHost at the end shows what this
    // effect posts.
    val snackbarHostState = remember { mutableStateOf(SnackbarHostState()) }
    // The effect is keyed on the message. A new non-null message restarts it and cancels a
    // snackbar still pending from the previous run; a null message does nothing.
    LaunchedEffect(state.snackBarMessage) {
        state.snackBarMessage?.let {
            // Dismissing the current snackbar first makes the new message appear at once instead
            // of queueing behind the old one.
            snackbarHostState.value.currentSnackbarData?.dismiss()

            // showSnackbar suspends until the short snackbar times out or is dismissed, so the
            // reset below runs only after the message has left the screen. If a newer message
            // cancels this run first, the reset is skipped here and the newer run performs it.
            snackbarHostState.value.showSnackbar(it, duration = SnackbarDuration.Short)
            // Clearing the message sets the key back to null, which lets the same text be shown
            // again later. Without it, posting an identical string would leave the key unchanged
            // and no snackbar would appear.
            viewModel.resetSnackBarMessage()
        }
    }
    // Shown while showSBPPaymentInProgressBottomSheet is true. It takes no callbacks, so only a
    // state change from the view model hides it.
    SbpPaymentInProgressBottomSheet(
        isVisible = state.showSBPPaymentInProgressBottomSheet,
        mode = state.screenMode
    )
    // Choosing another method runs three steps in order: it closes this sheet, lets the host react
    // through onReselectPaymentTypeClicked, and then tells the view model.
    SBPPaymentErrorBottomSheet(
        visible = state.showSBPPaymentErrorBottomSheet,
        onDismissRequest = { viewModel.dismissSBPPaymentErrorBottomSheet() },
        onRepeatClick = { viewModel.onRepeatSbpPaymentClicked() },
        onSelectPaymentTypeClick = {
            viewModel.dismissSBPPaymentErrorBottomSheet()
            callbacks.onReselectPaymentTypeClicked()
            viewModel.onSelectPaymentTypeClicked()
        }
    )
    // Visibility follows paymentError being non-null; the empty-string fallback is only passed
    // while the sheet is hidden. Unlike the SBP sheet, reselecting here calls only the view model.
    PaymentErrorBottomSheet(
        show = state.paymentError != null,
        error = state.paymentError ?: "",
        onDismiss = { viewModel.onPaymentErrorBottomSheetDismissed() },
        onRepeatPaymentClicked = { viewModel.onRepeatPaymentClicked() },
        onSelectPaymentMethodClicked = { viewModel.onSelectPaymentTypeClicked() }
    )
    // The outer column fills the available size and rounds only its top corners, and the top bar
    // sits outside the scrolling area so it never scrolls away.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clip(
                RoundedCornerShape(
                    topStart = 20.dp,
                    topEnd = 20.dp
                )
            )
            .background(
                color = AppTheme.colors.background
            )
            .padding(top = 10.dp)
    ) {
        // Both close and back go to host callbacks rather than to the view model.
        CreateOrderTopBar(
            mode = state.screenMode,
            onCloseClick = { callbacks.onCloseClick() },
            onBackClick = { callbacks.onBackClicked() }
        )
        // Until the first state is loaded, only an empty box fills the space below the top bar, so
        // no section renders with partial data.
        if (!state.isFirstScreenStateLoaded) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
            )
        } else {
            // The box stacks the scrolling content and the pay button, so the button floats over
            // the bottom of the list instead of scrolling with it.
            Box(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // Only this column scrolls. Its scroll state is remembered inside this branch, so
                // it starts again from the top if the loaded branch leaves composition.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp)
                        .verticalScroll(
                            state = rememberScrollState()
                        )
                ) {
                    CfmScreenItemHeader(
                        modifier = Modifier.padding(horizontal = 20.dp),
                        text = "Получатели"
                    )
                    // isEditable is true only while orderResponse is null. The same check locks
                    // the delivery block, the door checkbox and the comment field below.
                    RecipientsView(
                        list = state.recipients,
                        recipient = state.selectedRecipient,
                        isLoading = state.isRecipientsLoading,
                        mode = state.screenMode,
                        isEditable = state.orderResponse == null,
                        onRecipientSelected = { viewModel.onRecipientSelected(it) },
                        onAddRecipient = { callbacks.onAddRecipientClicked() }
                    )
                    // The address header and block appear only when deliveryInfoModel is non-null.
                    // Changing them goes to the host through onDeliveryInfoClicked, not to the
                    // view model.
                    state.deliveryInfoModel?.let {
                        CfmScreenItemHeader(
                            modifier = Modifier
                                .padding(top = 20.dp)
                                .padding(horizontal = 20.dp),
                            text = "Адрес и способ получения"
                        )
                        DeliveryInfoView(
                            modifier = Modifier.padding(horizontal = 20.dp),
                            model = it,
                            mode = state.screenMode,
                            enabled = state.orderResponse == null,
                            onClick = { callbacks.onDeliveryInfoClicked() }
                        )
                    }
                    // The checkbox row exists only when showLeaveAtTheDoorItem is set. Its checked
                    // value comes back from state after onLeaveAtTheDoorClicked, because the view
                    // holds no checked state of its own.
                    if (state.showLeaveAtTheDoorItem) {
                        LeaveItAtTheDoorView(
                            modifier = Modifier.padding(start = 20.dp, end = 10.dp, top = 10.dp),
                            checked = state.leaveAtTheDoor,
                            mode = state.screenMode,
                            isEnabled = state.orderResponse == null,
                            onClick = { viewModel.onLeaveAtTheDoorClicked() },
                        )
                    }
                    CfmScreenItemHeader(
                        modifier = Modifier
                            .padding(top = 10.dp)
                            .padding(horizontal = 20.dp),
                        text = "Пожелания к заказу"
                    )
                    // The comment is hoisted: the field shows state.comment, every accepted edit
                    // goes through onCommentChanged, and the text changes only once the view model
                    // updates state.
                    CommentView(
                        modifier = Modifier.padding(horizontal = 20.dp),
                        comment = state.comment,
                        onCommentChanged = { viewModel.onCommentChanged(it) },
                        isEnabled = state.orderResponse == null
                    )
                    CfmScreenItemHeader(
                        modifier = Modifier
                            .padding(top = 20.dp)
                            .padding(horizontal = 20.dp),
                        text = "Способ оплаты"
                    )
                    // Both payment controls sit in one column spaced 8dp apart. The selector is
                    // always passed isEnabled = true, so it stays tappable even after
                    // orderResponse is set.
                    Column(
                        modifier = Modifier.padding(horizontal = 20.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Оплата через СБП
                        state.sbpPaymentProvider?.let {
                            // Offered only when sbpPaymentProvider is non-null and checked while
                            // the current payment type is SBP. A tap replaces the payment type
                            // with a fresh SBP().
                            SbpEnabledView(
                                isChecked = state.paymentTypeResult is SBP,
                                onClick = { viewModel.onPaymentTypeResultUpdated(SBP()) },
                            )
                        }

                        // Оплата с сохраненной картой, новой картой
                        PaymentTypeSelector(
                            result = state.paymentTypeResult,
                            mode = state.screenMode,
                            isEnabled = true,
                            onClick = { viewModel.onSelectPaymentTypeClicked() },
                        )
                    }

                    Column(
                        modifier = Modifier.padding(horizontal = 20.dp),
                    ) {
                        // The dish total always shows. The delivery, cutlery and bread rows appear
                        // only for non-null values, so a missing charge hides its row instead of
                        // showing zero.
                        CfmTitleValueItem(
                            modifier = Modifier.padding(top = 20.dp),
                            title = "Блюда в заказе",
                            value = state.dishesAmount,
                            titleStyle = AppTheme.typography.suisseBodyMedium,
                            valueStyle = AppTheme.typography.suisseBodyMedium
                        )
                        // Доставка
                        state.deliveryCost?.let {
                            CfmTitleValueItem(
                                title = "Доставка",
                                value = it,
                            )
                        }
                        // Приборы
                        state.cutleryPriceTotal?.let {
                            CfmTitleValueItem(
                                title = "Приборы",
                                value = it,
                            )
                        }
                        // Хлеб
                        state.breadPriceTotal?.let {
                            CfmTitleValueItem(
                                title = "Хлеб",
                                value = it,
                            )
                        }
                        // Adds one non-deletable discount row per entry in cartDiscountItems; an
                        // empty list adds nothing.
                        state.cartDiscountItems.forEach {
                            CfmDiscountItem(
                                item = it,
                                mode = state.screenMode,
                                showIcon = false
                            )
                        }
                        // The loyalty points row appears only when loyaltyPoints is non-null.
                        state.loyaltyPoints?.let {
                            CfmLoyaltyPointsItem(
                                text = it,
                                mode = state.screenMode
                            )
                        }
                        // The spacer lets the last rows scroll above the pay button that overlays
                        // the bottom of the box. Without it, the button would cover the final
                        // summary lines.
                        Spacer(modifier = Modifier.height(100.dp))
                    }
                }
                // The text and enabled flag come straight from state. The button does no checks of
                // its own, so the view model decides when paying is allowed.
                CfmWidgetPrimaryButton(
                    text = state.orderButtonText,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(20.dp),
                    backgroundColor = state.screenMode.getPrimaryButtonColor(),
                    enabled = state.isOrderButtonEnabled,
                    shape = RoundedCornerShape(10.dp),
                    onClick = { viewModel.onPayButtonClicked() }
                )
            }
        }
    }
    // Renders whatever the effect at the top posts into the shared host state.
    SnackbarHost(snackbarHostState.value) {
        Snackbar(snackbarData = it)
    }
}

/**
 * Builds the shared top bar with the screen title, wires back navigation to onBackClick, and
 * places a circular close button in the bar's content slot; both lambdas default to no-ops.
 */
@Composable
private fun CreateOrderTopBar(
    mode: DramerexMode,
    onCloseClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    CfmRedesignTopBar(
        title = "Оформление заказа",
        onBackClick = onBackClick
    ) {
        // Clipping to a circle before clickable keeps the bounded 30dp ripple inside the round
        // area around the close icon.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(
                        bounded = true,
                        radius = 30.dp,
                        color = Color.Black.copy(0.1f),
                    ),
                    onClick = onCloseClick
                ),
            contentAlignment = Alignment.Center,
        ) {
            // Tinted with getPrimaryColor for the given mode, so the close icon follows the
            // current DramerexMode.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = mode.getPrimaryColor()
            )
        }
    }
}

/**
 * Draws a horizontal list of recipient cards followed by an add tile. The selected recipient is
 * outlined, the list scrolls to it whenever the selection changes, and scrolling and taps are
 * turned off when isEditable is false.
 */
@Composable
private fun RecipientsView(
    modifier: Modifier = Modifier,
    list: List<Recipient>,
    recipient: Recipient?,
    isLoading: Boolean,
    mode: DramerexMode,
    isEditable: Boolean,
    onRecipientSelected: (Recipient) -> Unit = {},
    onAddRecipient: () -> Unit = {},
) {
    // Density converts the measured pixel height into dp for the add tile.
    val density = LocalDensity.current
    // Starts at 0.dp, so the add tile has zero height on the first frame. The first layout pass
    // stores the measured height, and the recomposition that follows gives the tile the row's
    // height.
    val rowWidth = remember { mutableStateOf(0.dp) }
    val listState = rememberLazyListState()
    // Keyed only on recipient, so a change of list alone does not scroll. indexOfFirst yields -1
    // when recipient is null or not in the list, and runCatching discards any exception the scroll
    // throws, leaving the position unchanged.
    LaunchedEffect(recipient) {
        runCatching {
            listState.scrollToItem(list.indexOfFirst { it == recipient })
        }
    }
    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .onGloballyPositioned { coordinates ->
                // Remember the row height so the add item matches it
                with(density) { rowWidth.value = coordinates.size.height.toDp() }
            },
        state = listState,
        contentPadding = PaddingValues(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        userScrollEnabled = isEditable
    ) {
        // Equality decides the border, so the outlined card is the one equal to recipient. The
        // single isLoading flag turns on the placeholder for every card at once.
        items(list) { item ->
            RecipientItem(
                recipient = item,
                bordered = item == recipient,
                loading = isLoading,
                mode = mode,
                enabled = isEditable,
                onClick = {
                    onRecipientSelected(item)
                }
            )
        }
        // The add tile always comes after the last recipient and is shown even when the list is
        // empty.
        item {
            AddRecipientItem(
                height = rowWidth.value,
                loading = isLoading,
                mode = mode,
                enabled = isEditable,
                onClick = onAddRecipient
            )
        }
    }
}

/**
 * Draws one recipient card with the name and phone on single lines. When disabled, its background,
 * border and text drop to half opacity and taps are ignored; it has no ripple.
 */
@Composable
internal fun RecipientItem(
    recipient: Recipient,
    bordered: Boolean,
    loading: Boolean,
    mode: DramerexMode,
    enabled: Boolean,
    onClick: () -> Unit = {},
) {
    // BezTarelok mode uses its own item background; every other mode shares activeOrderItemBg.
    val bgColor = when (mode) {
        DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokItemBg
        else -> AppTheme.colors.activeOrderItemBg
    }.copy(alpha = if (enabled) 1f else 0.5f)
    val primaryColor = mode.getPrimaryColor().copy(alpha = if (enabled) 1f else 0.5f)
    // The recipient with id -1 gets a " (Вы)" suffix, which counts toward the 25-character cut
    // below. That cut keeps the last 11 characters, so for a 28-letter name the 33-character
    // string becomes its first 11 characters, "...", its last 6 letters and " (Вы)".
    val recipientName = if (recipient.id == -1) "${recipient.name} (Вы)" else recipient.name
    // Clip comes first so the placeholder, background and border all follow the rounded shape. The
    // border is drawn only on the selected card, and padding comes last so it lies inside the
    // clickable area.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .loadingPlaceholder(visible = loading)
            .background(color = bgColor)
            .then(if (bordered) Modifier.border(
                BorderStroke(1.5.dp, primaryColor),
                RoundedCornerShape(10.dp)
            ) else Modifier)
            .clickable(
                enabled = enabled,
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
            .padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(5.dp)
    ) {
        // The name is cut to at most 25 characters before maxLines gets a chance to truncate it.
        Text(
            text = recipientName.shortenTextWithEllipsis(25),
            color = AppTheme.colors.redesignPrimaryText.copy(alpha = if (enabled) 1f else 0.5f),
            maxLines = 1,
            style = AppTheme.typography.suisseSubheadMedium,
        )
        Text(
            text = recipient.phoneNumber,
            color = AppTheme.colors.redesignPrimaryText.copy(alpha = if (enabled) 1f else 0.5f),
            maxLines = 1,
            style = AppTheme.typography.suisseSubheadNormal,
        )
    }
}

/**
 * Draws a plus tile whose height is forced to the value measured from the row. It is clickable
 * only when it is not loading and is editable, and it shows a ripple on tap.
 */
@Composable
internal fun AddRecipientItem(
    height: Dp,
    loading: Boolean,
    mode: DramerexMode,
    enabled: Boolean,
    onClick: () -> Unit = {},
) {
    val bgColor = when (mode) {
        DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokItemBg
        else -> AppTheme.colors.activeOrderItemBg
    }.copy(alpha = if (enabled) 1f else 0.5f)

    // The height is applied before anything else, so the initial 0.dp hides the tile until the row
    // has been measured.
    Box(
        modifier = Modifier
            .height(height)
            .clip(RoundedCornerShape(10.dp))
            .loadingPlaceholder(visible = loading)
            .background(bgColor)
            .clickable(
                enabled = !loading && enabled,
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = AppTheme.colors.ripple),
                onClick = onClick
            )
            .padding(horizontal = 15.dp),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_plus_big),
            contentDescription = null,
            tint = AppTheme.colors.redesignPrimaryText
        )
    }
}

/**
 * Wraps CfmCheckBoxItem with the fixed "Оставить у двери" title. The tap is passed through as
 * onCheckedChange with no value, and the checked flag always comes back from the caller's state.
 */
@Composable
private fun LeaveItAtTheDoorView(
    modifier: Modifier = Modifier,
    checked: Boolean,
    mode: DramerexMode,
    isEnabled: Boolean,
    onClick: () -> Unit = {},
) {
    CfmCheckBoxItem(
        modifier = modifier,
        label = "Оставить у двери",
        enabled = isEnabled,
        checked = checked,
        mode = mode,
        onClick = onClick
    )
}

/**
 * Draws a comment field with a placeholder and a clear icon. The text lives in the caller's state
 * and is capped at 255 characters.
 */
@Composable
private fun CommentView(
    modifier: Modifier = Modifier,
    comment: String,
    isEnabled: Boolean = true,
    onCommentChanged: (String) -> Unit = {},
) {
    // The Box stacks the text row and the placeholder at the top start, so the placeholder sits
    // where typed text would begin.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(AppTheme.colors.badgeContainer)
            .padding(14.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // An edit longer than 255 characters is dropped whole rather than truncated. Pasting
            // 300 characters into an empty field leaves it empty, since the field only ever shows
            // the hoisted comment.
            BasicTextField(
                value = comment,
                onValueChange = {
                    if (it.length <= 255) {
                        onCommentChanged(it)
                    }
                },
                textStyle = AppTheme.typography.suisseSubheadNormal.copy(color = AppTheme.colors.redesignPrimaryText),
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                modifier = Modifier.weight(1f),
                enabled = isEnabled,
                cursorBrush = SolidColor(AppTheme.colors.redesignPrimaryText)
            )
            // The clear icon appears only for non-empty text and sends "" through
            // onCommentChanged. Its tint drops to half opacity while the field is disabled.
            if (comment.isNotEmpty()) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_trash_comment),
                    contentDescription = null,
                    modifier = Modifier.clickable(
                        enabled = isEnabled,
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onCommentChanged("") }
                    ),
                    tint = AppTheme.colors.redesignSecondaryText.copy(alpha = if (isEnabled) 1f else 0.5f)
                )
            }
        }
        // BasicTextField draws no hint, so this text is the placeholder. It shows only while the
        // comment is empty and is dimmed when the field is disabled.
        if (comment.isEmpty()) {
            Text(
                text = "Оставить комментарий",
                color = AppTheme.colors.redesignSecondaryText.copy(alpha = if (isEnabled) 1f else 0.5f),
                style = AppTheme.typography.suisseSubheadNormal
            )
        }
    }
}

/**
 * Draws a pill-shaped row offering SBP payment. When already checked, it shows a check icon and
 * ignores taps; otherwise it shows a plus icon and ripples on tap.
 */
@Composable
private fun SbpEnabledView(
    modifier: Modifier = Modifier,
    isChecked: Boolean,
    onClick: () -> Unit = {},
) {
    val iconRes = if (isChecked) R.drawable.ic_check_rounded else R.drawable.ic_plus_big
    // Clickable is disabled while isChecked, so tapping a row that is already selected sends
    // nothing.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(30.dp))
            .background(AppTheme.colors.badgeContainer)
            .clickable(
                indication = ripple(color = AppTheme.colors.ripple),
                onClick = onClick,
                interactionSource = remember { MutableInteractionSource() },
                enabled = !isChecked
            )
            .padding(14.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The SBP logo is an Image, not an Icon, so it keeps its own colors instead of taking a
        // tint.
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.ic_sbp),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        Text(
            modifier = Modifier.weight(1f),
            text = "Доступна оплата через СБП",
            color = AppTheme.colors.redesignPrimaryText,
            style = AppTheme.typography.suisseBodyNormal
        )
        Icon(
            imageVector = ImageVector.vectorResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = AppTheme.colors.redesignPrimaryText
        )
    }
}

/**
 * Shows the current payment choice with an icon and a label picked from the subtype of result,
 * plus a trailing arrow while enabled. A tap hands off to onClick to pick another method.
 */
@Composable
private fun PaymentTypeSelector(
    modifier: Modifier = Modifier,
    result: PaymentTypeResult?,
    mode: DramerexMode,
    isEnabled: Boolean,
    onClick: () -> Unit = {},
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(mode.getItemBgColor())
            .heightIn(min = 55.dp)
            .clickable(
                enabled = isEnabled,
                indication = ripple(
                    color = AppTheme.colors.ripple,
                ),
                interactionSource = remember { MutableInteractionSource() },
                onClick = onClick
            )
            .padding(horizontal = 14.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Picks the icon by subtype. SBP shows its untinted logo; a saved Card shows its card
        // type's icon, or the default card icon when cardType is null; any other result shows the
        // default card icon. Both card icons take the mode's primary color.
        if (result is SBP) {
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.ic_sbp),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        } else if (result is Card) {
            Icon(
                imageVector = ImageVector.vectorResource(result.data.cardType?.iconResId ?: R.drawable.ic_card_default),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = mode.getPrimaryColor()
            )
        } else {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_card_default),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = mode.getPrimaryColor()
            )
        }
        // The SBP label is the payment type's title, extended with " • " and bankName when the SBP
        // result carries one. A title T with bank B reads "T • B"; without data it reads just "T".
        if (result is SBP) {
            Text(
                text = if (result.data?.bankName == null) stringResource(result.orderPaymentType.titleId)
                else (stringResource(result.orderPaymentType.titleId) + " • " + result.data?.bankName),
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.redesignPrimaryText,
                style = AppTheme.typography.suisseBodyMedium.copy(fontSize = 16.sp.nonScaledSp, lineHeight = 23.sp.nonScaledSp)
            )
        } else if (result is Card) {
            // A saved card shows two lines: the card type name, or card_type_other when cardType
            // is null, then the masked number, which is empty when maskedPan is null.
            Column(
                modifier = modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                Text(
                    text = stringResource(result.data.cardType?.nameResId ?: R.string.card_type_other),
                    color = AppTheme.colors.redesignPrimaryText,
                    style = AppTheme.typography.suisseBodyMedium
                )
                Text(
                    text = result.data.maskedPan ?: "",
                    color = AppTheme.colors.redesignPrimaryText,
                    style = AppTheme.typography.suisseBodyNormal
                )
            }
        } else if (result is CardWithoutBinding) {
            // CardWithoutBinding gets the plain "Карта" label; every result not matched above
            // falls through to "Новая карта".
            Text(
                text = "Карта",
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.redesignPrimaryText,
                style = AppTheme.typography.suisseBodyMedium
            )
        } else {
            Text(
                text = "Новая карта",
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.redesignPrimaryText,
                style = AppTheme.typography.suisseBodyMedium
            )
        }
        // The arrow drawable is rotated by -90 degrees and appears only while the selector is
        // enabled.
        if (isEnabled) {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_redesign_arrow_back),
                contentDescription = null,
                modifier = Modifier.rotate(-90f),
                tint = AppTheme.colors.redesignPrimaryText
            )
        }
    }
}

/**
 * Cuts the middle out of strings longer than len, keeping an equal head and tail around "...". For
 * len 25 and a 40-character string, symbolsCount is (25 - 3) / 2 = 11, giving 11 + 3 + 11 = 25
 * characters. With an even len, integer division makes the result one shorter: len 24 yields 23.
 */
private fun String.shortenTextWithEllipsis(len: Int): String {
    if (length <= len) {
        return this
    }

    // take and takeLast need a non-negative count, so len must be at least 3 whenever the string
    // is longer than len; the only caller here passes 25.
    val symbolsCount = (len - 3) / 2

    return take(symbolsCount) + "..." + takeLast(symbolsCount)
}
