/*
 * Shows a modal bottom sheet where the user enters a card number, expiry date, CVV and owner name.
 * Each edit and the submit tap go to AddPaymentCardBottomSheetViewModel, whose state drives the
 * fields, a loading overlay, an error dialog and a one-shot uiEvent. The sheet turns that uiEvent
 * into caller callbacks, a 3-D Secure dialog from the CloudPayments SDK, or an activity launch
 * whose result code goes back to the view model. The view model is given its input through
 * mountData each time the sheet becomes visible. The card number and expiry fields show raw digits
 * through visual transformations that map cursor offsets between the digits and the formatted
 * text.
 */
package ru.dramerex.android.v2.feature.card.create

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.delay
import ru.cloudpayments.sdk.ui.dialogs.ThreeDsDialogFragment
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.feature.card.create.dialog.CreateCardModel
import ru.dramerex.android.feature.card.create.dialog.CreateGpbGwCardActivity
import ru.dramerex.android.feature.card.create.dialog.PaymentCard
import ru.dramerex.android.feature.card.create.event.CreateCardEvent
import ru.dramerex.android.service.dto.AddCardUrls
import ru.dramerex.android.service.dto.getPrimaryButtonColor
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetErrorContent
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton
import ru.dramerex.android.v2.core.ui.widgets.CfmProgressIndicator
import ru.dramerex.android.v2.core.ui.widgets.CfmOutlinedTextFieldWithHeader

/**
 * Entry point for the sheet. The caller owns visibility: the sheet is composed only while
 * isVisible is true, so every onDismissRequest (a swipe, the top bar, or a finished flow) must
 * lead the caller to set it to false. model is handed to the view model each time the sheet opens,
 * and the two completion callbacks are called before onDismissRequest.
 */
@Composable
fun AddPaymentCardBottomSheet(
    isVisible: Boolean,
    onDismissRequest: () -> Unit = {},
    model: CreateCardModel? = null,
    onNewCardAdded: () -> Unit = {},
    onNewCardForPayWithBindingCreated: (PaymentCard) -> Unit = {},
) {
    // Skipping the partially expanded state makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val viewModel: AddPaymentCardBottomSheetViewModel = hiltViewModel()
    val state: AddPaymentCardBottomSheetState = viewModel.state
    val context: Context = LocalContext.current

    // Only the result code is forwarded, so any data in the returned Intent is ignored. This
    // launcher is also the one passed to showCreateGpbGwCard below.
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            viewModel.onGpbAsyncResultReceived(result.resultCode)
        }

    // Keyed on isVisible, so mountData runs again on every false-to-true change and reloads the
    // view model each time the sheet is reopened, not only on the first show.
    LaunchedEffect(key1 = isVisible) {
        if (isVisible) {
            viewModel.mountData(model)
        }
    }
    // Runs each time uiEvent changes. A new event cancels the coroutine still handling the
    // previous one, including one waiting in the 500 ms delay.
    LaunchedEffect(key1 = state.uiEvent) {
        when (val uiEvent = state.uiEvent) {
            AddPaymentCardBottomSheetUiEvent.CardAdded -> {
                DramerexApplication.self.sendEvent(CreateCardEvent.NewCardCreatedEvent)
                onNewCardAdded()
                onDismissRequest()
            }

            is AddPaymentCardBottomSheetUiEvent.Open3DSActivity -> {
                // The 3-D Secure dialog appears 500 ms after the event. If uiEvent changes during
                // that wait, the dialog is never shown.
                delay(500)
                show3DSDialog(
                    context = context,
                    acsUrl = uiEvent.acsUrl,
                    transactionId = uiEvent.transactionId,
                    paReq = uiEvent.paReq
                )
            }

            is AddPaymentCardBottomSheetUiEvent.NewCardForPayWithBindingCreated -> {
                onNewCardForPayWithBindingCreated(uiEvent.card)
                onDismissRequest()
            }

            is AddPaymentCardBottomSheetUiEvent.CreateGpbGwCard -> {
                showCreateGpbGwCard(
                    launcher = launcher,
                    context = context,
                    webUrls = uiEvent.webUrls
                )
            }

            null -> Unit
        }
        // Clearing the event after it is handled lets an equal event posted later change the key
        // and run the effect again. Clearing it also changes the key to null, which runs the
        // effect once more and hits the null branch.
        viewModel.updateUiEvent(value = null)
    }

    if (isVisible) {
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            sheetState = sheetState,
            containerColor = AppTheme.colors.background,
            dragHandle = {},
            modifier = Modifier.statusBarsPadding()
        ) {
            // IntrinsicSize.Max sizes the Box to its content's height, which gives fillMaxHeight
            // on the loading indicator a bounded height to cover.
            Box(
                modifier = Modifier.height(IntrinsicSize.Max)
            ) {
                AddPaymentCardBottomSheetContent(
                    model = viewModel,
                    onDismissRequest = onDismissRequest
                )
                // The overlay is drawn after the form, so it sits on top of the form while
                // loading.
                if (state.isLoading) {
                    CfmProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .fillMaxWidth()
                            .fillMaxHeight()
                    )
                }
                // The error dialog stays while state.error is non-null. hideErrorDialog is the
                // only way it is cleared from here.
                state.error?.let { error ->
                    CfmWidgetErrorContent(
                        error = error,
                        onConfirm = { viewModel.hideErrorDialog() },
                        onDismiss = { viewModel.hideErrorDialog() }
                    )
                }
            }
        }
    }
}

