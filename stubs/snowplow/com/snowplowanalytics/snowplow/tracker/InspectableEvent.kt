// Stand-in for the Snowplow tracker v4+ API (only 1.x is served): the view of an event that context generators get.
package com.snowplowanalytics.snowplow.tracker

interface InspectableEvent {
    val payload: Map<String, Any?>
}
