/*
 * Deeplink target carrying a dish barcode plus an optional search string, null by default.
 */
package ru.dramerex.android.feature.dashboard.deeplink

class DishDetailsDeeplinkProcessor(
    val barcode: String,
    val searchString: String? = null
) : DeeplinkProcessor()
