/*
 * Handles app widget broadcasts for LargeAppWidget and keeps WidgetNetworkUpdateWorker in step
 * with the widget lifecycle. Periodic work is enqueued on enable and on non-empty updates, and
 * each update broadcast also gets a one-off run. Periodic work is cancelled on disable once no
 * widgets remain, and option changes redraw every instance without starting a network run.
 */
package ru.dramerex.android.v2.feature.widget.large

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.updateAll
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.dramerex.android.v2.feature.widget.WidgetNetworkUpdateWorker
import ru.dramerex.android.v2.feature.widget.WidgetUtils

class LargeAppWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = LargeAppWidget()

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        context?.let { WidgetNetworkUpdateWorker.enqueuePeriodic(it) }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        if (appWidgetIds.isNotEmpty()) {
            WidgetNetworkUpdateWorker.enqueuePeriodic(context)
        }
    }

    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        super.onReceive(context, intent)
        when (intent.action) {
            // super.onReceive already sends this action on to onUpdate, so one update broadcast
            // enqueues both periodic and one-off work.
            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> WidgetNetworkUpdateWorker.enqueue(context)
            AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED -> redrawWidgets(context)
        }
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        // Periodic work stays scheduled while WidgetUtils.hasAnyWidgets still returns true.
        if (context != null && !WidgetUtils.hasAnyWidgets(context)) {
            WidgetNetworkUpdateWorker.cancelPeriodic(context)
        }
    }

    private fun redrawWidgets(context: Context) {
        // updateAll suspends, so it runs in a new coroutine on the main dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            LargeAppWidget().updateAll(context)
        }
    }
}
