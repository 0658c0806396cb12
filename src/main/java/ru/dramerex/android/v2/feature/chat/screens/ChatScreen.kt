/*
 * Renders the support chat entry screen: a top bar with back and mailing actions over a
 * pull-to-refresh list of chat threads, all driven by the state in ChatViewModel. ChatScreen wraps
 * ThreadListScreen in a Scaffold and adds two one-shot navigations to the "Thread" route. One
 * fires when the view model flags that a new chat must be opened, the other when a loaded thread
 * mentions the order number passed in. ThreadListScreen also navigates once a current thread is
 * set, which is how a tapped thread opens after getThread loads it.
 */
package ru.dramerex.android.v2.feature.chat.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetErrorContent
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicator
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicatorWithBackground
import ru.dramerex.android.v2.feature.chat.ChatViewModel
import ru.dramerex.android.v2.feature.chat.widgets.ChatNewThreadItem
import ru.dramerex.android.v2.feature.chat.widgets.ChatThreadItem

@Composable
fun ChatScreen(
    navController: NavHostController,
    viewModel: ChatViewModel,
    orderNumber: String? = null,
    onFinishFeature: () -> Unit = {},
    showMailing: () -> Unit = {},
) {
    // Holds the incoming order number across recompositions so it can be cleared after its first
    // use; otherwise every later load would navigate to the thread again.
    val orderNumberState = remember { mutableStateOf(orderNumber) }
    val needToOpenNewChat = viewModel.chatState.isNeedToOpenNewChat

    // Keyed on the flag so the effect reruns when it changes; the flag is reset before navigating,
    // so each request leads to one navigation only.
    LaunchedEffect(needToOpenNewChat) {
        if (viewModel.chatState.isNeedToOpenNewChat) {
            viewModel.noNeedToOpenNewChat()
            viewModel.trackOpenNewSupportChat()
            navController.navigate("Thread")
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                modifier = Modifier
                    .padding(top = WindowInsets.systemBars.asPaddingValues().calculateTopPadding()),
                backgroundColor = AppTheme.colors.background,
                elevation = 0.dp
            ) {
                CfmRedesignTopBar(
                    title = stringResource(id = R.string.chat_title), onBackClick = onFinishFeature) {
                    IconButton(onClick = showMailing) {
                        Icon(
                            modifier = Modifier
                                .size(24.dp),
                            painter = painterResource(id = R.drawable.ic_envelope_open_outline),
                            contentDescription = "settings",
                            tint = Color(0xFF14111E)
                        )
                    }
                }
            }
        },
        backgroundColor = AppTheme.colors.background
    ) { _ ->
        ThreadListScreen(navController = navController, viewModel = viewModel)
        // Opens the thread whose messages refer to the given order number
        LaunchedEffect(viewModel.chatState.loading) {
            // The effect reruns whenever loading changes, so the search happens only once threads
            // are present, for example after the first page has arrived.
            if (viewModel.chatState.chatThread.isNotEmpty()) {
                val orderId = orderNumberState.value
                if (orderId != null) {
                    // A message matches when its options hold an orderNumber equal to the given
                    // number read as a Long; messages without options are skipped.
                    val thread = viewModel.chatState.chatThread.firstOrNull { chatThread ->
                        chatThread.messages.any {
                            ((it.options) ?: return@any false).orderNumber == orderId.toLong()
                        }
                    }
                    // The order review flag is set and the thread loaded, which ThreadListScreen
                    // opens once it is current; the number is then cleared so later loads do not
                    // repeat this.
                    if (thread != null) {
                        viewModel.setIsNeedToOpenOrderReview(true)
                        viewModel.getThread(thread.id)
                        orderNumberState.value = null
                    }
                }
            }
        }
        // The error content is drawn over the list; tapping it sets the error to null, which
        // removes it on the next recomposition.
        if (viewModel.chatState.error != null) {
            CfmWidgetErrorContent(
                error = viewModel.chatState.error ?: "",
                onConfirm = remember(viewModel) {
                    {
                        viewModel.updateError(null)
                    }
                }
            )
        }
    }
}

/**
 * Shows the thread list with a new-chat item at the top, asks for the next page as the last item
 * is composed, and overlays a progress indicator while loading.
 */
@Composable
fun ThreadListScreen(navController: NavHostController, viewModel: ChatViewModel) {
    val chatState = viewModel.chatState
    val mode by viewModel.viewModelMode.collectAsState()
    val chat = viewModel.chatState
    val scrollState = rememberLazyListState()
    val refreshState = rememberSwipeRefreshState(isRefreshing = false)
    val coroutineScope = rememberCoroutineScope()
    // Navigates whenever currentThread becomes non-null; thread items clear it and then call
    // getThread, so the thread screen opens once that thread is loaded.
    LaunchedEffect(chat.currentThread) {
        if (chat.currentThread != null) {
            navController.navigate("Thread")
        }
    }
    // Remembered so one lambda instance is reused; it clears the current thread first so the
    // thread screen starts a new chat instead of showing the last one opened.
    val onNewChat = remember(viewModel, navController) {
        {
            viewModel.clearCurrentThread()
            viewModel.trackOpenNewSupportChat()
            navController.navigate("Thread")
        }
    }
    SwipeRefresh(
        state = refreshState,
        onRefresh = { viewModel.reload() },
        indicator = { state, trigger ->
            SwipeRefreshIndicator(state, trigger)
        }
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With loading finished, no error and no threads, the new-chat item is shown on its
            // own, since the list below draws it only before its first element.
            if (chat.loading == false && mode != ChatViewModel.Mode.Error && chat.chatThread.isEmpty()) {
                ChatNewThreadItem(
                    onClick = onNewChat
                )
            }
            LazyColumn(
                contentPadding = PaddingValues(
                    bottom = WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()
                ),
                state = scrollState
            ) {
                // Composing the last item asks for the next page when more remain and nothing is
                // loading; with 20 threads, index 19 triggers onLoadNextData.
                itemsIndexed(items = chat.chatThread) { index, item ->
                    if ((index >= chat.chatThread.size - 1) && (chat.endReached == false) && (chat.loading == false)) viewModel.onLoadNextData()
                    if (index == 0) {
                        ChatNewThreadItem(
                            onClick = onNewChat
                        )
                    }
                    ChatThreadItem(threadId = item, onClick = remember(viewModel) {
                        { id -> viewModel.clearCurrentThread(); viewModel.getThread(id) }
                    })
                }
            }
        }
    }
    // loading != false holds for both true and null, so a null state also shows a spinner; the
    // full-background variant covers an empty list, the plain one sits over existing threads.
    if (chat.loading != false && mode != ChatViewModel.Mode.Error) {
        if (chatState.chatThread.isEmpty()) {
            CfmWidgetProgressIndicatorWithBackground()
        } else {
            CfmWidgetProgressIndicator()
        }
    }
}
