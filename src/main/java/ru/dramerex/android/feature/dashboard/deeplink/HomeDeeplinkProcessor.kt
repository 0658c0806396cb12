/*
 * Payload-free deeplink target; each instance is separate, so match it by type.
 */
package ru.dramerex.android.feature.dashboard.deeplink

class HomeDeeplinkProcessor : DeeplinkProcessor()
