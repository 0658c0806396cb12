/*
 * Fills the chat thread's modal bottom sheet with the layout for the currently selected sheet,
 * using the view model's order data. It also builds the camera, document-picker and close
 * callbacks. Each callback launches a coroutine on the shared scope and hides the sheet first. The
 * camera and picker callbacks then hide the keyboard and leave the screen.
 */
package ru.dramerex.android.v2.feature.chat.screens

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.dramerex.android.v2.feature.chat.ChatViewModel
import ru.dramerex.android.v2.feature.chat.widgets.ChatThreadBottomSheet

@Composable
private fun ColumnScope.ChatThreadBottomSheetContent(
    viewModel: ChatViewModel,
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    keyboardController: SoftwareKeyboardController?,
    navController: NavHostController,
    filePickerLauncher: ManagedActivityResultLauncher<String, Uri?>,
    currentBottomSheet: MutableState<ChatThreadBottomSheet?>
) {
    // Reading `currentBottomSheet.value` here makes this content recompose whenever another sheet
    // is selected.
    ChatThreadBottomSheetLayout(
        sheet = currentBottomSheet.value ?: ChatThreadBottomSheet.Image,
        response = viewModel.chatState.orderDetailsForRate,
        model = viewModel,
        onSendRate = remember(coroutineScope, modalBottomSheetState, keyboardController, navController) {
            {
                coroutineScope.launch {
                    // `hide()` suspends until the sheet's hide animation ends, so navigation
                    // starts only after the sheet is closed.
                    modalBottomSheetState.hide()
                    keyboardController?.hide()
                    navController.navigate("Camera")
                }
            }
        },
        onRate = remember(
            coroutineScope,
            modalBottomSheetState,
            keyboardController,
            filePickerLauncher
        ) {
            {
                coroutineScope.launch {
                    modalBottomSheetState.hide()
                    keyboardController?.hide()
                    filePickerLauncher.launch("*/*")
                }
            }
        },
        onClose = remember(coroutineScope, modalBottomSheetState) {
            {
                coroutineScope.launch {
                    modalBottomSheetState.hide()
                }
            }
        }
    )
}
