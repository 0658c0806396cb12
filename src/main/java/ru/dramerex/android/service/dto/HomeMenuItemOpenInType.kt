/*
 * Gson maps "browser" or "webview" to where a link opens.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.SerializedName

enum class HomeMenuItemOpenInType {

    @SerializedName("browser")
    Browser,

    @SerializedName("webview")
    WebView
}
