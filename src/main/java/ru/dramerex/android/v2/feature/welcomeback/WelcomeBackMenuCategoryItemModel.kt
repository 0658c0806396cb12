/*
 * Holds the id, image URL and name of one menu category tile.
 */
package ru.dramerex.android.v2.feature.welcomeback

internal data class WelcomeBackMenuCategoryItemModel(
    val id: Int,
    val image: String,
    val name: String,
)
