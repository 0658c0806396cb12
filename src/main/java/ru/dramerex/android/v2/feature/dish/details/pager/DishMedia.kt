/*
 * One image or video of a dish. It is Serializable so that lists of it can travel in an Intent.
 */
package ru.dramerex.android.v2.feature.dish.details.pager

import java.io.Serializable

data class DishMedia(
    val url: String,
    val type: DishMediaType,
    val sortOrder: Int,
): Serializable
