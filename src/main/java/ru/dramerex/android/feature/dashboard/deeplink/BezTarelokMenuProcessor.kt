/*
 * Singleton deeplink target with no data, so every reference is the same object.
 */
package ru.dramerex.android.feature.dashboard.deeplink

object BezTarelokMenuProcessor : DeeplinkProcessor()
