/*
 * Runs as a WorkManager job that picks one home-screen widget screen, loads its data over the
 * network and pushes the matching intent to WidgetUpdateManager. A paid active order always wins;
 * otherwise the worker walks a fixed rotation of screen types, starting from the type stored in
 * WidgetStorage, and moves on whenever a screen has no data. The chosen type is saved back so the
 * next run continues from it. I/O failures end the run with Result.retry so WorkManager
 * reschedules it, while other failures are reported to Sentry and treated as missing data. The
 * companion starts one-off and hourly runs and cancels the hourly one.
 */
package ru.dramerex.android.v2.feature.widget

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import io.sentry.Sentry
import io.sentry.SentryLevel
import java.io.IOException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.settings.SettingStorage
import ru.dramerex.android.core.storage.widget.WidgetStorage
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter
import ru.dramerex.android.service.dto.SettingsResponse
import ru.dramerex.android.service.dto.order.create.OrderResponse

private const val versionCode = "v5"

/**
 * Worker for fetching data from network and updating widget state.
 *
 * This worker runs off the main thread and handles:
 * - Fetching active orders from API
 * - Fetching order history from API
 * - Fetching recommendations from API
 * - Mapping data to widget state
 * - Updating widget via WidgetUpdateManager
 *
 * Call companion object [enqueue] to start from a context.
 */
class WidgetNetworkUpdateWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {
    /**
     * Every field is built from the worker's context in the constructor, so each run gets fresh
     * instances rather than injected singletons.
     */
    private val api = WidgetNetworkClient.createApiService(context)

    private val resourcesWrapper = ResourcesWrapper(context)

    /**
     * One preferences wrapper backs the address, settings and widget storages, so they all read
     * and write the same preference data.
     */
    private val sharedPreferencesWrapper: SharedPreferencesWrapper = WidgetLocalDataSource.getSharedPrefsWrapper(context)

    private val addressStorage = AddressStorage(sharedPreferencesWrapper)

    private val settingStorage = SettingStorage(context, sharedPreferencesWrapper)

    private val addressStringFormatter = AddressStringFormatter(resourcesWrapper)

    /**
     * Gets address and settings storage so mapped widget states can use the saved address and app
     * settings alongside the network data.
     */
    private val appWidgetStateMapper =
        AppWidgetStateMapper(
            resourcesWrapper = resourcesWrapper,
            addressFormatter = addressStringFormatter,
            addressStorage = addressStorage,
            settingStorage = settingStorage,
        )

    /**
     * Holds the last shown screen type and its expiry, which decide where doWork starts in the
     * rotation.
     */
    private val widgetStorage = WidgetStorage(sharedPreferencesWrapper)

    /**
     * The order in which screens are tried. PRESET_LIST and MISS_YOU always produce a screen once
     * reached, so a pass never needs more than rotation.size steps.
     */
    private val rotation =
        listOf(
            WidgetUpdateType.NEW_DISHES,
            WidgetUpdateType.PRESET_LIST,
            WidgetUpdateType.REPEAT_ORDER,
            WidgetUpdateType.COMMON,
            WidgetUpdateType.MISS_YOU,
        )

    /**
     * Returns the type that follows after in rotation, with no wraparound. For example, after
     * REPEAT_ORDER it returns COMMON, after MISS_YOU it returns MISS_YOU again, and after null or
     * a type missing from the list it returns NEW_DISHES.
     */
    fun nextState(after: WidgetUpdateType?): WidgetUpdateType =
        when (after) {
            null -> rotation.first()
            else -> rotation.indexOf(after).let { idx -> if (idx == -1) rotation.first() else if (idx == rotation.lastIndex) rotation.last() else rotation[idx + 1] }
        }

    /**
     * Every widget update goes through here, and it always reports success to WorkManager.
     */
    private fun show(intent: AppWidgetIntent): Result {
        WidgetUpdateManager.update(applicationContext, intent)
        return Result.success()
    }

