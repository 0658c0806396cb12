/*
 * Hosts the chat feature. On creation it subscribes to the application event bus and registers a
 * receiver that passes thread ids to the view model, then draws a Compose navigation graph that
 * shares a single ChatViewModel. Intent extras written by startActivity choose the start route
 * (one thread or the conversation list), an optional order number and whether a new chat is
 * opened. While the graph is shown, the open thread is refreshed every 30 seconds. onDestroy
 * undoes the bus subscription and the receiver registration made in onCreate.
 */
package ru.dramerex.android.v2.feature.chat

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.chat.broadcastreceiver.UpdateChatThreadBroadcastReceiver
import ru.dramerex.android.v2.feature.chat.screens.ChatCameraScreen
import ru.dramerex.android.v2.feature.chat.screens.ChatScreen
import ru.dramerex.android.v2.feature.chat.screens.ChatThreadScreen
import ru.dramerex.android.v2.feature.error.connection.ForceRefreshScreenEvent
import ru.dramerex.android.v2.feature.profile.settings.mailing.MailingActivity

@AndroidEntryPoint
class ChatActivity : Hilt_ChatActivity() {

    /**
     * Every route in the graph gets this instance, so all screens read the same chat state.
     */
    private val chatViewModel: ChatViewModel by viewModels()

    /**
     * Lazy, so onCreate registers and onDestroy unregisters the same receiver instance. Each
     * thread id it receives becomes a view model thread update.
     */
    private val updateChatThreadBroadcastReceiver by lazy {
        UpdateChatThreadBroadcastReceiver { threadId ->
            chatViewModel.updateThread(threadId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        DramerexApplication.self.subscribe(this)
        // RECEIVER_NOT_EXPORTED limits delivery for this filter to broadcasts sent from within the
        // app.
        ContextCompat.registerReceiver(
            this,
            updateChatThreadBroadcastReceiver,
            IntentFilter("CHAT_THREAD_FILTER"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        setContent { AppTheme { ChatDestination(chatViewModel) } }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors the two registrations in onCreate, so neither the bus nor the receiver keeps
        // calling into a destroyed activity.
        DramerexApplication.self.unsubscribe(this)
        unregisterReceiver(updateChatThreadBroadcastReceiver)
    }

    /**
     * The bus delivers this on the main thread, and any forced-refresh event reloads the whole
     * chat state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForceRefreshScreenEventReceived(event: ForceRefreshScreenEvent) {
        chatViewModel.reload()
    }
    @Composable
    fun ChatDestination(viewModel: ChatViewModel) {

        // The ids arrive as strings because startActivity stores the Long values with toString.
        // remember keeps what was read on the first composition.
        val threadId = remember { intent?.getStringExtra(ARGS_THREAD_ID) }
        val messageId = remember { intent?.getStringExtra(ARGS_MESSAGE_ID) }
        // This is a plain var holding the remembered value. The Conversations route sets it to
        // null after composing, so later recompositions of that route pass null instead of the
        // order number.
        var orderNumberForReview = remember { intent?.getStringExtra(ARGS_ORDER_NUMBER) }
        // The value is null when there is no intent, and the check below treats null like false.
        var isNeedToOpenNewChat by remember {
            mutableStateOf(intent?.getBooleanExtra(ARGS_IS_NEED_TO_OPEN_NEW_CHAT, false))
        }

        // This runs during composition. Resetting the flag makes it one-shot, so later
        // recompositions do not open another chat.
        if (isNeedToOpenNewChat == true) {
            viewModel.openNewChat()
            isNeedToOpenNewChat = false
        }

        // Refresh the currently open thread every 30 seconds
        LaunchedEffect(Unit) {
            // The loop is cancelled when ChatDestination leaves composition. While no thread is
            // open, each pass only waits.
            while (true) {
                viewModel.chatState.currentThread?.let { viewModel.updateThread(it.id) }
                delay(30 * 1000)
            }
        }

        val controller = rememberNavController()
        // A non-blank id starts on GoToThread, so extra "42" opens thread 42 directly. A null or
        // blank id starts on the conversation list.
        val startDestination = if (!threadId.isNullOrBlank()) Routes.GoToThread.name else Routes.Conversations.name

        // A screen that enters slides in from 1000 px to the right, and one that exits slides 1000
        // px to the left, each over 200 ms.
        NavHost(
            navController = controller,
            startDestination = startDestination,
            enterTransition = {
                slideInHorizontally(animationSpec = tween(200)) { 1000 }
            },
            exitTransition = { slideOutHorizontally(animationSpec = tween(200)) { -1000 } }
        ) {
            composable(Routes.Conversations.name) {
                ChatScreen(
                    controller,
                    viewModel,
                    orderNumberForReview,
                    onFinishFeature = { finish() },
                    showMailing = { showMailings() }
                )

                orderNumberForReview = null
            }
            composable(Routes.Camera.name) {
                ChatCameraScreen(controller, viewModel)
            }
            composable(Routes.Thread.name) {
                ChatThreadScreen(navController = controller, viewModel = viewModel)
            }
            composable(Routes.GoToThread.name) {
                // toLong throws on a non-numeric string, and ids from startActivity are
                // Long.toString output. The trailing callback finishes the whole activity.
                threadId?.let {
                    ChatThreadScreen(
                        navController = controller,
                        viewModel = viewModel,
                        threadId = it.toLong(),
                        messageId = messageId?.toLong(),
                        isFromDeeplink = true
                    ) { finish() }
                }
            }
        }
    }

    private fun showMailings() {
        MailingActivity.startActivity(this)
    }

    /**
     * Each constant's name is the route string used for navigation.
     */
    enum class Routes {
        Conversations,
        Camera,
        Thread,
        GoToThread
    }

    companion object {

        const val ARGS_THREAD_ID = "threadId"
        const val ARGS_MESSAGE_ID = "messageId"
        const val ARGS_ORDER_NUMBER = "orderNumber"
        const val ARGS_IS_NEED_TO_OPEN_NEW_CHAT = "isNeedToOpenNewChat"

        /**
         * Omitted ids are stored as null strings, and getStringExtra in ChatDestination reads them
         * back as null.
         */
        fun startActivity(
            context: FragmentActivity,
            threadId: Long? = null,
            messageId: Long? = null,
            orderNumber: String? = null,
            isNeedToOpenNewChat: Boolean = false
        ) {
            context.startActivity(
                Intent(context, ChatActivity::class.java).apply {
                    putExtra(ARGS_THREAD_ID, threadId?.toString())
                    putExtra(ARGS_MESSAGE_ID, messageId?.toString())
                    putExtra(ARGS_ORDER_NUMBER, orderNumber)
                    putExtra(ARGS_IS_NEED_TO_OPEN_NEW_CHAT, isNeedToOpenNewChat)
                }
            )
        }
    }
}
