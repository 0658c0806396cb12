/*
 * Rebuilds a widget state from DataStore preferences: the string under "type" picks the state
 * class, and a second key holds that state's payload as Gson JSON. The tags match the type values
 * the states declare, such as "common" and "activeOrder". A missing or unknown tag yields null.
 */
package ru.dramerex.android.v2.feature.widget

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.common.reflect.TypeToken
import com.google.gson.Gson

internal object AppWidgetDeserializer {
    private val gson = Gson()

    fun deserialize(prefs: Preferences): AppWidgetState? {
        return when (prefs[stringPreferencesKey("type")]) {
            null -> {
                null
            }
            "common" -> {
                // A missing payload key falls back to "[]", giving an empty list; malformed JSON
                // is not caught here and escapes this call.
                AppWidgetCommonState(gson.fromJson<List<AppWidgetMenuItem>>(prefs[stringPreferencesKey("menu")] ?: "[]", object : TypeToken<List<AppWidgetMenuItem>>() {}.type))
            }
            "missYou" -> {
                AppWidgetMissYouState
            }
            "presetList" -> {
                AppWidgetPresetsState(
                    gson.fromJson<List<AppWidgetPreset>>(prefs[stringPreferencesKey("presets")] ?: "[]", object : TypeToken<List<AppWidgetPreset>>() {}.type)
                )
            }
            "newDishes" -> {
                AppWidgetNewDishesState(
                    gson.fromJson<List<AppWidgetNewDish>>(prefs[stringPreferencesKey("dishes")] ?: "[]", object : TypeToken<List<AppWidgetNewDish>>() {}.type)
                )
            }
            "repeatOrder" -> {
                AppWidgetRepeatOrderState(
                    runCatching<AppWidgetRepeatOrder>{
                        // Single-object payloads are wrapped in runCatching: the "[]" fallback for
                        // a missing key cannot parse as an object, so any failure leaves the state
                        // with a null order.
                        gson.fromJson<AppWidgetRepeatOrder>(prefs[stringPreferencesKey("repeatOrder")] ?: "[]", object : TypeToken<AppWidgetRepeatOrder>() {}.type)
                    }.getOrNull()
                )
            }
            "activeOrder" -> {
                AppWidgetActiveOrderState(
                    runCatching<AppWidgetActiveOrder>{
                        gson.fromJson<AppWidgetActiveOrder>(prefs[stringPreferencesKey("activeOrder")] ?: "[]", object : TypeToken<AppWidgetActiveOrder>() {}.type)
                    }.getOrNull()
                )
            }
            else -> null
        }
    }
}
