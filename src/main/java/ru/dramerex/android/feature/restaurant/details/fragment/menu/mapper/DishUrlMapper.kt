/*
 * Builds a dish's main image URL from its sku alone, the same pattern the other mappers use as
 * their fallback.
 */
package ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper

import javax.inject.Inject
import ru.dramerex.android.service.dto.Dish

class DishUrlMapper @Inject constructor() {

    fun map(dish: Dish): String {
        return String.format(URL_FORMAT, dish.sku)
    }
}

private const val URL_FORMAT = "https://imgs.dish-images.example/%d/584x396.jpg"
