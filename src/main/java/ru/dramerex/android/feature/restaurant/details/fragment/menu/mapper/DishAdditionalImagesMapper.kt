/*
 * Builds the gallery URLs for a dish: each additional image, ordered by sortOrder, yields a URL
 * combining the dish sku with that image's folder. A dish with no additional images gets one
 * sku-only URL instead.
 */
package ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper

import javax.inject.Inject
import ru.dramerex.android.service.dto.Dish

class DishAdditionalImagesMapper @Inject constructor() {

    fun map(dish: Dish): List<String> {
        val urls = mutableListOf<String>()
        dish.additionalImages?.sortedBy { it.sortOrder }?.forEach { image ->
            urls.add(String.format(URL_FORMAT, dish.sku, image.folder))
        }
        // This fallback makes sure map never returns an empty list, so callers can take the first
        // element.
        if (urls.isEmpty()) {
            urls.add(mapSkuImage(dish = dish))
        }
        return urls
    }

    fun mapSkuImage(dish: Dish): String {
        return String.format(URL_FORMAT_SKU_IMAGE, dish.sku)
    }
}

private const val URL_FORMAT = "https://imgs.dish-images.example/%d/%s/584x396.jpg"

private const val URL_FORMAT_SKU_IMAGE = "https://imgs.dish-images.example/%d/584x396.jpg"
