// Stand-in for the Snowplow tracker v4+ API (only 1.x is served): the global context generators by tag.
package com.snowplowanalytics.snowplow.configuration

import com.snowplowanalytics.snowplow.globalcontexts.GlobalContext

class GlobalContextsConfiguration(val contextGenerators: MutableMap<String, GlobalContext>) : Configuration
