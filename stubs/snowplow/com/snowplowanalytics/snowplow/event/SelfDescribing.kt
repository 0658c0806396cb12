// Stand-in for the Snowplow tracker v4+ API (only 1.x is served): an event that carries a self-describing JSON.
package com.snowplowanalytics.snowplow.event

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

class SelfDescribing(val eventData: SelfDescribingJson) : Event() {
    override val payload: Map<String, Any?>
        get() = (eventData.data as? Map<*, *>)?.entries?.associate { it.key.toString() to it.value } ?: emptyMap()
}
