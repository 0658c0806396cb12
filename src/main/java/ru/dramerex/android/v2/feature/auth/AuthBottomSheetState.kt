/*
 * An immutable snapshot of the auth bottom sheet's UI state, changed by making copies; the
 * defaults describe a fresh sheet at the phone-number step with nothing requested.
 */
package ru.dramerex.android.v2.feature.auth

import ru.dramerex.android.service.dto.SmsCodeAuthMethod

/**
 * A blank string, not null, marks an unentered phone number or code, while nullable fields such as
 * sessionId stay null until they are set.
 */
data class AuthBottomSheetState(
    // Generic data
    val snackBarMessage: String? = null,

    // Steps data
    val pendingPhoneNumber: String = "",
    val formattedPhoneNumber: String? = null,
    val bottomSheetMode: AuthBottomSheetMode = AuthBottomSheetMode.PhoneNumber,
    val pendingOtpCode: String = "",
    val isCodeRequested: Boolean = false,
    val showFlashCallButton: Boolean = false,
    val otpCodeTime: String? = null,
    val isLoginInProgress: Boolean = false,
    val isLoginCompleted: Boolean = false,
    val sessionId: String? = null,
    val showTelegramErrorDialog: Boolean = false,
    val isSberIdEnabled: Boolean = false,
    val smsCodeAuthMethod: SmsCodeAuthMethod = SmsCodeAuthMethod.SberSmsId
)
