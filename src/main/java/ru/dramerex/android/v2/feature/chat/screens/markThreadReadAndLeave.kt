/*
 * Leaves a chat thread: hides the keyboard, marks the thread read if it has an id, then either
 * ends the whole feature or clears the current thread and pops one screen.
 */
package ru.dramerex.android.v2.feature.chat.screens

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavHostController
import ru.dramerex.android.service.dto.chat.ChatThread
import ru.dramerex.android.v2.feature.chat.ChatViewModel
import ru.dramerex.android.v2.feature.chat.service.ChatMarkThreadAsReadRequest

suspend fun markThreadReadAndLeave(
    keyboardController: SoftwareKeyboardController?,
    thread: ChatThread?,
    isNeedToCloseFeature: Boolean,
    onFinishFeature: () -> Unit,
    viewModel: ChatViewModel,
    navController: NavHostController
) {
    keyboardController?.hide()
    thread?.id?.also {
        viewModel.markThreadAsRead(ChatMarkThreadAsReadRequest(it))
    }
    // When the whole feature closes, the current thread is not cleared here and no back-stack
    // entry is popped.
    if (isNeedToCloseFeature) {
        onFinishFeature()
    } else {
        viewModel.clearCurrentThread()
        navController.popBackStack()
    }
}
