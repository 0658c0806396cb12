/*
 * Shows the SMS-code step of the authentication bottom sheet as a scrollable column. Everything it
 * shows comes from the view model's state, and every user action goes back to the view model. The
 * state decides which other options appear: a resend button only for the legacy SMS method, a call
 * button that keeps its space while hidden, and a Telegram button. It also locks input while login
 * runs. A Telegram error dialog appears on top while its flag is set, and focus is requested once
 * so the keyboard opens on the code field.
 */
package ru.dramerex.android.v2.feature.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.R
import ru.dramerex.android.service.dto.SmsCodeAuthMethod
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar
import ru.dramerex.android.v2.core.ui.widgets.CfmTelegramButton
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetAlertDialog
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton
import ru.dramerex.android.v2.feature.auth.widgets.AuthOutlinedTextField
import ru.dramerex.android.v2.feature.auth.widgets.CfmAuthTextButton

@Composable
fun AuthOtpBottomSheet(viewModel: AuthBottomSheetViewModel) {

    val state = viewModel.state
    // remember keeps one FocusRequester across recompositions, so the text field and the focus
    // request below always refer to the same requester.
    val focusRequester: FocusRequester = remember { FocusRequester() }
    // The bottom inset of the system navigation bar, used only to work out the submit button's
    // bottom padding.
    val systemNavigationBarHeight =
        WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

    val context = LocalContext.current

    // The dialog stays while the flag is true. Closing it calls the view model to set the flag to
    // false, so the dialog is gone on the next recomposition.
    if (viewModel.state.showTelegramErrorDialog) {
        CfmWidgetAlertDialog(
            title = stringResource(R.string.error_dialog_default_title),
            text = stringResource(R.string.no_tg_message),
            positiveButtonTitle = stringResource(R.string.generic_close),
            onPositiveButtonClicked = { viewModel.updateTelegramErrorValue(false) },
        )
    }

    // The minimum height is 70% of the screen height, so an 800dp screen gives 560dp. Scrolling
    // lets the content grow taller than that on small screens.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = LocalConfiguration.current.screenHeightDp.dp * 0.7f)
            .verticalScroll(rememberScrollState()),
    ) {

        // The back action returns to the phone-number step instead of closing the sheet.
        CfmRedesignTopBar(
            title = "Код из СМС",
            height = 30.dp,
            style = AppTheme.typography.h2.copy(
                fontSize = 20.sp.nonScaledSp,
                fontWeight = FontWeight.Bold,
            ),
            textColor = AppTheme.colors.redesignPrimaryText,
            onBackClick = {
                viewModel.onReturnToEnterPhoneNumberClicked()
            }
        )

        Column(
            modifier = Modifier.padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {

            // The hint line is shown only when a formatted number exists; when it is null the line
            // is left out.
            state.formattedPhoneNumber?.let { phoneNumber ->
                androidx.compose.material3.Text(
                    text = stringResource(R.string.otp_code_hint, phoneNumber),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 15.dp),
                    color = AppTheme.colors.redesignPrimaryText,
                    textAlign = TextAlign.Start,
                    style = AppTheme.typography.suisseBodyNormal.copy(
                        fontSize = 16.sp.nonScaledSp,
                        lineHeight = 23.sp.nonScaledSp,
                    ),
                )
            }

            // Each edit goes to the view model, which stores pendingOtpCode and passes it back as
            // value. The field takes at most four digits and is disabled while login is in
            // progress.
            AuthOutlinedTextField(
                modifier = Modifier.fillMaxWidth(),
                value = state.pendingOtpCode,
                onValueChange = { viewModel.onPendingMtsCodeChanged(it) },
                label = "Введите код",
                enabled = !state.isLoginInProgress,
                maxLength = 4,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                focusRequester = focusRequester,
            )
        }

        // Resend is offered only for the legacy SMS method. It is enabled only when otpCodeTime is
        // null and no login is running, and a non-null time is passed on as the countdown.
        if (state.smsCodeAuthMethod == SmsCodeAuthMethod.LegacySms) {
            CfmAuthTextButton(
                modifier = Modifier
                    .padding(top = 10.dp),
                enabled = state.otpCodeTime == null && !state.isLoginInProgress,
                counterTime = state.otpCodeTime,
                text = "Прислать код еще раз",
                onClick = { viewModel.onResendOtpCodeButtonClicked() }
            )
        }

        // Alpha 0 hides the button but keeps its space, so the layout does not jump when it
        // appears. enabled also checks the same flag, so the hidden button cannot be clicked.
        CfmAuthTextButton(
            modifier = Modifier
                .padding(top = 5.dp)
                .alpha(if (state.showFlashCallButton) 1f else 0f),
            text = "Позвонить мне для авторизации",
            enabled = state.showFlashCallButton && !state.isLoginInProgress,
            onClick = { viewModel.onFlashCallClicked() },
        )

        // The composition's context is passed on so the view model can act on the user's tap.
        CfmTelegramButton(
            modifier = Modifier.padding(top = 5.dp),
            contentPadding = PaddingValues(horizontal = 20.dp, vertical = 5.dp),
            onClick = { viewModel.onTelegramButtonClicked(context) },
        )

        Spacer(modifier = Modifier.weight(1f))

        // The bottom padding makes up the gap to 20dp above the navigation bar. An inset of 12dp
        // gives 8dp, and an inset of 24dp gives 0. enabled becomes true at four characters, and
        // the button shows loading while a code is requested or login runs.
        CfmWidgetPrimaryButton(
            modifier = Modifier.padding(
                start = 20.dp,
                top = 40.dp,
                end = 20.dp,
                bottom = if (systemNavigationBarHeight >= 20.dp) 0.dp else 20.dp - systemNavigationBarHeight
            ),
            shape = RoundedCornerShape(10.dp),
            text = "Отправить код",
            textStyle = AppTheme.typography.suisseBodyMedium.copy(
                fontSize = 16.sp.nonScaledSp,
                lineHeight = 23.sp.nonScaledSp,
            ),
            enabled = state.pendingOtpCode.length >= 4,
            loading = state.isCodeRequested || state.isLoginInProgress,
            onClick = { viewModel.onLoginByMtsCodeClicked() }
        )
    }

    // The Unit key runs this only once, when it first enters composition. runCatching absorbs the
    // exception requestFocus throws if the requester is not attached yet.
    LaunchedEffect(Unit) {
        runCatching { focusRequester.requestFocus() }
    }
}
