/*
 * Rewrites the stored Glance preferences of every placed instance of a given widget with a new
 * AppWidgetState, then redraws each instance. For each GlanceId, one updateAppWidgetState
 * transaction drops all non-PNG keys, writes the current font scale and the serialized state, and
 * only then is widget.update called. Keys ending in ".png" survive every rewrite.
 */
package ru.dramerex.android.v2.feature.widget

import android.annotation.SuppressLint
import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.google.gson.Gson

/**
 * Utility for writing [AppWidgetState] directly to Glance DataStore + triggering widget redraw.
 */
@SuppressLint("RestrictedApi")
object WidgetStateUpdater {

    /**
     * Used only to turn StringList values into one JSON string stored under a string key.
     */
    private val gson = Gson()

    suspend fun updateAll(context: Context, widget: GlanceAppWidget, value: AppWidgetState) {
        val manager = GlanceAppWidgetManager(context)
        // With no placed instances this list is empty, and nothing is written or redrawn.
        val glanceIds = manager.getGlanceIds(widget.javaClass)
        // Read once per call, so every instance gets the same font scale.
        val fontScale = context.resources.configuration.fontScale

        glanceIds.forEach { glanceId ->
            updateAppWidgetState(context, PreferencesGlanceStateDefinition, glanceId) { prefs ->
                prefs.toMutablePreferences().apply {
                    // Keep PNG keys, drop everything else before writing the new state.
                    asMap().keys.filter { !it.name.endsWith(".png") }.forEach { remove(it) }
                    set(WIDGET_FONT_SCALE_KEY, fontScale)
                    // Each entry's PrefValue variant picks the typed key (string, int, long or
                    // boolean) it is stored under.
                    AppWidgetSerializer.serialize(value).forEach { (key, value) ->
                        when (value) {
                            is PrefValue.StringVal -> set(stringPreferencesKey(key), value.v)
                            is PrefValue.IntVal -> set(intPreferencesKey(key), value.v)
                            is PrefValue.LongVal -> set(longPreferencesKey(key), value.v)
                            is PrefValue.Bool -> set(booleanPreferencesKey(key), value.v)
                            is PrefValue.StringList -> set(stringPreferencesKey(key), gson.toJson(value.v))
                        }
                    }
                }
            }
            // Runs after the state write completes, so the redraw reads the new preferences;
            // instances are handled one after another.
            widget.update(context, glanceId)
        }
    }
}
