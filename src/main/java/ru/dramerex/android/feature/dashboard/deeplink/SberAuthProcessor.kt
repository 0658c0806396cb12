/*
 * Singleton, data-free deeplink target for the auth flow it is named after.
 */
package ru.dramerex.android.feature.dashboard.deeplink

object SberAuthProcessor : DeeplinkProcessor()
