/*
 * Gson request body for an analytics event, made of an event name and a free-form data map.
 */
package ru.dramerex.android.v2.core.analytics.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AnalyticsEventRequest(
    @Expose @SerializedName("name") val name: String,
    @Expose @SerializedName("data") val data: Map<String, Any?>
)
