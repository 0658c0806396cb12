// Stand-in for the Snowplow tracker v4+ API (only 1.x is served): creates in-memory trackers that keep and log the events, send nothing.
package com.snowplowanalytics.snowplow

import android.content.Context
import com.snowplowanalytics.snowplow.configuration.Configuration
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.controller.TrackerController

object Snowplow {

    /** A new tracker under the namespace, built from the configurations. */
    @JvmStatic
    fun createTracker(
        context: Context,
        namespace: String,
        network: NetworkConfiguration,
        vararg configurations: Configuration
    ): TrackerController = TrackerController(namespace, network, configurations.toList())
}
