/*
 * Starts a dish load chosen by the kind of DishProvider. An id or a full dish object both lead to
 * a request by SKU, built through buildDishRequestModel. A menu slug instead goes straight to a
 * request by slug.
 */
package ru.dramerex.android.v2.feature.dish.details

import ru.dramerex.android.feature.dish.details.dialog.DishIdProvider
import ru.dramerex.android.feature.dish.details.dialog.DishMenuSlug
import ru.dramerex.android.feature.dish.details.dialog.DishObjectProvider
import ru.dramerex.android.feature.dish.details.dialog.DishProvider

internal suspend fun DishDetailsScreenViewModel.requestDishByModel(dishProvider: DishProvider) {
    when (dishProvider) {
        is DishIdProvider -> {
            buildDishRequestModel(dishSku = dishProvider.dishId).let { requestByIdModel ->
                requestDishBySku(
                    model = requestByIdModel
                )
            }
        }

        is DishObjectProvider -> {
            // The provided dish is passed on before the network request, and its sku, turned into
            // a string, becomes the id for the refresh.
            onDishProvided(dishProvider.dish)
            buildDishRequestModel(dishSku = dishProvider.dish.sku.toString()).let { requestByIdModel ->
                requestDishBySku(
                    model = requestByIdModel
                )
            }
        }

        is DishMenuSlug -> {
            requestDishBySlug(slug = dishProvider.slug)
        }
    }
}