    /**
     * Success means the widget was updated, and retry means WorkManager runs the job again later
     * under its backoff policy.
     */
    override suspend fun doWork(): Result {
        try {
            val storageState = widgetStorage.lastState
            // While the stored state has not expired, the same screen type is tried again. Once it
            // expires, the next type is tried. If nothing is stored, the run starts at NEW_DISHES.
            var current = if (widgetStorage.isExpired) nextState(storageState) else (storageState ?: rotation.first())

            // This and the following four helpers behave the same way and differ only in their
            // Sentry operation tag. Each reports the error and returns true only for I/O errors
            // (UnknownHostException is a subclass of IOException), which makes the caller return
            // Result.retry. Any other error returns false and is treated as no data.
            fun shouldRetryLoadActiveOrders(ex: Throwable): Boolean =
                when (ex) {
                    is UnknownHostException,
                    is IOException,
                    -> {
                        Sentry.captureException(ex) { scope ->
                            scope.setTag("feature", "widget")
                            scope.setTag("source", "worker")
                            scope.setTag("operation", "get_active_orders")
                            scope.setExtra("error_message", ex.message ?: "null")
                            scope.level = SentryLevel.ERROR
                        }
                        true
                    }
                    else -> {
                        Sentry.captureException(ex) { scope ->
                            scope.setTag("feature", "widget")
                            scope.setTag("source", "worker")
                            scope.setTag("operation", "get_active_orders")
                            scope.setExtra("error_message", ex.message ?: "null")
                            scope.level = SentryLevel.ERROR
                        }
                        false
                    }
                }

            // Used for the widget recommendations request in the NEW_DISHES branch.
            fun shouldRetry(ex: Throwable): Boolean =
                when (ex) {
                    is UnknownHostException,
                    is IOException,
                    -> {
                        Sentry.captureException(ex) { scope ->
                            scope.setTag("feature", "widget")
                            scope.setTag("source", "worker")
                            scope.setTag("operation", "get_recommendations")
                            scope.setExtra("error_message", ex.message ?: "null")
                            scope.level = SentryLevel.ERROR
                        }
                        true
                    }
                    else -> {
                        Sentry.captureException(ex) { scope ->
                            scope.setTag("feature", "widget")
                            scope.setTag("source", "worker")
                            scope.setTag("operation", "get_recommendations")
                            scope.setExtra("error_message", ex.message ?: "null")
                            scope.level = SentryLevel.ERROR
                        }
                        false
                    }
                }

            fun shouldRetryLoadRepeatOrder(ex: Throwable): Boolean =
                when (ex) {
                    is UnknownHostException,
                    is IOException,
                    -> {
                        Sentry.captureException(ex) { scope ->
                            scope.setTag("feature", "widget")
                            scope.setTag("source", "worker")
                            scope.setTag("operation", "get_order_history")
                            scope.setExtra("error_message", ex.message ?: "null")
                            scope.level = SentryLevel.ERROR
                        }
                        true
                    }
                    else -> {
                        Sentry.captureException(ex) { scope ->
                            scope.setTag("feature", "widget")
                            scope.setTag("source", "worker")
                            scope.setTag("operation", "get_order_history")
                            scope.setExtra("error_message", ex.message ?: "null")
                            scope.level = SentryLevel.ERROR
                        }
                        false
                    }
                }

            fun shouldRetryLoadPresets(ex: Throwable): Boolean =
                when (ex) {
                    is UnknownHostException,
                    is IOException,
                    -> {
                        Sentry.captureException(ex) { scope ->
                            scope.setTag("feature", "widget")
                            scope.setTag("source", "worker")
                            scope.setTag("operation", "get_presets")
                            scope.setExtra("error_message", ex.message ?: "null")
                            scope.level = SentryLevel.ERROR
                        }
                        true
                    }
                    else -> {
                        Sentry.captureException(ex) { scope ->
                            scope.setTag("feature", "widget")
                            scope.setTag("source", "worker")
                            scope.setTag("operation", "get_presets")
                            scope.setExtra("error_message", ex.message ?: "null")
                            scope.level = SentryLevel.ERROR
                        }
                        false
                    }
                }

            fun shouldRetryLoadMenu(ex: Throwable): Boolean =
                when (ex) {
                    is UnknownHostException,
                    is IOException,
                    -> {
                        Sentry.captureException(ex) { scope ->
                            scope.setTag("feature", "widget")
                            scope.setTag("source", "worker")
                            scope.setTag("operation", "get_widget_menu")
                            scope.setExtra("error_message", ex.message ?: "null")
                            scope.level = SentryLevel.ERROR
                        }
                        true
                    }
                    else -> {
                        Sentry.captureException(ex) { scope ->
                            scope.setTag("feature", "widget")
                            scope.setTag("source", "worker")
                            scope.setTag("operation", "get_widget_menu")
                            scope.setExtra("error_message", ex.message ?: "null")
                            scope.level = SentryLevel.ERROR
                        }
                        false
                    }
                }

            // Each pass first checks for an active order, then tries current. An empty result
            // advances current and loops. The whole check, including both network calls, runs
            // again on every pass.
            for (attempt in 0 until rotation.size) {
                val widgetData =
                    try {
                        // Settings are fetched first because the active-order filter needs the
                        // special-menu banner window from them.
                        val settings = api.getSettings()
                        api.getActiveOrders().results.filterActiveOrders(settings).firstOrNull()
                    } catch (e: Throwable) {
                        if (shouldRetryLoadActiveOrders(e)) return Result.retry() else null
                    }
                if (widgetData != null) {
                    val activeState = appWidgetStateMapper.mapActiveOrderState(widgetData)
                    // The storage is reset before an active order is shown, so the rotation does
                    // not resume from the state that was on screen before it.
                    widgetStorage.reset()
                    return show(AppWidgetIntent.ShowActiveOrder(activeState))
                }

                when (current) {
                    WidgetUpdateType.NEW_DISHES -> {
                        val recs =
                            try {
                                // The stored restaurant id is sent as a string, or as null when
                                // none is stored.
                                api.getWidgetRecommendations(WidgetLocalDataSource.getRestaurantId(applicationContext)?.toString())
                            } catch (e: Throwable) {
                                if (shouldRetry(e)) return Result.retry() else null
                            }
                        // The widget shows at most two dishes. An empty or failed result falls
                        // through to the next type.
                        val dishes = recs?.take(2)
                        if (!dishes.isNullOrEmpty()) {
                            val newDishesState = appWidgetStateMapper.mapNewDishesState(dishes)
                            widgetStorage.saveLastState(WidgetUpdateType.NEW_DISHES)
                            return show(AppWidgetIntent.ShowNewDishes(newDishesState))
                        }
                    }

                    WidgetUpdateType.PRESET_LIST -> {
                        // This branch always shows a screen, even with an empty preset list after
                        // a non-I/O failure, so the rotation never moves past PRESET_LIST.
                        val presetsToShow =
                            try {
                                val addresses = api.getAddressList()
                                val presets = api.getOrderPresets()
                                // Only the first four presets are mapped, together with the
                                // fetched address list.
                                WidgetPresetMapper.map(applicationContext, presets.take(4), addresses)
                            } catch (e: Throwable) {
                                if (shouldRetryLoadPresets(e)) return Result.retry() else emptyList()
                            }
                        widgetStorage.saveLastState(WidgetUpdateType.PRESET_LIST)
                        return show(AppWidgetIntent.ShowPresets(presetsToShow))
                    }

                    WidgetUpdateType.REPEAT_ORDER -> {
                        val first =
                            try {
                                // Only the first result of the history call is used. With no
                                // result, the loop moves on to COMMON.
                                api.getOrderHistory(1).results.firstOrNull()
                            } catch (e: Throwable) {
                                if (shouldRetryLoadRepeatOrder(e)) return Result.retry() else null
                            }
                        if (first != null) {
                            val repeatOrderState = appWidgetStateMapper.mapRepeatOrderState(first)
                            widgetStorage.saveLastState(WidgetUpdateType.REPEAT_ORDER)
                            return show(AppWidgetIntent.ShowRepeatOrder(repeatOrderState))
                        }
                    }

                    WidgetUpdateType.COMMON -> {
                        // The try covers both the fetch and the mapping, so an error in
                        // mapCommonState is also routed through shouldRetryLoadMenu.
                        try {
                            val menuItems = api.getWidgetMenu()
                            if (menuItems.isNotEmpty()) {
                                // The current system night mode is passed into the mapper along
                                // with the menu items.
                                val commonState = appWidgetStateMapper.mapCommonState(menuItems, isSystemDark(applicationContext))
                                widgetStorage.saveLastState(WidgetUpdateType.COMMON)
                                return show(AppWidgetIntent.ShowCommon(commonState))
                            }
                        } catch (e: Throwable) {
                            if (shouldRetryLoadMenu(e)) return Result.retry()
                        }
                    }

                    else -> {
                        // Reached only for MISS_YOU, which always shows without any network call
                        // and is saved as the last state.
                        widgetStorage.saveLastState(WidgetUpdateType.MISS_YOU)
                        return show(AppWidgetIntent.ShowMissYou)
                    }
                }
                // For example, REPEAT_ORDER with no history gives COMMON, and an empty menu gives
                // MISS_YOU, which then shows on the next pass.
                current = nextState(current)
            }
            widgetStorage.saveLastState(WidgetUpdateType.MISS_YOU)
            return show(AppWidgetIntent.ShowMissYou)
        } catch (e: Exception) {
            Sentry.captureException(e) { scope ->
                scope.setTag("feature", "widget")
                scope.setTag("source", "worker")
                scope.setTag("operation", "do_work")
                scope.setExtra("error_message", e.message ?: "null")
                scope.level = SentryLevel.ERROR
            }
            return Result.retry()
        }
    }

