/*
 * SMS-code login methods, each tied to its wire string by @SerializedName.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.SerializedName

enum class SmsCodeAuthMethod {
    @SerializedName("legacy_sms")
    LegacySms,

    @SerializedName("mts_id")
    MtsId,

    @SerializedName("sber_sms_id")
    SberSmsId,
}
