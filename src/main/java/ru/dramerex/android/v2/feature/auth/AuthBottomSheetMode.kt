/*
 * Lists the steps the auth bottom sheet can show: phone entry, OTP code, or call.
 */
package ru.dramerex.android.v2.feature.auth

enum class AuthBottomSheetMode {
    PhoneNumber,
    Otp,
    Call
}
