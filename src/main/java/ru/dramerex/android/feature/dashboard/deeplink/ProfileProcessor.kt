/*
 * Singleton deeplink target for the profile, taking no parameters.
 */
package ru.dramerex.android.feature.dashboard.deeplink

object ProfileProcessor : DeeplinkProcessor()
