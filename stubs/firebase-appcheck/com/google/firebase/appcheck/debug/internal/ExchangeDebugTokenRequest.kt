// Stand-in for Firebase App Check's debug-token exchange request (not served): the request body as JSON.
package com.google.firebase.appcheck.debug.internal

import org.json.JSONObject

class ExchangeDebugTokenRequest(private val debugToken: String) {
    fun toJsonString(): String = JSONObject().put("debug_token", debugToken).toString()
}
