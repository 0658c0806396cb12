/*
 * Checks whether the user has placed any small or large app widget. Instance ids are queried from
 * AppWidgetManager for each receiver's component on every call.
 */
package ru.dramerex.android.v2.feature.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import ru.dramerex.android.v2.feature.widget.large.LargeAppWidgetReceiver
import ru.dramerex.android.v2.feature.widget.small.SmallAppWidgetReceiver

object WidgetUtils {
    fun hasAnyWidgets(context: Context): Boolean {
        val appWidgetManager = AppWidgetManager.getInstance(context)

        val smallIds = appWidgetManager.getAppWidgetIds(
            ComponentName(context, SmallAppWidgetReceiver::class.java)
        )

        val largeIds = appWidgetManager.getAppWidgetIds(
            ComponentName(context, LargeAppWidgetReceiver::class.java)
        )

        // True when at least one instance of either size exists; false when both id arrays are
        // empty.
        return smallIds.isNotEmpty() || largeIds.isNotEmpty()
    }
}
