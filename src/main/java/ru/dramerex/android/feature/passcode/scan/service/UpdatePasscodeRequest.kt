/*
 * Gson request body that sends the scanned passcode string under the JSON key
 * emias_qr_code_string.
 */
package ru.dramerex.android.feature.passcode.scan.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpdatePasscodeRequest(
        @SerializedName("emias_qr_code_string")
        @Expose
        val passcode: String
)
