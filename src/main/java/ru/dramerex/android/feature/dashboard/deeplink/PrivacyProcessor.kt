/*
 * Payload-free deeplink target, a plain class matched by type, not equality.
 */
package ru.dramerex.android.feature.dashboard.deeplink

class PrivacyProcessor : DeeplinkProcessor()
