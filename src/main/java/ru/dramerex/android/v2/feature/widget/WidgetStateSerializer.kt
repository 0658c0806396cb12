/*
 * Defines how a widget state of type T becomes a map of named preference values.
 */
package ru.dramerex.android.v2.feature.widget

interface WidgetStateSerializer<T> {

    fun serialize(value: T): Map<String, PrefValue>
}
