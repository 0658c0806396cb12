/*
 * Picks the bottom sheet content for the current auth mode and passes the shared view model to
 * each screen.
 */
package ru.dramerex.android.feature.auth.bottomsheet

import androidx.compose.runtime.Composable

import ru.dramerex.android.v2.feature.auth.AuthBottomSheetMode
import ru.dramerex.android.v2.feature.auth.AuthCallBottomSheet
import ru.dramerex.android.v2.feature.auth.AuthOtpBottomSheet
import ru.dramerex.android.v2.feature.auth.AuthPhoneBottomSheet

@Composable
internal fun AuthBottomSheet.AuthBottomSheetModeContent(mode: AuthBottomSheetMode) {
    when (mode) {
        // Only the phone number screen gets callbacks, which open the user agreements or privacy
        // policy page in a web view through showWebView.
        AuthBottomSheetMode.PhoneNumber -> AuthPhoneBottomSheet(
            viewModel = viewModel,
            onAgreementClick = { showWebView(viewModel.getUserAgreementsWebModel()) },
            onPrivacyClick = { showWebView(viewModel.getPrivacyPolicyWebModel()) }
        )

        AuthBottomSheetMode.Otp -> AuthOtpBottomSheet(viewModel)
        AuthBottomSheetMode.Call -> AuthCallBottomSheet(viewModel)
    }
}
