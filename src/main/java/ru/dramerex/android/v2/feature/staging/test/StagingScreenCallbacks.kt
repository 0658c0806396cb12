/*
 * Bundles two click handlers that default to no-ops, so callers may omit either.
 */
package ru.dramerex.android.v2.feature.staging.test

data class StagingScreenCallbacks(
    val onBackClicked: () -> Unit = {},
    val onShowErrorScreenClicked: () -> Unit = {},
)
