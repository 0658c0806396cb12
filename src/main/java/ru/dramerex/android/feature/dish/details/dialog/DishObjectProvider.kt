/*
 * Carries an already loaded Dish as one DishProvider case.
 */
package ru.dramerex.android.feature.dish.details.dialog

import ru.dramerex.android.service.dto.Dish

class DishObjectProvider(
    val dish: Dish
): DishProvider()
