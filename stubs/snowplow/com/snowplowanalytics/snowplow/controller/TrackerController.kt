// Stand-in for the Snowplow tracker v4+ API (only 1.x is served): keeps each tracked event with its global contexts in memory and logs it, sends nothing.
package com.snowplowanalytics.snowplow.controller

import android.util.Log
import com.snowplowanalytics.snowplow.configuration.Configuration
import com.snowplowanalytics.snowplow.configuration.GlobalContextsConfiguration
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.event.Event
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import com.snowplowanalytics.snowplow.tracker.InspectableEvent
import java.util.UUID

/**
 * Unlike Snowplow's tracker, which sends events to the collector, track here only runs the global
 * context generators, keeps the event in memory with a random UUID (dropping the oldest past 200)
 * and logs it.
 */
class TrackerController internal constructor(
    val namespace: String,
    val network: NetworkConfiguration,
    configurations: List<Configuration>
) {
    class TrackedEvent(val id: UUID, val event: Event, val contexts: List<SelfDescribingJson>)

    val appId: String? = configurations.filterIsInstance<TrackerConfiguration>().lastOrNull()?.appId
    private val generators = configurations.filterIsInstance<GlobalContextsConfiguration>()
        .flatMap { it.contextGenerators.values }

    /** Tracked events, oldest first (the last MAX_KEPT). */
    val trackedEvents: MutableList<TrackedEvent> = mutableListOf()

    @Synchronized
    fun track(event: Event): UUID {
        val inspectable = object : InspectableEvent {
            override val payload: Map<String, Any?> = event.payload
        }
        val contexts = generators.flatMap { it.generateContexts(inspectable) }
        val tracked = TrackedEvent(UUID.randomUUID(), event, contexts)
        trackedEvents.add(tracked)
        while (trackedEvents.size > MAX_KEPT) trackedEvents.removeAt(0)
        Log.d("Snowplow", "$namespace/$appId ${event.javaClass.simpleName} ${event.payload} contexts=$contexts")
        return tracked.id
    }

    private companion object {
        const val MAX_KEPT = 200
    }
}
