/*
 * Produces photo URLs for a restaurant, one per photo ordered by sortOrder and built from the
 * restaurant pk and the photo folder, or a single pk-based legacy URL when there are none.
 */
package ru.dramerex.android.feature.restaurant.pick.mapper

import javax.inject.Inject
import ru.dramerex.android.service.dto.Restaurant

private const val URL_FORMAT = "https://images.example/Restaurants/%d/%s/1158x783.jpg"

private const val imageUrlFormat = "https://static.example/static/img/restorant/%s.jpg"

class RestaurantPhotoUrlMapper @Inject constructor() {
    fun map(restaurant: Restaurant): List<String> {
        val urls = mutableListOf<String>()

        restaurant.photos
            ?.sortedBy { it.sortOrder }
            ?.mapTo(mutableListOf()) {
                String.format(URL_FORMAT, restaurant.pk, it.folder)
            }
            .orEmpty()
            .let(urls::addAll)

        // Null and empty photo lists both reach this point, so the returned list is never empty.
        if (urls.isEmpty()) {
            urls.add(legacyMap(restaurant))
        }

        return urls
    }

    fun legacyMap(restaurant: Restaurant): String {
        return String.format(imageUrlFormat, restaurant.pk)
    }
}
