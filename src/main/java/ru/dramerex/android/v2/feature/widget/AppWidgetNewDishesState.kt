/*
 * Widget state listing new dishes under the fixed newDishes type key.
 */
package ru.dramerex.android.v2.feature.widget

data class AppWidgetNewDishesState(
    val dishes: List<AppWidgetNewDish>,
) : AppWidgetState {
    override val type: String
        get() = "newDishes"
}
