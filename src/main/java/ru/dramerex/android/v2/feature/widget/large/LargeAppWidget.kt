/*
 * Glance home-screen widget that shows the same BasicWidgetContent for every placed instance,
 * ignoring its id.
 */
package ru.dramerex.android.v2.feature.widget.large

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent

class LargeAppWidget : GlanceAppWidget() {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // Suspends while Glance keeps this widget's session alive, recomposing its content.
        provideContent {
            BasicWidgetContent()
        }
    }

}
