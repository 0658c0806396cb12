// Stand-in for the Snowplow tracker v4+ API (only 1.x is served): the common type of the tracker configurations.
package com.snowplowanalytics.snowplow.configuration

interface Configuration
