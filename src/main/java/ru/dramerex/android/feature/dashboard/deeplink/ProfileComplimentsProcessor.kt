/*
 * Singleton, data-free deeplink target for compliments within the profile.
 */
package ru.dramerex.android.feature.dashboard.deeplink

object ProfileComplimentsProcessor : DeeplinkProcessor()
