/*
 * Links the small widget's lifecycle broadcasts to WidgetNetworkUpdateWorker scheduling and to
 * redraws. Enabling the widget, and every update that carries ids, enqueues the periodic job. An
 * update broadcast also enqueues a one-off run, and an options change redraws every
 * SmallAppWidget. Disabling cancels the periodic job only when WidgetUtils.hasAnyWidgets reports
 * that no widgets remain.
 */
package ru.dramerex.android.v2.feature.widget.small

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

class SmallAppWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = SmallAppWidget()

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        // onEnabled receives a nullable context, so the periodic job is scheduled only when a
        // context is present.
        context?.let { WidgetNetworkUpdateWorker.enqueuePeriodic(it) }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // An empty id array means there is no widget to refresh, so nothing is scheduled.
        if (appWidgetIds.isNotEmpty()) {
            WidgetNetworkUpdateWorker.enqueuePeriodic(context)
        }
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        // The hasAnyWidgets check keeps the periodic job running while other widgets are still
        // placed.
        if (context != null && !WidgetUtils.hasAnyWidgets(context)) {
            WidgetNetworkUpdateWorker.cancelPeriodic(context)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // super.onReceive runs first, so the base receiver dispatches onUpdate and the other
        // callbacks before this switch. An update broadcast therefore schedules both the periodic
        // job and a one-off run.
        super.onReceive(context, intent)
        when (intent.action) {
            AppWidgetManager.ACTION_APPWIDGET_UPDATE ->
                WidgetNetworkUpdateWorker.enqueue(context)

            AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED ->
                redrawWidgets(context)
        }
    }

    private fun redrawWidgets(context: Context) {
        // The redraw runs in a new CoroutineScope on the main dispatcher. updateAll, called on a
        // fresh instance, re-renders every placed SmallAppWidget.
        CoroutineScope(Dispatchers.Main).launch {
            val widget = SmallAppWidget()
            widget.updateAll(context)
        }
    }
}
