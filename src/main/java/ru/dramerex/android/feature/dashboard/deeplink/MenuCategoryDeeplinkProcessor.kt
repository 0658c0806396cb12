/*
 * Deeplink target naming a menu category by its string id.
 */
package ru.dramerex.android.feature.dashboard.deeplink

class MenuCategoryDeeplinkProcessor(
    val categoryId: String
) : DeeplinkProcessor()
