/*
 * Sends a clicked link to processLink with the same callbacks as LinkClickHandler: open the
 * RateOrder sheet, or show an error in a short snackbar. As a (String) -> Unit it can be used
 * directly as a click callback. The snackbar work runs in a coroutine launched in the given scope
 * because showing a snackbar suspends.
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
 * A handler for link clicks that can open the rate order sheet.
 *
 * @property context The context of the Composable.
 * @property viewModel The view model of the Composable.
 * @property openSheet Opens a bottom sheet.
 * @property coroutineScope The coroutine scope of the Composable.
 * @property snackbarHostState The state of the snackbar host.
 */
internal class RateOrderLinkHandler(
    private val context: Context,
    private val viewModel: ChatViewModel,
    private val openSheet: (ChatThreadBottomSheet) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val snackbarHostState: MutableState<SnackbarHostState>,
) : (String) -> Unit {
    /**
     * Each click makes a new pair of callback lambdas that capture this handler's fields.
     */
    override fun invoke(url: String) {
        processLink(
            url = url,
            context = context,
            viewModel = viewModel,
            openSheet = {
                openSheet(ChatThreadBottomSheet.RateOrder)
            },
            showErrorMessage = { error ->
                coroutineScope.launch {
                    // Dismissing any visible snackbar first stops the new error from waiting in
                    // the host's queue.
                    snackbarHostState.value.currentSnackbarData?.dismiss()
                    // The host is read again through the MutableState, so whatever host the state
                    // holds at this point is used.
                    snackbarHostState.value.showSnackbar(
                        message = error,
                        duration = SnackbarDuration.Short,
                    )
                }
            },
        )
    }
}
