/*
 * Renders the phone-login bottom sheet from the state of AuthBottomSheetViewModel and sends user
 * actions back to it: typed digits go to onPendingPhoneNumberChanged, and the buttons call
 * onEnterClicked or onSbolClicked with the current Context. The flags isCodeRequested and
 * isLoginInProgress lock the phone field and show the loading state on the main button, so the
 * number cannot change while a request or login is running. The green Sber ID button appears only
 * for the SberSmsId method when isSberIdEnabled is set. The phone field shares one FocusRequester
 * with a one-time effect that focuses it shortly after the sheet appears.
 */
package ru.dramerex.android.v2.feature.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import ru.dramerex.android.R
import ru.dramerex.android.service.dto.SmsCodeAuthMethod
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton
import ru.dramerex.android.v2.feature.auth.widgets.AuthOutlinedTextField

@Composable
fun AuthPhoneBottomSheet(
    viewModel: AuthBottomSheetViewModel,
    onAgreementClick: () -> Unit = {},
    onPrivacyClick: () -> Unit = {}
) {
    // Read on every recomposition; the sheet keeps no copy of its own, so every flag and value
    // below reflects the view model at that moment.
    val state = viewModel.state
    val context = LocalContext.current
    // remember keeps one FocusRequester across recompositions; the field and the LaunchedEffect at
    // the end must use the same instance, or requestFocus would target nothing attached.
    val phoneFormRequester = remember { FocusRequester() }

    // The bottom inset of the navigation bar, used only by the closing spacer Box to shrink its
    // padding on devices with a visible bar.
    val navigationBarPaddingBottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

    // The sheet takes 80% of the available height, and verticalScroll keeps the buttons reachable
    // when the content is taller than that, for example with the keyboard open.
    Column(modifier = Modifier.fillMaxWidth().fillMaxHeight(.8f).verticalScroll(rememberScrollState())) {
        CfmRedesignTopBar(
            title = "Вход",
            showBack = false,
            height = 30.dp,
            style = AppTheme.typography.h2.copy(fontSize = 20.sp.nonScaledSp, fontWeight = FontWeight.Bold),
            textColor = AppTheme.colors.redesignPrimaryText
        )

        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
            modifier = Modifier.padding(horizontal = 20.dp)
        ) {
            Text(
                modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                text = "Авторизуйтесь в приложении, чтобы продолжить формирование заказа",
                color = AppTheme.colors.redesignPrimaryText,
                textAlign = TextAlign.Start,
                style = AppTheme.typography.suisseBodyNormal.copy(fontSize = 16.sp.nonScaledSp, lineHeight = 23.sp.nonScaledSp)
            )
            // The field is editable only while neither a code request nor a login is running, and
            // the main button shows loading under the same two flags.
            PhoneNumberTextField(
                value = state.pendingPhoneNumber,
                onValueChange = viewModel::onPendingPhoneNumberChanged,
                enabled = !state.isCodeRequested && !state.isLoginInProgress,
                requester = phoneFormRequester
            )
        }

        Spacer(modifier = Modifier.weight(1f))

        // Both links are LinkAnnotation.Clickable, so a tap runs the given callback instead of
        // opening a URL; with the default empty lambdas a tap does nothing.
        Text(
            modifier = Modifier.padding(start = 20.dp, end = 20.dp),
            text = buildAnnotatedString {
                append("Нажимая «Войти», вы принимаете ")

                withLink(
                    LinkAnnotation.Clickable(
                        tag = "user_agreement",
                        styles = TextLinkStyles(SpanStyle(color = AppTheme.colors.primaryButton)),
                        linkInteractionListener = { onAgreementClick.invoke() }
                    )

                ) {
                    append("условия соглашения")
                }

                append(" и ")

                withLink(
                    LinkAnnotation.Clickable(
                        tag = "privacy_policy",
                        styles = TextLinkStyles(SpanStyle(color = AppTheme.colors.primaryButton)),
                        linkInteractionListener = { onPrivacyClick.invoke() }
                    )
                ) {
                    append("политику конфиденциальности")
                }
            },
            color = AppTheme.colors.redesignSecondaryText,
            style = AppTheme.typography.suisseCaption
        )

        // Phone Auth button
        CfmWidgetPrimaryButton(
            modifier = Modifier.padding(start = 20.dp, top = 24.dp, end = 20.dp),
            text = "Войти",
            textStyle = AppTheme.typography.suisseBodyMedium.copy(
                fontSize = 16.sp.nonScaledSp,
                lineHeight = 23.sp.nonScaledSp
            ),
            shape = RoundedCornerShape(10.dp),
            loading = state.isCodeRequested || state.isLoginInProgress,
            onClick = { viewModel.onEnterClicked(context) }
        )

        // Both conditions must hold. With any other SmsCodeAuthMethod, or with Sber ID switched
        // off, neither the "или" divider nor the second button is composed.
        if (state.smsCodeAuthMethod == SmsCodeAuthMethod.SberSmsId && state.isSberIdEnabled) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                HorizontalDivider(modifier = Modifier.weight(1f), thickness = 1.dp, color = AppTheme.colors.redesignSecondaryText)
                Text(
                    text = "или",
                    color = AppTheme.colors.redesignSecondaryText,
                    style = AppTheme.typography.suisseBodyNormal
                )
                HorizontalDivider(modifier = Modifier.weight(1f), thickness = 1.dp, color = AppTheme.colors.redesignSecondaryText)
            }

            // isEnabled looks only at isLoginInProgress, so this button stays tappable while an
            // SMS code request is pending.
            CfmWidgetPrimaryButton(
                modifier = Modifier.padding(horizontal = 20.dp),
                text = "Войти по Сбер ID",
                textStyle = AppTheme.typography.suisseBodyMedium.copy(
                    fontSize = 16.sp.nonScaledSp,
                    lineHeight = 23.sp.nonScaledSp
                ),
                iconSize = 32.dp,
                iconPadding = 8.dp,
                shape = RoundedCornerShape(10.dp),
                backgroundColor = Color(0xFF21A038),
                enabled = !state.isLoginInProgress,
                iconRes = R.drawable.ic_sber_logo,
                onClick = { viewModel.onSbolClicked(context) }
            )
        }

        // A 20dp closing gap whose bottom padding is 20dp minus the navigation-bar inset, floored
        // at zero. With an 8dp inset the padding is 12dp. With a 24dp inset the difference is
        // negative, takeIf returns null, and the padding is 0dp.
        Box(
            modifier = Modifier
                .height(20.dp)
                .padding(
                    bottom = (20.dp - navigationBarPaddingBottom).takeIf { it > 0.dp }?.let {
                        20.dp - navigationBarPaddingBottom
                    } ?: 0.dp
                )
        )

        // Keyed on Unit, so it runs once when the sheet enters composition. The 200 ms delay gives
        // the field time to be laid out before focus is requested, and runCatching keeps a failed
        // request from escaping the effect.
        LaunchedEffect(Unit) {
            runCatching {
                delay(200)
                phoneFormRequester.requestFocus()
            }
        }
    }
}

/**
 * Wraps AuthOutlinedTextField for a Russian mobile number. "+7" is passed as a fixed prefix, input
 * is capped at 10 characters with a numeric keyboard, and the mask has exactly ten # slots to
 * match. A VisualTransformation changes only what is displayed, so onValueChange still receives
 * the plain digits. For example, "9161234567" shows as "(916) 123-45-67". If the caller passes no
 * requester, the field remembers its own.
 */
@Composable
fun PhoneNumberTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    enabled: Boolean = true,
    requester: FocusRequester = remember { FocusRequester() }
) {
    AuthOutlinedTextField(
        modifier = modifier.fillMaxWidth(),
        label = "Введите номер телефона",
        supportingText = "+7",
        value = value,
        onValueChange = onValueChange,
        enabled = enabled,
        maxLength = 10,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        visualTransformation = MaskVisualTransformation(mask = "(###) ###-##-##"),
        focusRequester = requester
    )
}
