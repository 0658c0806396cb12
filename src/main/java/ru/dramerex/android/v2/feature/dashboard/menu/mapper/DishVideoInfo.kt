/*
 * The video picked for a dish sku, shown only in categoryId.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.mapper

data class DishVideoInfo(
    val sku: Int,
    val videoUrl: String,
    val categoryId: Int,
)
