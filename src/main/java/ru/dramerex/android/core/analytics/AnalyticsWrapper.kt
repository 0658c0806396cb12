/*
 * Sends each app analytics event to three places: the AppsFlyer SDK, a Snowplow tracker built from
 * networkConfig, and the backend AnalyticsService, which is called with a Firebase App Check
 * token. logEvent is the entry point. It runs on a private IO coroutine scope, filters the
 * parameters for each destination and gives Snowplow a self-describing JSON built by
 * buildAndataData. The tracker, its configurations and a global-context generator are created as
 * properties when the wrapper is constructed, so every instance creates its own tracker.
 * flattenValues turns nested maps into dotted "key: value" lines.
 */
package ru.dramerex.android.core.analytics

import android.content.Context

import com.appsflyer.AppsFlyerLib
import com.google.firebase.appcheck.FirebaseAppCheck
import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.configuration.GlobalContextsConfiguration
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.controller.TrackerController
import com.snowplowanalytics.snowplow.event.Event
import com.snowplowanalytics.snowplow.event.SelfDescribing
import com.snowplowanalytics.snowplow.globalcontexts.FunctionalGenerator
import com.snowplowanalytics.snowplow.globalcontexts.GlobalContext
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import com.snowplowanalytics.snowplow.tracker.InspectableEvent

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import ru.dramerex.android.core.analytics.DramerexAnalyticsParameter.ITEM_CATEGORY
import ru.dramerex.android.core.analytics.DramerexAnalyticsParameter.ITEM_CATEGORY2
import ru.dramerex.android.core.analytics.DramerexAnalyticsParameter.ITEM_ID
import ru.dramerex.android.core.analytics.DramerexAnalyticsParameter.ITEM_NAME
import ru.dramerex.android.core.analytics.DramerexAnalyticsParameter.PRICE
import ru.dramerex.android.core.analytics.DramerexAnalyticsParameter.PURCHASE_ITEMS
import ru.dramerex.android.core.analytics.DramerexAnalyticsParameter.QUANTITY
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.build.BuildWrapper
import ru.dramerex.android.v2.core.analytics.AnalyticsActions
import ru.dramerex.android.v2.core.analytics.AnalyticsEvent
import ru.dramerex.android.v2.core.analytics.model.AnalyticsEventRequest
import ru.dramerex.android.v2.service.AnalyticsService

