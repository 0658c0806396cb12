/*
 * Sealed root of every deeplink target here; with all subclasses in this package, a when over
 * DeeplinkProcessor can be exhaustive without an else branch.
 */
package ru.dramerex.android.feature.dashboard.deeplink

sealed class DeeplinkProcessor
