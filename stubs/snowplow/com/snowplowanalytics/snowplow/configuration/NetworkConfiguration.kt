// Stand-in for the Snowplow tracker v4+ API (only 1.x is served): the collector endpoint (kept, never called).
package com.snowplowanalytics.snowplow.configuration

class NetworkConfiguration(val endpoint: String) : Configuration
