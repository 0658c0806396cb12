/*
 * Bundles an optional dismiss callback with a transition duration defaulting to 300.
 */
package ru.dramerex.android.v2.core.ui.widgets

/**
 * Internal, so the sheet's files share it.
 */
internal data class BottomSheetDismissData(
    val onDismissRequest: (() -> Unit)? = null,
    val transitionDuration: Int = 300
)
