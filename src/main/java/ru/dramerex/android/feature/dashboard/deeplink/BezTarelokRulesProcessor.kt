/*
 * Singleton deeplink target with no data; compare it by identity or with is.
 */
package ru.dramerex.android.feature.dashboard.deeplink

object BezTarelokRulesProcessor : DeeplinkProcessor()