class AnalyticsWrapper @Inject constructor(
    private val context: Context,
    private val analyticsService: AnalyticsService,
    private val buildWrapper: BuildWrapper,
) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope or later launches. The
     * handler only prints the stack traces of exceptions that escape a launch.
     */
    private val coroutineScope = CoroutineScope(
        Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }
    )

    val networkConfig = NetworkConfiguration("https://gt.andata.ru")

    /**
     * The staging or production app id is chosen from BuildWrapper once, at construction, and
     * autotracking is turned on for this tracker.
     */
    val andataTrackerConfig = TrackerConfiguration(
        if (buildWrapper.isStagingBuild) {
            "ANDATA_STAGING_APP_ID"
        } else {
            "ANDATA_APP_ID"
        }
    )
        .installAutotracking(true)

    /**
     * Adds a custom context to each tracked event whose payload has a string "event_name" matching
     * some AnalyticsEvent's andataEventName. Any other event gets an empty list, so no context is
     * attached.
     */
    val contextGenerator = GlobalContext(object : FunctionalGenerator {
        override fun apply(event: InspectableEvent): List<SelfDescribingJson> {
            val eventName = getAnalyticsEventByAndataName(
                (event.payload["event_name"] as? String) ?: return emptyList()
            ) ?: return emptyList()

            return listOf(
                SelfDescribingJson(
                    schema = "iglu:ru-andata/andata-event-custom-context/jsonschema/1-0-0",
                    data = mapOf(
                        "tag_id" to eventName.andataTagId,
                        "container_id" to "ANDATA_CONTAINER_ID",
                    ),
                )
            )
        }
    })

    val globalContextsConfig = GlobalContextsConfiguration(
        mutableMapOf(
            "ru-andata" to contextGenerator,
        )
    )

    /**
     * Properties initialize from top to bottom, so the tracker must stay declared after the three
     * configurations it reads. Creating it here means that constructing the wrapper also creates a
     * Snowplow tracker named "appTracker".
     */
    val andataTracker: TrackerController = Snowplow.createTracker(
        DramerexApplication.self,
        "appTracker",
        networkConfig,
        andataTrackerConfig,
        globalContextsConfig,
    )

    /**
     * Returns at once, and the work runs on coroutineScope. AppsFlyer gets only afSupported
     * parameters, keyed by their parameterName.
     */
    fun logEvent(
        event: DramerexAnalyticsEvent,
        arguments: Map<DramerexAnalyticsParameter, Any?>
    ) {
        coroutineScope.launch {
            // One try covers all three destinations in order. An exception from AppsFlyer or
            // Snowplow therefore skips the backend request for that event, and it is swallowed
            // without being logged.
            try {
                if (!event.doNotSendToAppsFlyer()) {
                    AppsFlyerLib.getInstance()
                        .logEvent(
                            context,
                            event.eventName,
                            arguments.filter { entry -> entry.key.afSupported }
                                .entries.associate { entry -> entry.key.parameterName to entry.value }
                        )
                }

                if (!event.doNotSendToAndata()) {
                    logAndataEvent(event, arguments)
                }

                sendRequestWithAppCheck(event, arguments)
            } catch (throwable: Throwable) {
                // Ignored
            }
        }
    }

    /**
     * Converts the parameter map to string keys, then posts it on a new coroutine once a token
     * arrives.
     */
    private fun sendRequestWithAppCheck(
        event: DramerexAnalyticsEvent,
        arguments: Map<DramerexAnalyticsParameter, Any?>
    ) {
        val params = mutableMapOf<String, Any?>()
        // PURCHASE_ITEMS is written only when its value is a List whose every element is a
        // PurchaseItem; otherwise the key is left out. Every other key is copied through, even
        // when its value is null.
        arguments.forEach { (key, value) ->
            if (key == PURCHASE_ITEMS) {
                val items = arguments[key]
                if (items is List<*> && items.all { it is AnalyticsActions.PurchaseItem }) {
                    // name, category and category2 are written only when non-null, while sku,
                    // quantity and price are always written.
                    val itemsMap = mutableMapOf<String, Any?>()
                    items.forEach { item ->
                        item as AnalyticsActions.PurchaseItem
                        itemsMap[ITEM_ID.parameterName] = item.sku
                        if (item.name != null) {
                            itemsMap[ITEM_NAME.parameterName] = item.name
                        }
                        if (item.category != null) {
                            itemsMap[ITEM_CATEGORY.parameterName] = item.category
                        }
                        if (item.category2 != null) {
                            itemsMap[ITEM_CATEGORY2.parameterName] = item.category2
                        }
                        itemsMap[QUANTITY.parameterName] = item.quantity
                        itemsMap[PRICE.parameterName] = item.price
                    }
                    params[key.parameterName] = itemsMap
                }
                return@forEach
            }
            params[key.parameterName] = value
        }

        val request = AnalyticsEventRequest(
            event.eventName,
            params,
        )

        // Passing false uses the cached token unless it has expired. If the token request fails,
        // no listener runs and nothing reaches the backend.
        FirebaseAppCheck.getInstance().getAppCheckToken(false)
            .addOnSuccessListener { token ->
                coroutineScope.launch {
                    try {
                        analyticsService.logEvent(token.token, request)
                    } catch (throwable: Throwable) {
                        // Ignored
                    }
                }
            }
    }

    fun logAndataEvent(
        event: DramerexAnalyticsEvent,
        arguments: Map<DramerexAnalyticsParameter, Any?>
    ) {
        // The schema follows the same staging and production split as andataTrackerConfig.
        val schema = if (buildWrapper.isStagingBuild) {
            "iglu:ANDATA_STAGING_APP_ID/ANDATA_STAGING_APP_ID_container_ANDATA_STAGING_CONTAINER_ID/jsonschema/1-0-0"
        } else {
            "iglu:ANDATA_APP_ID/ANDATA_APP_ID_container_ANDATA_CONTAINER_ID/jsonschema/1-0-0"
        }
        val selfDescribing = SelfDescribingJson(
            schema = schema,
            data = buildAndataData(
                event = event,
                arguments = arguments,
            )
        )

        andataTracker.track(SelfDescribing(selfDescribing))
    }

    /**
     * An overload for callers that already hold a Snowplow Event. It skips buildAndataData and the
     * schema choice.
     */
    fun logAndataEvent(event: Event) {
        andataTracker.track(event)
    }

    /**
     * Merges fixed fields with the converted, andataSupported arguments. Because data2 is put in
     * after the fixed fields, an argument mapped to a name such as "event_name" or
     * "event_datetime" replaces the default value.
     */
    private fun buildAndataData(
        event: DramerexAnalyticsEvent,
        arguments: Map<DramerexAnalyticsParameter, Any?>
    ): Map<String, Any?> {
        val now = ZonedDateTime.now(ZoneId.of("Europe/Moscow"))
            .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

        // andataEventName is used when set; otherwise eventName is used.
        val eventName = event.andataEventName ?: event.eventName
        val data = mutableMapOf<String, Any?>(
            "event_name" to eventName,
            "container_id" to "ANDATA_CONTAINER_ID",
            "event_ubtcuid" to "none",
            "event_source" to "mobapp",
            "event_datetime" to now,
        )

        // Float values become Ints here, truncated toward zero, so 349.9f becomes 349. Values of
        // other types pass through unchanged.
        val processedArguments = convertSafeFloatsToInts(arguments)

        val data2 = processedArguments.filter { entry -> entry.key.andataSupported }
            .filter { entry -> entry.key != DramerexAnalyticsParameter.PURCHASE_ITEMS }
            .entries.associate { entry ->
                (entry.key.andataParamName ?: entry.key.parameterName) to entry.value
            }

        // Items are read from the raw arguments, not from processedArguments, so they are handled
        // separately below.
        val items = arguments[DramerexAnalyticsParameter.PURCHASE_ITEMS]

        val itemsList = mutableListOf<Any?>()
        // runCatching stops at the first failing item but keeps the items added before it, since
        // itemsList is filled in place. Price is truncated by toInt, and item_category is taken
        // from category2 rather than category.
        if (items is List<*> && items.all { it is AnalyticsActions.PurchaseItem }) {
            runCatching {
                items.forEach { item ->
                    item as AnalyticsActions.PurchaseItem
                    val itemsMap = mutableMapOf<String, Any?>(
                        "item_id" to item.sku,
                        "price" to item.price.toInt(),
                        "quantity" to item.quantity
                    )
                    if (item.name != null) {
                        itemsMap["item_name"] = item.name
                    }
                    if (item.category2 != null) {
                        itemsMap["item_category"] = item.category2
                    }

                    itemsList.add(itemsMap)
                }
            }
        }

        data.putAll(data2)

        // An empty or rejected item list adds no items key at all. The key is andataParamName when
        // it is set.
        if (itemsList.isNotEmpty()) {
            data[DramerexAnalyticsParameter.PURCHASE_ITEMS.andataParamName ?: DramerexAnalyticsParameter.PURCHASE_ITEMS.parameterName] = itemsList
        }

        return data
    }

    fun convertSafeFloatsToInts(arguments: Map<DramerexAnalyticsParameter, Any?>): Map<DramerexAnalyticsParameter, Any?> = arguments.mapValues { value -> if (value.value is Float) (value.value as? Float)?.toInt() else value.value }

    /**
     * Walks the map depth-first in its iteration order. For example, {"a": {"b": 1}, "c": null,
     * "d": 2} gives "a.b: 1\nd: 2\n".
     */
    fun flattenValues(map: Map<String, Any?>): String {
        val result = StringBuilder()
        processMap(map, result, "")
        return result.toString()
    }

    fun processMap(
        map: Map<String, Any?>,
        result: StringBuilder,
        prefix: String
    ) {
        for ((key, value) in map) {
            // Top-level keys keep their own name, and nested keys get the parent path plus a dot.
            val currentKey = if (prefix.isEmpty()) key else "$prefix.$key"
            processValue(value, result, currentKey)
        }
    }

    fun processValue(
        value: Any?,
        result: StringBuilder,
        key: String
    ) {
        when (value) {
            is Map<*, *> -> processMap(value as Map<String, Any?>, result, key)
            // Null values produce no line, and an empty nested map produces nothing either.
            null -> Unit
            else -> {
                result.append("$key: $value").append('\n')
            }
        }
    }

    /**
     * Returns the first entry in declaration order whose andataEventName equals name, or null when
     * none match.
     */
    fun getAnalyticsEventByAndataName(name: String): AnalyticsEvent? {
        return AnalyticsEvent.entries.find { it.andataEventName == name }
    }
}

/*
 * Declares a file-private container identifier constant, visible only inside this file.
 */
private const val ANDATA_CONTAINER_ID = "YOUR_ANDATA_CONTAINER_ID"
