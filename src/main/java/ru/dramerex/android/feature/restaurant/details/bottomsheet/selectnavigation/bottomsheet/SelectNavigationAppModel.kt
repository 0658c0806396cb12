/*
 * Serializable payload for the navigation picker, carrying the apps to offer and the destination
 * coordinates.
 */
package ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.bottomsheet

import java.io.Serializable

import ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.generator.NavigationApp

data class SelectNavigationAppModel(
    val apps: List<NavigationApp>,
    val latitude: Double,
    val longitude: Double
) : Serializable