/**
 * Stateless form. It reads field values from the view model's state and sends every change back
 * through the view model, so the state is the only place the text is stored.
 */
@Composable
private fun AddPaymentCardBottomSheetContent(
    model: AddPaymentCardBottomSheetViewModel,
    onDismissRequest: () -> Unit = {},
) {
    val state = model.state
    // remember keeps one FocusRequester across recompositions. The card number field is attached
    // to it and is focused automatically below.
    val requester = remember { FocusRequester() }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background)
    ) {
        CfmRedesignTopBar(
            modifier = Modifier.padding(
                top = 8.dp,
                bottom = 16.dp
            ),
            title = "Новая карта",
            onBackClick = onDismissRequest
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimensions.paddingHorizontal)
                .verticalScroll(rememberScrollState())
        ) {
            // maxLength 16 limits the raw digits. formatPaymentCardNumber only adds spaces for
            // display, so state.pendingCardNumber never holds them.
            CfmOutlinedTextFieldWithHeader(
                modifier = Modifier.fillMaxWidth(),
                value = state.pendingCardNumber,
                onValueChange = { model.onPendingCardNumberChanged(it) },
                header = "Номер карты",
                placeholder = "Введите номер карты",
                maxLength = 16,
                singleLine = true,
                maxLines = 1,
                moveFocusOnMaxLength = true,
                visualTransformation = { number ->
                    formatPaymentCardNumber(number)
                },
                requester = requester,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                )
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(15.dp)
            ) {
                // The raw value holds up to four digits, as MMYY. The slash comes from
                // formatCardExpiryDate and is never stored.
                CfmOutlinedTextFieldWithHeader(
                    modifier = Modifier
                        .weight(1f),
                    value = state.pendingExpirationDate,
                    onValueChange = { model.onPendingExpirationDateChanged(it) },
                    header = "Срок действия",
                    placeholder = "ММ/ГГ",
                    maxLength = 4,
                    singleLine = true,
                    maxLines = 1,
                    moveFocusOnMaxLength = true,
                    visualTransformation = { number ->
                        formatCardExpiryDate(number)
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next
                    )
                )
                CfmOutlinedTextFieldWithHeader(
                    modifier = Modifier.width(120.dp),
                    value = state.pendingCVV,
                    onValueChange = { model.onPendingCVVChanged(it) },
                    header = "CVV",
                    placeholder = "3 цифры",
                    maxLength = 3,
                    singleLine = true,
                    maxLines = 1,
                    moveFocusOnMaxLength = true,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next
                    )
                )
            }
            CfmOutlinedTextFieldWithHeader(
                modifier = Modifier
                    .padding(top = 15.dp)
                    .fillMaxWidth(),
                value = state.pendingOwnerName,
                onValueChange = { model.onPendingNameChanged(it) },
                header = "Имя",
                placeholder = "Имя владельца карты",
                maxLength = 200,
                singleLine = true,
                maxLines = 1
            )
            // Shows the "add" label only when neither payWithCardBinding nor
            // fromSelectPaymentTypeBottomSheet is set. Either flag switches it to the "pay" label.
            val buttonText = when {
                !state.payWithCardBinding &&
                        !state.fromSelectPaymentTypeBottomSheet -> stringResource(
                    R.string.new_card_button_add
                )

                else -> stringResource(R.string.new_card_button_pay)
            }
            val shape = RoundedCornerShape(10.dp)
            CfmWidgetPrimaryButton(
                modifier = Modifier
                    .padding(top = 50.dp, bottom = 20.dp)
                    .height(50.dp),
                text = buttonText,
                backgroundColor = state.screenMode.getPrimaryButtonColor(),
                shape = shape,
                onClick = { model.onAddButtonClicked() }
            )
        }
        // Runs once when the content enters composition. The 300 ms wait delays the focus request,
        // and runCatching swallows any exception from requestFocus, so a failed focus request does
        // not crash the sheet.
        LaunchedEffect(Unit) {
            runCatching {
                delay(300)
                requester.requestFocus()
            }
        }
    }
}

/**
 * Returns without doing anything if the context does not lead to a FragmentActivity, so the 3-D
 * Secure step is silently skipped in that case.
 */
