/*
 * Identifies a dish by its id string alone, as one DishProvider case.
 */
package ru.dramerex.android.feature.dish.details.dialog

class DishIdProvider(
    val dishId: String
): DishProvider()
