/*
 * Maps menu category responses to welcome-back items one for one, taking each category's image
 * from its first dish through DishUrlMapper and its id and name from the response.
 */
package ru.dramerex.android.v2.feature.welcomeback.mapper

import javax.inject.Inject
import ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper.DishUrlMapper
import ru.dramerex.android.feature.restaurant.details.fragment.menu.service.DishResponse
import ru.dramerex.android.v2.feature.welcomeback.WelcomeBackMenuCategoryItemModel

internal class WelcomeBackMenuCategoryItemModelMapper @Inject constructor(
    private val dishUrlMapper: DishUrlMapper,
) {
    fun map(menu: List<DishResponse>): List<WelcomeBackMenuCategoryItemModel> {
        return menu.map {
            // A category with no dishes keeps its place in the output but gets an empty image
            // string.
            WelcomeBackMenuCategoryItemModel(
                id = it.pk,
                image = it.dishes.firstOrNull()?.let(dishUrlMapper::map) ?: "",
                name = it.name,
            )
        }
    }
}
