/*
 * Turns each widget state variant into a flat map of preference values. Every map has a "type" tag
 * naming the variant. Variants that carry data also get one key holding that data as JSON text,
 * written by one shared Gson instance.
 */
package ru.dramerex.android.v2.feature.widget

import com.google.gson.Gson

object AppWidgetSerializer : WidgetStateSerializer<AppWidgetState> {
    private val gson = Gson()

    /**
     * This `when` must cover every type of the sealed interface, so a new state type will not
     * compile until it gets a branch here.
     */
    override fun serialize(value: AppWidgetState): Map<String, PrefValue> = when (value) {
        is AppWidgetCommonState -> mapOf(
            "type" to PrefValue.StringVal("common"),
            "menu" to PrefValue.StringVal(gson.toJson(value.menu))
        )
        is AppWidgetNewDishesState -> mapOf(
            "type" to PrefValue.StringVal("newDishes"),
            "dishes" to PrefValue.StringVal(gson.toJson(value.dishes))
        )
        is AppWidgetMissYouState -> mapOf(
            "type" to PrefValue.StringVal("missYou")
        )
        is AppWidgetActiveOrderState -> mapOf(
            "type" to PrefValue.StringVal("activeOrder"),
            "activeOrder" to PrefValue.StringVal(gson.toJson(value.order))
        )
        is AppWidgetRepeatOrderState -> mapOf(
            "type" to PrefValue.StringVal("repeatOrder"),
            "repeatOrder" to PrefValue.StringVal(gson.toJson(value.order))
        )
        is AppWidgetPresetsState -> mapOf(
            "type" to PrefValue.StringVal("presetList"),
            "presets" to PrefValue.StringVal(gson.toJson(value.presets))
        )
    }
}
