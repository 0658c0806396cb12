/*
 * Identifies a dish by menu slug, with an optional, mutable Dish attached later.
 */
package ru.dramerex.android.feature.dish.details.dialog

import ru.dramerex.android.service.dto.Dish

class DishMenuSlug(
    val slug: String,
    var dish: Dish? = null
): DishProvider()
