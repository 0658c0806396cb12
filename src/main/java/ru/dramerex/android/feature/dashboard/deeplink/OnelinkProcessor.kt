/*
 * Payload-free deeplink target; new instances are distinct, so match by type.
 */
package ru.dramerex.android.feature.dashboard.deeplink

class OnelinkProcessor : DeeplinkProcessor()
