/*
 * One dish shown in the new-dishes widget, keyed by its integer sku.
 */
package ru.dramerex.android.v2.feature.widget

data class AppWidgetNewDish(
    val imageUrl: String,
    val name: String,
    val sku: Int,
)
