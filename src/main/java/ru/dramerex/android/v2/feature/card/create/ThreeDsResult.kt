/*
 * Sealed root for 3-D Secure outcomes; implementations must sit in this module and package.
 */
package ru.dramerex.android.v2.feature.card.create

sealed interface ThreeDsResult
