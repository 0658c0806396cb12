/*
 * Renders the call-based login step of the auth bottom sheet. It reads one state snapshot from
 * AuthBottomSheetViewModel and sends every user action back to it: back, code edits, call again,
 * Telegram, and submit. The composable therefore holds no login logic of its own. The state
 * decides what is shown: the phone line, the typed code, the resend countdown, the button states
 * and the Telegram error dialog. After the first composition, a one-off effect moves focus to the
 * code field.
 */
package ru.dramerex.android.v2.feature.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar
import ru.dramerex.android.v2.core.ui.widgets.CfmTelegramButton
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetAlertDialog
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton
import ru.dramerex.android.v2.feature.auth.widgets.CfmAuthTextButton
import ru.dramerex.android.v2.feature.auth.widgets.AuthOutlinedTextField

@Composable
 fun AuthCallBottomSheet(
    viewModel: AuthBottomSheetViewModel
) {
    val state = viewModel.state
    val context = LocalContext.current
    // Sets the sheet's minimum height to 70% of the screen height; for example, an 800dp-tall
    // screen gives a minimum of 560dp.
    val screenHeight = LocalConfiguration.current.screenHeightDp
    // The navigation-bar inset is used further down to keep the submit button's bottom gap at
    // about 20dp in total.
    val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
   // remember keeps one FocusRequester across recompositions, so the text field and the
   // LaunchedEffect at the end refer to the same instance.
   val enterCodeFocusRequester = remember { FocusRequester() }
    // The dialog stays on screen while the flag is true; dismissing it clears the flag through the
    // view model, which is the only way shown here to hide it.
    if (state.showTelegramErrorDialog) {
        CfmWidgetAlertDialog(
            title = stringResource(id = R.string.error_dialog_default_title),
            text = stringResource(id = R.string.no_tg_message),
            negativeButtonTitle = stringResource(id = R.string.generic_close),
            onNegativeButtonClicked = {
                viewModel.updateTelegramErrorValue(false)
            },
        )
    }
    // verticalScroll lets the content scroll on short screens or large layouts, while heightIn
    // sets only a minimum and no fixed height.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = (screenHeight * 0.70f).dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CfmRedesignTopBar(
            title = "Вход через звонок",
            height = 30.dp,
            style = AppTheme.typography.h2.copy(
                fontSize = 20.sp.nonScaledSp,
                fontWeight = FontWeight.Bold
            ),
            textColor = AppTheme.colors.redesignPrimaryText,
            onBackClick = {
                viewModel.onReturnToEnterOtpCodeClicked()

            }
        )
        Column(
            modifier = Modifier.padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The explanatory line appears only when a formatted phone number exists, and the
            // number fills the string resource's format argument.
            state.formattedPhoneNumber?.let {
                Text(
                    text = stringResource(id = R.string.flash_call_info_text, it),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 15.dp),
                    style = AppTheme.typography.suisseBodyNormal.copy(
                        fontSize = 16.sp.nonScaledSp,
                        lineHeight = 23.sp.nonScaledSp
                    ),
                    color = AppTheme.colors.redesignPrimaryText,
                    textAlign = TextAlign.Start
                )

            }
            // The field gets maxLength = 4, and the submit button below enables at a length of 4
            // or more, so four typed characters unlock submission.
            AuthOutlinedTextField(
                modifier = Modifier.fillMaxWidth(),
                value = state.pendingOtpCode,
                onValueChange = { viewModel.onPendingCallCodeChanged(it) },
                label = "Введите код",
                maxLength = 4,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                focusRequester = enterCodeFocusRequester
            )
        }
        CfmAuthTextButton(
            modifier = Modifier.padding(top = 10.dp),
            text = "Позвонить ещё раз",
            counterTime = state.otpCodeTime,
            enabled = state.otpCodeTime == null && !state.isLoginInProgress,
            onClick = { viewModel.onCallAgainClicked() }
        )
        CfmTelegramButton(
            modifier = Modifier.padding(top = 10.dp),
            contentPadding = PaddingValues(
            horizontal = 20.dp,
            vertical = 5.dp
        ),
            onClick = {
                viewModel.onTelegramButtonClicked(context)
            }
        )
        Spacer(modifier = Modifier.weight(1f))
        CfmWidgetPrimaryButton(
            text = "Отправить код",
            modifier = Modifier.padding(
                start = 20.dp,
                end = 20.dp,
                top = 40.dp,
                bottom = if (bottomPadding < 20.dp) 20.dp - bottomPadding else 0.dp
            ),
            loading = state.isCodeRequested || state.isLoginInProgress,
            enabled =  state.pendingOtpCode.length >= 4,
            shape = RoundedCornerShape(10.dp),
            textStyle = AppTheme.typography.suisseBodyMedium.copy(
                fontSize = 16.sp.nonScaledSp,
                lineHeight = 23.sp.nonScaledSp
            ),
            onClick = {
                viewModel.onLoginByCallCodeClicked()
            }
        )
    }
    // Keyed on Unit, the effect runs once each time this composable enters composition;
    // runCatching swallows the exception requestFocus throws if the requester is not yet attached
    // to the field.
    LaunchedEffect(key1 = Unit) {
        runCatching {
            enterCodeFocusRequester.requestFocus()
        }
    }
}
