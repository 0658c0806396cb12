/*
 * Suspends while the given modal bottom sheet animates open, so call it from a coroutine.
 */
package ru.dramerex.android.v2.feature.chat.screens

import androidx.compose.material.ModalBottomSheetState

internal suspend fun showModalBottomSheet(modalBottomSheetState: ModalBottomSheetState) {
    modalBottomSheetState.show()
}
