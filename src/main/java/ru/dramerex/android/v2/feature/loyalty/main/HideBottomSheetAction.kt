/*
 * Hides the modal bottom sheet through a single suspending call on its state.
 */
package ru.dramerex.android.v2.feature.loyalty.main

import androidx.compose.material.ModalBottomSheetState

internal class HideBottomSheetAction(
    private val modalBottomSheetState: ModalBottomSheetState,
) {
    suspend operator fun invoke() {
        modalBottomSheetState.hide()
    }
}
