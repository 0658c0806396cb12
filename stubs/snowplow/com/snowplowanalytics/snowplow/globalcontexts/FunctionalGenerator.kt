// Stand-in for the Snowplow tracker v4+ API (only 1.x is served): makes the contexts to attach to an event.
package com.snowplowanalytics.snowplow.globalcontexts

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import com.snowplowanalytics.snowplow.tracker.InspectableEvent

interface FunctionalGenerator {
    fun apply(event: InspectableEvent): List<SelfDescribingJson>
}