    /**
     * Masks uiMode down to its night bits, so only UI_MODE_NIGHT_YES counts as dark. Night modes
     * that are "no" or undefined count as light.
     */
    private fun isSystemDark(ctx: Context): Boolean =
        (ctx.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
            android.content.res.Configuration.UI_MODE_NIGHT_YES

    /**
     * Keeps only paid orders, meaning isPaid must be exactly true and null is dropped. A
     * special-menu order with a delivery date is kept only from hideWidgetFor milliseconds before
     * delivery onward. Example: with a 2-hour setting the window is 7,200,000 ms, so delivery at
     * 18:00 shows the order from 16:00. A null setting gives 0, so the order shows only from
     * delivery time onward.
     */
    private fun List<OrderResponse>.filterActiveOrders(settings: SettingsResponse): List<OrderResponse> =
        try {
            val dateFormat =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSS", Locale.getDefault())

            filter { orderResponse ->
                orderResponse.isPaid == true
            }.filter { orderResponse ->
                val hideWidgetFor =
                    settings.specialMenuOrderBannerMaxHours?.times(60 * 60 * 1000)
                        ?: 0
                val currentDate = Date().time
                // A missing delivery date skips the time check, so such an order is kept if it is
                // paid.
                val deliveryDate = orderResponse.deliveryInfo?.deliveryDate?.let { dateFormat.parse(it)?.time }

                // Special-menu orders stay hidden until the banner window before delivery starts
                if (orderResponse.orderType == CartType.SPECIAL && deliveryDate != null) {
                    currentDate >= deliveryDate - hideWidgetFor
                } else {
                    true
                }
            }
        } catch (e: Exception) {
            // On any exception only the paid check is applied to the receiver list, without the
            // delivery time window.
            filter { orderResponse -> orderResponse.isPaid == true }
        }

    companion object {
        /**
         * Starts a single run right away, once the network is connected. REPLACE cancels any
         * pending or running job under the same name, so repeated calls give one run with the
         * latest request. This request uses WorkManager's default backoff.
         */
        fun enqueue(context: Context) {
            val constraints =
                Constraints
                    .Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

            val request =
                OneTimeWorkRequestBuilder<WidgetNetworkUpdateWorker>()
                    .setConstraints(constraints)
                    .build()

            WorkManager
                .getInstance(context)
                .enqueueUniqueWork(
                    "widget_network",
                    ExistingWorkPolicy.REPLACE,
                    request,
                )
        }

        fun enqueuePeriodic(context: Context) {
            val constraints =
                Constraints
                    .Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

            // Runs about once an hour while the network is connected. After Result.retry, linear
            // backoff waits 10 s times the attempt count (10 s, 20 s, 30 s…), and 10 s is the
            // smallest backoff WorkManager allows.
            val request =
                PeriodicWorkRequestBuilder<WidgetNetworkUpdateWorker>(
                    1,
                    TimeUnit.HOURS,
                )
                    .setConstraints(constraints)
                    .setBackoffCriteria(
                        BackoffPolicy.LINEAR,
                        10,
                        TimeUnit.SECONDS,
                    )
                    .build()

            WorkManager
                .getInstance(context)
                .enqueueUniquePeriodicWork(
                    "widget_auto_update",
                    ExistingPeriodicWorkPolicy.KEEP,
                    request,
                )
        }

        /**
         * Cancels only the hourly job. A one-off run queued by enqueue is under a different name
         * and is not affected.
         */
        fun cancelPeriodic(context: Context) {
            WorkManager
                .getInstance(context)
                .cancelUniqueWork("widget_auto_update")
        }
    }
}
