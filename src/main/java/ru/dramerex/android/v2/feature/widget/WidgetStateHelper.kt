/*
 * Declares the DataStore key that stores a widget's font scale as a Float.
 */
package ru.dramerex.android.v2.feature.widget

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.floatPreferencesKey

val WIDGET_FONT_SCALE_KEY: Preferences.Key<Float> = floatPreferencesKey("font_scale")
