/*
 * Turns a chosen navigation app and destination coordinates into the URI that app accepts for
 * routing there. The when covers every NavigationApp constant with no else branch, so a new
 * constant needs its own branch here. Coordinates are inserted using Kotlin's default Double
 * string form.
 */
package ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.generator

import android.net.Uri

import javax.inject.Inject

class NavigationAppsGenerator @Inject constructor() {

    fun generateUri(
        navigationApp: NavigationApp,
        latitude: Double,
        longitude: Double
    ): Uri = when (navigationApp) {

        // Google Maps and Waze get https links, and the others use app-specific schemes.
        NavigationApp.GOOGLE_MAPS -> Uri.parse(
            "https://www.google.com/maps/dir/?api=1&destination=" +
                "$latitude,$longitude"
        )

        NavigationApp.YANDEX_MAPS -> Uri.parse(
            "yandexmaps://maps.yandex.ru/?rtext=~$latitude,$longitude&rtt=auto"
        )

        NavigationApp.YANDEX_NAVIGATION -> Uri.parse(
            "yandexnavi://build_route_on_map?lat_to=$latitude" +
                "&lon_to=$longitude"
        )

        // 2GIS takes longitude first. For example, lat 55.75 and lon 37.61 give
        // .../to/37.61,55.75/go.
        NavigationApp.DGIS -> Uri.parse(
            "dgis://2gis.ru/routeSearch/to/" +
                "$longitude,$latitude/go"
        )

        NavigationApp.OSMAND -> Uri.parse(
            "osmand.navigation:q=$latitude,$longitude&mode=driving"
        )

        NavigationApp.WAZE -> Uri.parse(
            "https://waze.com/ul?ll=$latitude,$longitude&navigate=yes"
        )

        // Maps.me gets a plain geo URI with no routing parameters.
        NavigationApp.MAPS_ME -> Uri.parse("geo:$latitude,$longitude")

        // Sygic also puts longitude before latitude, separated by pipes.
        NavigationApp.SYGIC -> Uri.parse(
            "com.sygic.aura://coordinate|$longitude|$latitude|drive"
        )

    }

}
