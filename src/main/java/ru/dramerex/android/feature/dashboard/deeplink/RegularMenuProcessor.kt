/*
 * Singleton, data-free deeplink target for the regular menu.
 */
package ru.dramerex.android.feature.dashboard.deeplink

object RegularMenuProcessor : DeeplinkProcessor()
