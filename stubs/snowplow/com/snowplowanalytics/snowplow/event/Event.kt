// Stand-in for the Snowplow tracker v4+ API (only 1.x is served): the base of the tracked events, with their data.
package com.snowplowanalytics.snowplow.event

abstract class Event {
    /** The event's own fields, as context generators see them. */
    abstract val payload: Map<String, Any?>
}