private fun show3DSDialog(context: Context, acsUrl: String, transactionId: String, paReq: String) {
    val activity = context.findActivity() as? FragmentActivity ?: return
    // The proxy is looked up by tag so that repeated 3-D Secure prompts reuse one headless
    // fragment instead of adding another.
    var proxy =
        activity.supportFragmentManager.findFragmentByTag("ThreeDsProxy") as? ThreeDsResultProxyFragment
    if (proxy == null) {
        proxy = ThreeDsResultProxyFragment()
        // commitNow attaches the proxy at once, so it is already in the fragment manager when the
        // dialog is pointed at it below.
        activity.supportFragmentManager.beginTransaction().add(proxy, "ThreeDsProxy").commitNow()
    }
    val fragment = ThreeDsDialogFragment.newInstance(
        acsUrl,
        paReq,
        transactionId
    )
    // The dialog targets the proxy with request code 123, so its result goes to
    // ThreeDsResultProxyFragment and not to this composable.
    fragment.setTargetFragment(proxy, 123)
    fragment.show(activity.supportFragmentManager, "3DS")
}

/**
 * Walks down the ContextWrapper chain through baseContext until it finds an Activity. It returns
 * null if the chain ends without one.
 */
fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * Launches the card-creation activity through the launcher, so its result comes back in the
 * callback registered in AddPaymentCardBottomSheet.
 */
private fun showCreateGpbGwCard(
    launcher: ActivityResultLauncher<Intent>,
    context: Context,
    webUrls: AddCardUrls,
) = launcher.launch(
    CreateGpbGwCardActivity.createGpbGwCardIntent(
        context = context,
        webUrls = webUrls
    )
)

/**
 * Cuts the input to 16 digits and adds a space after every fourth digit except the sixteenth. For
 * example, "1234567890" becomes "1234 5678 90", and exactly four digits become "1234 " with a
 * trailing space.
 */
private fun formatPaymentCardNumber(text: AnnotatedString): TransformedText {
    val trimmed = if (text.text.length >= 16) text.text.substring(0..15) else text.text
    var out = ""
    for (i in trimmed.indices) {
        out += trimmed[i]
        // The i != 15 check keeps a space from being added after the last group, so a full number
        // is 19 characters long.
        if (i % 4 == 3 && i != 15) out += " "
    }

    // Maps cursor positions between the raw digits and the "XXXX XXXX XXXX XXXX" form
    val creditCardOffsetTranslator = object : OffsetMapping {
        // Adds one offset step for each group boundary before the cursor. For example, original
        // offset 5 maps to 6, and offset 8 in "12345678" maps to 10, the end of "1234 5678 ".
        override fun originalToTransformed(offset: Int): Int {
            if (offset <= 3) return offset
            if (offset <= 7) return offset + 1
            if (offset <= 11) return offset + 2
            if (offset <= 16) return offset + 3
            return 19
        }

        // Reverses originalToTransformed. For example, transformed 10 maps back to 8, and the gap
        // after a space counts as the digit boundary before it.
        override fun transformedToOriginal(offset: Int): Int {
            if (offset <= 4) return offset
            if (offset <= 9) return offset - 1
            if (offset <= 14) return offset - 2
            if (offset <= 19) return offset - 3
            return 16
        }
    }

    return TransformedText(AnnotatedString(out), creditCardOffsetTranslator)
}

/**
 * Keeps at most four characters and puts a slash after the second one only when a third follows.
 * For example, "12" stays "12", "123" becomes "12/3" and "1225" becomes "12/25".
 */
private fun formatCardExpiryDate(text: AnnotatedString): TransformedText {
    val trimmed = text.text.take(4)
    val out = buildString {
        trimmed.forEachIndexed { index, c ->
            append(c)
            if (index == 1 && index != trimmed.lastIndex) {
                append("/")
            }
        }
    }
    // Because the slash is not always present, the output length is saved here so both offset
    // mappings can clamp to it.
    val transformedLength = out.length
    // Maps cursor positions between "MMYY" and "MM/YY"
    val expiryDateTranslator = object : OffsetMapping {
        // Offsets after the first two characters move right by one. The clamp covers the
        // slash-less case: for "12", offset 2 gives 3, which is cut back to 2.
        override fun originalToTransformed(offset: Int): Int = when {
            offset <= 1 -> offset
            offset <= 4 -> offset + 1
            else -> 5
        }.coerceAtMost(transformedLength)

        // Offsets after the slash move left by one. For example, in "12/25", transformed 3 maps to
        // 2. Results are clamped to the trimmed input's length.
        override fun transformedToOriginal(offset: Int): Int = when {
            offset <= 2 -> offset
            offset <= 5 -> offset - 1
            else -> 4
        }.coerceAtMost(trimmed.length)
    }

    return TransformedText(AnnotatedString(out), expiryDateTranslator)
}
