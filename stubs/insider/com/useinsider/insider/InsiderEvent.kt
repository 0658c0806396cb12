// Stand-in for the Insider marketing SDK's event (not served): collects its parameters; build() hands it to Insider.Instance.
package com.useinsider.insider

import android.util.Log
import java.util.Date

class InsiderEvent(val name: String) {

    val parameters: MutableMap<String, Any> = linkedMapOf()

    fun addParameterWithString(key: String, value: String): InsiderEvent = apply { parameters[key] = value }

    fun addParameterWithInt(key: String, value: Int): InsiderEvent = apply { parameters[key] = value }

    fun addParameterWithDate(key: String, value: Date): InsiderEvent = apply { parameters[key] = value }

    fun build() {
        Insider.Instance.keep(Insider.Instance.events, this)
        Log.d("Insider", "event $name $parameters")
    }
}
