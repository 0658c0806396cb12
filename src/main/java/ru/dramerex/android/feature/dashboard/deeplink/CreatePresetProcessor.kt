/*
 * Singleton deeplink target without data for the create-preset case.
 */
package ru.dramerex.android.feature.dashboard.deeplink

object CreatePresetProcessor : DeeplinkProcessor()
