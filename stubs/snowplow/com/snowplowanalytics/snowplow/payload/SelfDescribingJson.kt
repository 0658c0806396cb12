// Stand-in for the Snowplow tracker v4+ API (only 1.x is served): a schema and its data.
package com.snowplowanalytics.snowplow.payload

class SelfDescribingJson(val schema: String, val data: Any?) {
    override fun toString(): String = "{schema=$schema, data=$data}"
}
