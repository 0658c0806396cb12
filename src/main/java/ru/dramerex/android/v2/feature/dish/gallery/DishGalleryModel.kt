/*
 * Serializable wrapper that carries the dish media list to DishGalleryActivity as one Intent
 * extra.
 */
package ru.dramerex.android.v2.feature.dish.gallery

import java.io.Serializable
import ru.dramerex.android.v2.feature.dish.details.pager.DishMedia

data class DishGalleryModel(
    val dishMedia: List<DishMedia>
): Serializable
