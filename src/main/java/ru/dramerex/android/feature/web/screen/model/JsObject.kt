/*
 * Receives messages from page JavaScript; only the exact string "OnExitGame" reaches the listener,
 * and anything else is ignored.
 */
package ru.dramerex.android.feature.web.screen.model

import android.webkit.JavascriptInterface

class JsObject(private val listener: OnExitGameListener) {
    @JavascriptInterface
    fun postMessage(message: String) {
        if (message == "OnExitGame") {
            listener.onExitGame()
        }
    }
}
