/*
 * Turns a clicked chat link into a call to processLink and passes it two callbacks: one opens the
 * RateOrder bottom sheet, the other shows an error in a short snackbar. The class implements
 * (String) -> Unit, so an instance can be passed wherever a plain click callback is expected.
 * Showing a snackbar suspends, so that callback launches a coroutine in the scope supplied by the
 * composable.
 */
package ru.dramerex.android.v2.feature.chat.screens

import android.content.Context
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.dramerex.android.v2.feature.chat.ChatViewModel
import ru.dramerex.android.v2.feature.chat.widgets.ChatThreadBottomSheet

/**
 * A lambda to handle link clicks.
 *
 * @property context The context of the Composable.
 * @property viewModel The ViewModel of the Composable.
 * @property openSheet A lambda to show the ChatThreadBottomSheet for the given menu item.
 * @property coroutineScope The coroutine scope of the Composable.
 * @property snackbarHostState The SnackbarHostState of the Composable.
 */
internal class LinkClickHandler(
    private val context: Context,
    private val viewModel: ChatViewModel,
    private val openSheet: (ChatThreadBottomSheet) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val snackbarHostState: MutableState<SnackbarHostState>,
) : (String) -> Unit {
    override fun invoke(url: String) {
        // The url and both callbacks go to processLink unchanged; whether and when either callback
        // runs depends on processLink.
        processLink(
            url = url,
            context = context,
            viewModel = viewModel,
            openSheet = {
                openSheet(ChatThreadBottomSheet.RateOrder)
            },
            showErrorMessage = { error ->
                coroutineScope.launch {
                    // SnackbarHostState shows one snackbar at a time and queues later calls, so
                    // the current one is dismissed first to let the new error appear at once.
                    snackbarHostState.value.currentSnackbarData?.dismiss()
                    // This call suspends until the snackbar is dismissed or times out, so the
                    // launched coroutine lasts that long.
                    snackbarHostState.value.showSnackbar(
                        message = error,
                        duration = SnackbarDuration.Short,
                    )
                }
            },
        )
    }
}
