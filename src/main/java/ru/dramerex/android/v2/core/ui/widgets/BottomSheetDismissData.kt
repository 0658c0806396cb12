/*
 * Bundles an optional dismiss callback with a transition duration defaulting to 300.
 */
package ru.dramerex.android.v2.core.ui.widgets

/**
 * Being private and top-level, it is visible only inside this file.
 */
private data class BottomSheetDismissData(
    val onDismissRequest: (() -> Unit)? = null,
    val transitionDuration: Int = 300
)
