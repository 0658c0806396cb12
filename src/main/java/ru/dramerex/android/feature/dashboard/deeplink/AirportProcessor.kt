/*
 * Deeplink target with no payload; each construction makes a distinct instance.
 */
package ru.dramerex.android.feature.dashboard.deeplink

class AirportProcessor : DeeplinkProcessor()
