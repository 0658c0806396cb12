// Stand-in for the Snowplow tracker v4+ API (only 1.x is served): the tracker's app id and autotracking switch.
package com.snowplowanalytics.snowplow.configuration

class TrackerConfiguration(val appId: String) : Configuration {

    var installAutotracking: Boolean = false
        private set

    fun installAutotracking(installAutotracking: Boolean): TrackerConfiguration = apply {
        this.installAutotracking = installAutotracking
    }
}
