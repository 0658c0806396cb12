// Stand-in for the Snowplow tracker v4+ API (only 1.x is served): a global context made by a generator for each event.
package com.snowplowanalytics.snowplow.globalcontexts

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import com.snowplowanalytics.snowplow.tracker.InspectableEvent

class GlobalContext(private val generator: FunctionalGenerator) {
    internal fun generateContexts(event: InspectableEvent): List<SelfDescribingJson> = generator.apply(event)
}
