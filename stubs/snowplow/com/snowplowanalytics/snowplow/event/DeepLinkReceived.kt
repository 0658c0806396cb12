// Stand-in for the Snowplow tracker v4+ API (only 1.x is served): the event of a deep link opening the app.
package com.snowplowanalytics.snowplow.event

class DeepLinkReceived(val url: String) : Event() {

    var referrer: String? = null
        private set

    fun referrer(referrer: String?): DeepLinkReceived = apply { this.referrer = referrer }

    override val payload: Map<String, Any?>
        get() = mapOf("url" to url, "referrer" to referrer)
}
