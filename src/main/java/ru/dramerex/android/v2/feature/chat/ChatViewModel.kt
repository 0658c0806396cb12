/*
 * Runs the support chat screen. It pages the thread list from ChatService, opens and refreshes a
 * single thread, sends text or media messages, and loads and rates orders referenced in the chat.
 * Everything the UI shows lives in the Compose state chatState. Scalar fields change by
 * reassigning a copy(), and the SnapshotStateLists inside it are mutated in place. Around each
 * network call viewModelMode reports Loading, then Idle or Error. Sending media is a chain:
 * sendMessage uploads the file at fileIndexForUpload, each success uploads the next one, and after
 * the last file one createMessage carries all collected document ids. Errors go through
 * ComposeErrorHandler, which calls back onError to store the text in chatState.error.
 */
package ru.dramerex.android.v2.feature.chat

import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.iceteck.silicompressorr.SiliCompressor
import java.io.File
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.converters.currentTime
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.orders.OrdersStorage
import ru.dramerex.android.feature.dashboard.deeplink.DeeplinkHelper
import ru.dramerex.android.feature.dashboard.deeplink.DeeplinkProcessor
import ru.dramerex.android.service.dto.OrderReviewRequest
import ru.dramerex.android.service.dto.chat.ChatMessage
import ru.dramerex.android.service.dto.chat.ChatThread
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.v2.core.analytics.AnalyticsActions
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.core.ui.widgets.ComposePager
import ru.dramerex.android.v2.feature.chat.service.ChatCreateMessageRequest
import ru.dramerex.android.v2.feature.chat.service.ChatFileType
import ru.dramerex.android.v2.feature.chat.service.ChatMarkThreadAsReadRequest
import ru.dramerex.android.v2.feature.chat.service.ChatPaginationResponse
import ru.dramerex.android.v2.feature.chat.service.ChatThreadType
import ru.dramerex.android.v2.service.ChatService
import ru.dramerex.android.v2.service.OrderService

/**
 * Controller для общения с бэком
 */
