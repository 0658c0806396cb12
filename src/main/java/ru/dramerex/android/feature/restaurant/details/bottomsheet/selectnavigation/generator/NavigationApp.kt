/*
 * Lists the supported navigation apps, each with its Android package name and a display name. The
 * buildUIAppName function supplies the form of the name used inside interface sentences.
 */
package ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.generator

enum class NavigationApp(
    val packageName: String,
    val appName: String
) {

    GOOGLE_MAPS(
        packageName = "com.google.android.apps.maps",
        appName = "Google Карты"
    ),

    YANDEX_MAPS(
        packageName = "ru.yandex.yandexmaps",
        appName = "Яндекс Карты"
    ),

    YANDEX_NAVIGATION(
        packageName = "ru.yandex.yandexnavi",
        appName = "Яндекс Навигатор"
    ),

    DGIS(
        packageName = "ru.dublgis.dgismobile",
        appName = "2ГИС"
    ),

    OSMAND(
        packageName = "net.osmand",
        appName = "Osmand"
    ),

    WAZE(
        packageName = "com.waze",
        appName = "Waze"
    ),

    MAPS_ME(
        packageName = "com.mapswithme.maps.pro",
        appName = "Maps.me"
    ),

    SYGIC(
        packageName = "com.sygic.aura",
        appName = "Sygic"
    );

    /**
     * Builds a new map on every call and looks up this entry. Every constant has a key, so the
     * appName fallback applies only to a constant added without one. The Russian names become
     * inflected forms, so GOOGLE_MAPS yields "Google Картах" instead of "Google Карты".
     */
    fun buildUIAppName() = mapOf(
        GOOGLE_MAPS to "Google Картах",
        YANDEX_MAPS to "Яндекс Картах",
        YANDEX_NAVIGATION to "Яндекс Навигаторе",
        DGIS to "2ГИС",
        OSMAND to "OsmAnd",
        WAZE to "Waze",
        MAPS_ME to "Maps.me",
        SYGIC to "Sygic"
    )[this] ?: appName

}
