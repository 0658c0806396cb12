/*
 * Singleton, data-free deeplink target for scanning a covid code.
 */
package ru.dramerex.android.feature.dashboard.deeplink

object ScanCovidCodeProcessor : DeeplinkProcessor()