class ChatViewModel @Inject constructor(
    internal val chatService: ChatService,
    internal val resourcesWrapper: ResourcesWrapper,
    private val deeplinkHelper: DeeplinkHelper,
    private val ordersStorage: OrdersStorage,
    internal val errorHandler: ComposeErrorHandler,
    private val orderService: OrderService,
    private val analytics: AnalyticsActions,
) : ViewModel(), ErrorListener {

    /**
     * Состояние вм
     */
    enum class Mode {
        /**
         * Coarse status of the latest network call; each call sets Loading before its request and
         * Idle or Error afterwards.
         */
        Idle, Loading, Error
    }

    /**
     * Индекс для отслеживания файлов на аплоад
     */
    internal var fileIndexForUpload: Int = 0

    internal val _viewModelModeFlow = MutableStateFlow<Mode>(Mode.Idle)
    val viewModelMode: StateFlow<Mode> = _viewModelModeFlow


    /**
     * Reassigning this property with a copy() is what notifies Compose. copy() keeps the same
     * SnapshotStateList instances, so chatThread, mediaListForUpload and fileTypesForUpload carry
     * over from one copy to the next.
     */
    var chatState: MainState by mutableStateOf(MainState())

    /**
     * Нормальное/сквозное состояние
     */
    data class MainState(
        val loading: Boolean = false,
        val chatThread: SnapshotStateList<ChatThread> = SnapshotStateList(),
        val currentThread: ChatThread? = null,
        val imageIsLoading: Boolean = false,
        val textMessageIsLoading: Boolean = false,
        var imageFromGallery: File? = null,
        var videoFromGallery: File? = null,
        val needToOpenGallery: Boolean = false,
        var needToScrollToLast: Boolean = false,
        val needShowNewMessagesItem: Boolean = false,
        val messageText: String = "",
        val savedMessageText: String = "",
        val mediaListForUpload: SnapshotStateList<File> = SnapshotStateList(),
        val fileTypesForUpload: SnapshotStateList<ChatFileType> = SnapshotStateList(),
        val next: String? = null,
        val endReached: Boolean = false,
        var page: Int = 1,
        val orderDetailsForRate: OrderResponse? = null,
        val loadingOrderDetails: Boolean = false,
        val isNeedToOpenOrderReview: Boolean = false,
        val isNeedToOpenNewChat: Boolean = false,
        val isNeedToCheckStoragePermission: Boolean = false,
        val isNeedToShowStoragePermissionAlert: Boolean = false,
        val isNeedToScrollToLastPosition: Boolean = false,
        val positionToScroll: Int? = null,
        val error: String? = null
    )

    /**
     * Массив айдишников загруженных документов для отправки с сообщением
     */
    internal val filesIdListForUpload = arrayListOf<Long>()

    /**
     * Пэйджер
     */
    private val chatPager: ComposePager<Int, ChatPaginationResponse> = ComposePager(
        initialKey = 1,
        onLoadUpdated = {
            chatState = chatState.copy(loading = it)
        },
        onRequest = {
            chatService.getChat(
                page = it, pageSize = 50
            )
        },
        onGetNextKey = {
            chatState.page + 1
        },
        onSuccess = { data, newKey, needInvalidate ->
            if (needInvalidate) {
                // When the pager asks for invalidation, the whole state becomes a fresh MainState
                // with new empty lists before the new page is appended. So a manual reload also
                // drops the open thread, any typed text and any queued media.
                chatState = MainState()
            }
            chatState.chatThread.addAll(data.results)
            chatState = chatState.copy(
                next = data.next,
                endReached = if (data.next == null) true else false,
                page = newKey
            )
        },
    )

    /**
     * The listener is registered before the first load, so errors from that load already reach
     * onError; the first page of threads is requested as soon as the view model is created.
     */
    init {
        errorHandler.setErrorListener(this)
        onLoadNextData()
    }

    /**
     * Загрузка данных пейджера
     * needToClear - поле для перезатирания данных при ручной перезагрузке
     */
    fun onLoadNextData(needToClear: Boolean = false) {
        // Any exception from the pager is caught here: the error is reported with the generic
        // loading message and the mode becomes Error instead of Idle.
        viewModelScope.launch {
            runCatching {
                _viewModelModeFlow.value = Mode.Loading
                chatPager.onLoadNextData(needToClear)
            }.onFailure {
                errorHandler.handleError(it, unknownErrorString = resourcesWrapper.getString(R.string.chat_error_data_loading_message))
                // On failure the pager's loading flag is reset explicitly, in addition to
                // reporting the error.
                chatPager.loading = false
                _viewModelModeFlow.value = Mode.Error
            }.onSuccess {
                _viewModelModeFlow.value = Mode.Idle
            }
        }
    }

    /**
     * Отправляем сообщение с медиа или текстом
     */
    fun sendMessage() {
        // With no queued media the text is sent at once with an empty file list. A null
        // currentThread sends a null threadId with REGULAR type, and createMessage then opens the
        // thread returned with the new message.
        if (chatState.mediaListForUpload.isEmpty()) {
            createMessage(
                ChatCreateMessageRequest(
                    threadType = chatState.currentThread?.threadType ?: ChatThreadType.REGULAR,
                    messageText = chatState.messageText,
                    threadId = chatState.currentThread?.id,
                    files = emptyList()
                )
            )

        } else {
            // For media, the typed text moves into savedMessageText and the input is cleared
            // before the uploads start. uploadDocument later builds the request from
            // savedMessageText, not messageText.
            chatState = chatState.copy(
                imageIsLoading = true,
                messageText = "",
                savedMessageText = chatState.messageText,
                isNeedToScrollToLastPosition = true
            )
            // Starts the chain at fileIndexForUpload, which is 0 between sends. The two upload
            // lists are parallel, so the file and its type are read at the same position.
            uploadDocument(
                chatState.mediaListForUpload[fileIndexForUpload],
                chatState.fileTypesForUpload[fileIndexForUpload]
            )
        }
    }

    /**
     * Создание сообщения
     */
    internal fun createMessage(request: ChatCreateMessageRequest) {
        viewModelScope.launch {
            runCatching {
                // The text spinner is raised only for text-only sends; during a media send
                // imageIsLoading is already true and stays the indicator.
                if (!chatState.imageIsLoading) {
                    chatState = chatState.copy(textMessageIsLoading = true)
                }
                // The request's text is kept so the failure branch can put it back; for a media
                // send messageText is already empty here, and the text is the saved one.
                chatState = chatState.copy(
                    messageText = "",
                    savedMessageText = request.messageText,
                    isNeedToScrollToLastPosition = true
                )
                _viewModelModeFlow.value = Mode.Loading
                chatService.createMessage(request)
            }.onFailure {
                // On failure the mode becomes Error, and the saved text moves back into the input
                // with the saved copy cleared. As after a failed upload, the collected ids are
                // dropped and the queued media stay, so the next send uploads them again.
                errorHandler.handleError(it, unknownErrorString = resourcesWrapper.getString(R.string.chat_error_create_message))
                _viewModelModeFlow.value = Mode.Error
                filesIdListForUpload.clear()
                chatState = chatState.copy(
                    imageIsLoading = false,
                    textMessageIsLoading = false,
                    messageText = chatState.savedMessageText,
                    savedMessageText = "",
                    isNeedToScrollToLastPosition = false
                )

            }.onSuccess {
                _viewModelModeFlow.value = Mode.Idle
                // Uploaded document ids and the queued media they came from are dropped once the
                // message has been accepted, so every send starts the next batch empty.
                filesIdListForUpload.clear()
                if (request.files.isNotEmpty()) clearChatStorage()
                chatState = chatState.copy(
                    imageIsLoading = false,
                    textMessageIsLoading = false,
                    messageText = "",
                    savedMessageText = "",
                    isNeedToScrollToLastPosition = false
                )
                // A null currentThread means this message started a new thread. Its thread id is
                // loaded with isNewChat true, which puts the thread at the top of chatThread and
                // makes it current. Otherwise the message is appended locally instead of
                // refetching the thread.
                if (chatState.currentThread == null) {
                    it.thread?.let { thread -> getThread(thread, true) }
                } else {
                    // The user's own message is stamped as viewed now, so getScrollPosition never
                    // picks it as the first unviewed message.
                    it.viewAt = currentTime()
                    chatState.currentThread?.messages?.add(it)
                }
            }
        }
    }

    /**
     * Отправляем документ о прочтении
     */
    suspend fun markThreadAsRead(request: ChatMarkThreadAsReadRequest) {
        // Failures are ignored and the function returns normally, so updateThread goes on to its
        // refetch either way.
        runCatching {
            _viewModelModeFlow.value = Mode.Loading
            chatService.markThreadAsRead(request)
        }.onFailure {
        }.onSuccess {
            _viewModelModeFlow.value = Mode.Idle
            // Both the list entry with the matching id and the open thread are stamped as viewed,
            // because currentThread is a separately fetched object; it is the same object as a
            // list entry only for threads opened with isNewChat.
            chatState.chatThread.firstOrNull { it.id == request.thread }?.let { thread ->
                thread.messages?.forEach {
                    it.viewAt = currentTime()
                }
            }
            chatState.currentThread?.let { thread ->
                thread.messages?.forEach {
                    it.viewAt = currentTime()
                }
            }
            // The list is searched by id again; if no entry matches, the unread count is left
            // unchanged.
            chatState.chatThread.firstOrNull { it.id == request.thread }?.unreadCount = 0
        }
    }

    /**
     * Отправляем в бэк документ
     */
    internal fun uploadDocument(
        file: File,
        fileType: ChatFileType
    ) {
        viewModelScope.launch {
            runCatching {
                // Videos are compressed into a cache file before upload, and other types are sent
                // as picked; compressVideo moves to Dispatchers.IO by itself.
                val fileForUpload = if (fileType == ChatFileType.VIDEO) compressVideo(file) else file
                // The name keeps its last extension, with inner dots changed to underscores.
                chatService.uploadDocument(
                    fileName = if (!file.name.contains('.')) file.name else file.name.substringBeforeLast('.').replace(".", "_") + "." +
                        file.name.substringAfterLast('.'),
                    fileType = fileType.toString(),
                    body = fileForUpload.asRequestBody("application/octet-stream".toMediaTypeOrNull())
                )
            }.onFailure {
                // A failed upload aborts the whole batch. The index and collected ids are reset so
                // the next sendMessage starts again at the first file. The queued media lists stay
                // as they are, and the saved text goes back into the input.
                fileIndexForUpload = 0
                filesIdListForUpload.clear()
                errorHandler.handleError(it, unknownErrorString = resourcesWrapper.getString(R.string.chat_error_create_message))
                chatState = chatState.copy(
                    imageIsLoading = false,
                    messageText = chatState.savedMessageText,
                    savedMessageText = "",
                    isNeedToScrollToLastPosition = false
                )
            }.onSuccess {
                // Each success stores the server's document id and then launches the next upload,
                // so files upload strictly one after another. Example: with three queued files,
                // uploads run at indexes 0, 1 and 2; once the index reaches 3, which equals the
                // size, the message is created with three ids.
                filesIdListForUpload.add(it.id)
                fileIndexForUpload++
                if (fileIndexForUpload < chatState.mediaListForUpload.size) {
                    // Грузим следующий файл из списка
                    uploadDocument(
                        chatState.mediaListForUpload[fileIndexForUpload],
                        chatState.fileTypesForUpload[fileIndexForUpload]
                    )
                } else {
                    fileIndexForUpload = 0
                    // The queued media lists stay until the message is accepted. toList()
                    // snapshots the ids, because the shared list is cleared when createMessage
                    // finishes.
                    createMessage(
                        ChatCreateMessageRequest(
                            threadType = chatState.currentThread?.threadType ?: ChatThreadType.REGULAR,
                            messageText = chatState.savedMessageText,
                            threadId = chatState.currentThread?.id,
                            files = filesIdListForUpload.toList()
                        )
                    )
                }
            }
        }
    }

    /**
     * Загружаем данные выбранного пользователем чата
     */
    fun getThread(
        threadId: Long,
        isNewChat: Boolean = false,
        messageIdForScroll: Long? = null
    ) {
        // The flag is shared with the child coroutine below, which runs separately from the
        // request. It lets that child skip turning on the spinner if the thread result has already
        // been handled by the time it runs.
        var isLoadingFinish = false
        viewModelScope.launch {
            runCatching {
                _viewModelModeFlow.value = Mode.Loading
                launch {
                    if (!isLoadingFinish) {
                        chatState = chatState.copy(loading = true)
                    }
                }
                chatService.getChatThread(threadId)
            }.onFailure {
                isLoadingFinish = true
                // A failed thread load is reported, and the mode goes back to Idle rather than
                // Error.
                errorHandler.handleError(it)
                chatState = chatState.copy(loading = false)
                _viewModelModeFlow.value = Mode.Idle
            }.onSuccess {
                isLoadingFinish = true
                _viewModelModeFlow.value = Mode.Idle
                // Only a freshly created thread is inserted at the top of the list. For existing
                // threads the list entry stays as it was and only currentThread is replaced by the
                // fetched object.
                if (isNewChat) chatState.chatThread.add(0, it)
                chatState = chatState.copy(currentThread = it, loading = false)
                // Runs after currentThread is set, because scrollToMessage searches the messages
                // of currentThread.
                messageIdForScroll?.let { scrollToMessage(it) }
            }
        }
    }

    /**
     * Помечаем чат прочитанным и догружаем в него новые сообщения
     */
    fun updateThread(threadId: Long) {
        viewModelScope.launch {
            // This call suspends until it finishes, so the local viewed stamps are applied before
            // the refetch; its failure does not stop the refetch.
            markThreadAsRead(ChatMarkThreadAsReadRequest(threadId))
            runCatching {
                _viewModelModeFlow.value = Mode.Loading
                chatService.getChatThread(threadId)
            }.onFailure {
                _viewModelModeFlow.value = Mode.Idle
            }.onSuccess {
                _viewModelModeFlow.value = Mode.Idle
                val messagesForAdd = arrayListOf<ChatMessage>()
                // Merges by id: server messages missing from the open thread are appended at the
                // end, and ones already present stay unchanged. Example: local ids 1, 2, 3 and
                // server ids 1 to 5 append 4 and 5.
                it.messages.forEach { newMessage ->
                    val messageInThread =
                        chatState.currentThread?.messages?.firstOrNull { newMessage.id == it.id }
                    if (messageInThread == null) messagesForAdd.add(newMessage)
                }
                // If no thread is open, nothing is added.
                chatState.currentThread?.messages?.addAll(messagesForAdd)
            }
        }
    }

    /**
     * Грузим данные заказа для оценки
     */
    fun getOrderDetails(orderNumber: String, onSuccess: () -> Unit) {
        viewModelScope.launch {
            runCatching {
                _viewModelModeFlow.value = Mode.Loading
                chatState = chatState.copy(loadingOrderDetails = true)
                orderService.getReviewOrder(orderNumber)
            }.onFailure { error ->
                val message = if (error is HttpException && error.code() == 404) {
                    resourcesWrapper.getString(R.string.chat_rate_order_404_error)
                } else {
                    resourcesWrapper.getString(R.string.chat_error_data_loading_message)
                }
                errorHandler.handleError(error, unknownErrorString = message)
                _viewModelModeFlow.value = Mode.Error
                chatState = chatState.copy(loadingOrderDetails = false)
            }.onSuccess {
                _viewModelModeFlow.value = Mode.Idle
                chatState = chatState.copy(orderDetailsForRate = it, loadingOrderDetails = false)
                // The caller's callback runs only after orderDetailsForRate is stored, so it can
                // read the order from chatState.
                onSuccess()
            }
        }
    }

    /**
     * Оцениваем заказ
     */
    fun rateOrder(orderId: String, rate: Int) {
        viewModelScope.launch {
            runCatching {
                _viewModelModeFlow.value = Mode.Loading
                val request = OrderReviewRequest(rate)
                // On success the orders storage is flagged so profile order data is refreshed; a
                // failed rating is not reported.
                orderService.rateOrder(orderId, request)
            }.onFailure {

            }.onSuccess {
                _viewModelModeFlow.value = Mode.Idle
                ordersStorage.needToUpdateProfileOrder = true
            }
        }
    }

    /**
     * Обработка диплинков
     */
    fun handleDeeplink(url: String): DeeplinkProcessor? {
        // The string is parsed into a Uri and handed to DeeplinkHelper, whose DeeplinkProcessor
        // result is returned to the caller.
        val uri = Uri.parse(url)
        return deeplinkHelper.processDeeplink(uri)
    }

    /**
     * "Полная" перезагрузка прогруженных данных
     */
    fun reload() {
        // The pager is reset and next, endReached and page are put back to the start key of 1. The
        // load then runs with needToClear, so onSuccess replaces the whole state with the
        // first page.
        chatPager.onReset()
        chatState = chatState.copy(
            next = null,
            endReached = false,
            page = 1
        )
        onLoadNextData(needToClear = true)
    }


    /**
     * Чистим список медиа
     */
    internal fun clearChatStorage() {
        // Both parallel lists are emptied together, so they keep the same length.
        chatState.mediaListForUpload.clear()
        chatState.fileTypesForUpload.clear()
    }


    /**
     * Сохраняем в стор медиа и смотрим какое - видео или фото,
     */
    fun saveMediaToStorage(file: File, fileType: ChatFileType) {
        // File and type are appended as a pair. Position i in one list matches position i in the
        // other, which uploadDocument relies on.
        chatState.mediaListForUpload.add(file)
        chatState.fileTypesForUpload.add(fileType)
    }

    /**
     * Удаляем из списка выбранное для отпраки фото или видео
     */
    fun deleteMediaFromStorage(index: Int) {
        // Both lists drop the same index to keep the pairing; an index outside the list throws
        // IndexOutOfBoundsException.
        chatState.mediaListForUpload.removeAt(index)
        chatState.fileTypesForUpload.removeAt(index)
    }

    /**
     * Сжимаем видос
     */
    internal suspend fun compressVideo(file: File): File {
        // Runs on the IO dispatcher because reading metadata and compressing both block. The
        // output goes to the app's cache directory at the source width and height, with 4_000_000
        // passed as the bitrate argument. The returned path is wrapped in a File.
        return withContext(Dispatchers.IO) {
            val videoSize = getVideoSize(Uri.fromFile(file))
            File(
                SiliCompressor.with(DramerexApplication.self).compressVideo(
                    Uri.fromFile(file),
                    DramerexApplication.self.cacheDir.absolutePath,
                    videoSize.width,
                    videoSize.height,
                    4_000_000
                )
            )
        }
    }

    /**
     * Функция, чтобы определить, нужно ли открыть страницу с оценкой заказа.
     */
    fun setIsNeedToOpenOrderReview(value: Boolean) {
        // Sets the flag the screen reads to open the order review page.
        chatState = chatState.copy(isNeedToOpenOrderReview = value)
    }

    /**
     * Установка уведомления о том, что нужно создать новый чат
     */
    fun openNewChat() {
        // Raises the request to open a new chat; noNeedToOpenNewChat clears it again.
        chatState = chatState.copy(isNeedToOpenNewChat = true)
    }

    /**
     * Сбрасываем информацию о том, что нужно открыть новый чат
     */
    fun noNeedToOpenNewChat() {
        chatState = chatState.copy(isNeedToOpenNewChat = false)
    }

    /**
     * Сигналим о том, что надо проверить права на чтение геймлери
     */
    fun needToCheckStoragePermission(value: Boolean) {
        // Sets or clears the request to check storage permission.
        chatState = chatState.copy(isNeedToCheckStoragePermission = value)
    }

    /**
     * Информацию о том, что нужно открыть попап с отказом в разрешениях
     */
    fun needToShowStoragePermissionAlert(value: Boolean) {
        // Turning the denial alert on also clears the permission-check request, so after this call
        // the two flags are never both true.
        chatState = chatState.copy(isNeedToShowStoragePermissionAlert = value)
        if (value) {
            needToCheckStoragePermission(false)
        }
    }

    /**
     * Обнуляем информацию о текущем чате
     */
    fun clearCurrentThread() {
        // With no current thread, the next sent message is treated as the start of a new thread.
        chatState = chatState.copy(currentThread = null)
    }

    /**
     * Флаг открытия галлери
     */
    fun openGallery(value: Boolean) {
        // Sets or clears the request to open the gallery.
        chatState = chatState.copy(needToOpenGallery = value)
    }

    /**
     * Находим позицию для скролла.
     * Позицию скролла ищем так - ищем первое сообщение, у которого нет просмотренной даты. Если таких нет, то все сообщения прочитаны и возвращаем размер списка
     */
    fun getScrollPosition(): Int {
        // Returns the index of the first message with no viewAt, otherwise the message count.
        // Example: viewAt values of set, set, null, null give 2. Four viewed messages give 4, one
        // past the last index. With no open thread the result is 0.
        chatState.currentThread?.let { thread ->
            val lastPosition = thread.messages.size
            val firstUnviewedMessage = thread.messages.firstOrNull { it.viewAt == null }

            if (firstUnviewedMessage != null) {
                return thread.messages.indexOf(firstUnviewedMessage)
            } else {
                return lastPosition
            }
        }
        return 0
    }

    /**
     * Скроллим к сообщению; если переданный айдишник не найден в текущем чате - ничего не делаем
     */
    private fun scrollToMessage(messageId: Long) {
        // The found index is published through positionToScroll; an id not in the open thread
        // leaves it unchanged.
        chatState.currentThread?.let { thread ->
            thread.messages.firstOrNull { it.id == messageId }?.let {
                val indexOfMessageInChat = thread.messages.indexOf(it)
                chatState = chatState.copy(positionToScroll = indexOfMessageInChat)
            }
        }
    }

    /**
     * Записываем ошибку
     */
    fun updateError(value: String?) {
        // Stores the error text in state for the UI to display; null clears it.
        chatState = chatState.copy(error = value)
    }

    /**
     * Получаем размеры видео
     */
    @Throws(IOException::class)
    private fun getVideoSize(uri: Uri): VideoSize {
        // Missing width or height metadata falls back to 0, and that value is passed straight to
        // the compressor.
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(DramerexApplication.self, uri)
        val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
        val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
        retriever.release()
        return VideoSize(width, height)
    }

    fun trackOpenNewSupportChat() {
        // Forwards the event to the analytics tracker.
        analytics.trackOpenNewSupportChat()
    }

    /**
     * Pixel dimensions read from the video's metadata.
     */
    data class VideoSize(val width: Int, val height: Int)
    /**
     * ErrorListener callback: messages from the error handler end up in chatState.error.
     */
    override fun onError(message: String) {
        updateError(message)
    }
}
