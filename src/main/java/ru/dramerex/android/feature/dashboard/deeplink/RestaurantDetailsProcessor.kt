/*
 * Data class target, equal when id and showMenu match; showMenu defaults to false, so
 * RestaurantDetailsProcessor("7") equals RestaurantDetailsProcessor("7", false).
 */
package ru.dramerex.android.feature.dashboard.deeplink

data class RestaurantDetailsProcessor(
    val id: String,
    val showMenu: Boolean = false
) : DeeplinkProcessor()
