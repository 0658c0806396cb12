/*
 * Receives Firebase Cloud Messaging tokens and messages and turns each message into visible
 * effects: standard or rich notifications, an ongoing active-order notification, chat
 * notifications and broadcasts, a profile refresh, and home-screen widget updates. The system
 * creates the service, so dependencies are injected on the first callback rather than at
 * construction. onMessageReceived parses the JSON in the data key "extra" several times, each time
 * into a different payload class. It routes first by active-order mode, then by whether the
 * payload carries an image, then to a plain notification. Network work runs in GlobalScope
 * coroutines or a WorkManager job, so the callbacks return without waiting.
 */
package ru.dramerex.android.feature.push

import android.app.PendingIntent
import android.content.Intent

import androidx.core.app.NotificationManagerCompat
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

import io.karn.notify.Notify
import io.sentry.Sentry
import io.sentry.SentryLevel

import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.build.BuildWrapper
import ru.dramerex.android.core.android.sharedprefs.PushServiceIdStorage
import ru.dramerex.android.core.auth.TokenStorage
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.chat.ChatStorage
import ru.dramerex.android.core.storage.staging.StagingTestStorage
import ru.dramerex.android.core.storage.widget.WidgetStorage
import ru.dramerex.android.feature.dashboard.mapper.ActiveOrderNotificationMapper
import ru.dramerex.android.feature.dashboard.usecase.PutFCMTokenUseCase
import ru.dramerex.android.feature.push.channels.NotificationChannelHandler
import ru.dramerex.android.feature.push.di.PushNotificationComponent
import ru.dramerex.android.feature.push.events.PushProfileUpdate
import ru.dramerex.android.service.dto.Courier
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.service.dto.order.create.isNullOrEmpty
import ru.dramerex.android.v2.core.insider.InsiderClient
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.feature.chat.ChatActivity
import ru.dramerex.android.v2.feature.home.menu.event.HomeMenuEvent
import ru.dramerex.android.v2.feature.order.OrderStatus
import ru.dramerex.android.v2.feature.widget.AppWidgetIntent
import ru.dramerex.android.v2.feature.widget.AppWidgetStateMapper
import ru.dramerex.android.v2.feature.widget.WidgetNetworkUpdateWorker
import ru.dramerex.android.v2.feature.widget.WidgetUpdateManager
import ru.dramerex.android.v2.feature.widget.WidgetUpdateType
import ru.dramerex.android.v2.service.ChatService
import ru.dramerex.android.v2.service.DishService
import ru.dramerex.android.v2.service.OrderService
import ru.dramerex.android.v2.state.ProfileInteractor

class FCMService : FirebaseMessagingService() {

    /**
     * Publishes each newly constructed service through the companion's instance field; nothing in
     * this class clears it, so it keeps pointing at the last service created.
     */
    init {
        instance = this
    }

    /**
     * Auth token store; a refreshed FCM token is sent to the backend only when this reports that a
     * token is available.
     */
    @Inject
    lateinit var tokenStorage: TokenStorage

    @Inject
    lateinit var putFcmTokenUseCase: PutFCMTokenUseCase

    /**
     * Builds notifications both from a RemoteMessage that has a notification block and from bare
     * text taken from the active-order payload.
     */
    @Inject
    lateinit var notificationFactory: NotificationFactory

    /**
     * Persists the counter used as the notification id; each standard notification takes the
     * current value and then increments it, so consecutive notifications get distinct ids instead
     * of replacing each other.
     */
    @Inject
    lateinit var pushServiceIdStorage: PushServiceIdStorage

    @Inject
    lateinit var notificationChannelHandler: NotificationChannelHandler

    @Inject
    lateinit var orderService: OrderService

    @Inject
    lateinit var activeOrderNotificationMapper: ActiveOrderNotificationMapper

    /**
     * Shows and cancels the ongoing active-order notification that getActiveOrder drives.
     */
    @Inject
    lateinit var onGoingNotification: ActiveOrderNotification

    @Inject
    lateinit var chatStorage: ChatStorage

    @Inject
    lateinit var chatService: ChatService

    @Inject
    lateinit var dishService: DishService

    @Inject
    lateinit var widgetStorage: WidgetStorage

    @Inject
    lateinit var appWidgetStateMapper: AppWidgetStateMapper

    @Inject
    lateinit var profileInteractor: ProfileInteractor

    /**
     * Supplies the flag and the courier values that getMockedOrderWithCourierInfo uses in staging
     * builds.
     */
    @Inject
    lateinit var stagingTestStorage: StagingTestStorage

    @Inject
    lateinit var buildWrapper: BuildWrapper

    @Inject
    lateinit var addressStorage: AddressStorage

    @Inject
    lateinit var gson: Gson

    /**
     * Catches failures of the recommendations coroutine started by changeWidgetState. It still
     * schedules the periodic widget network update, resets widget storage and reports to Sentry
     * with widget, fcm and get_recommendations tags; the extra falls back to the text "null" when
     * the throwable has no message.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        WidgetNetworkUpdateWorker.enqueuePeriodic(DramerexApplication.self)
        widgetStorage.reset()
        Sentry.captureException(throwable) {
            it.setTag("feature", "widget")
            it.setTag("source", "fcm")
            it.setTag("operation", "get_recommendations")
            it.setExtra("error_message", throwable.message ?: "null")
            it.level = SentryLevel.ERROR
        }
    }

    /**
     * Becomes true only after inject succeeds, and both callbacks check it. If the application
     * context is not a DramerexApplication, it stays false and the lateinit fields stay unset.
     */
    private var isInjected: Boolean = false

    /**
     * Last order handed to the ongoing notification. showActiveOrderNotification compares against
     * it with equals, so repeated pushes for an unchanged order do not re-post the notification.
     * It lives only as long as this service instance.
     */
    private var activeOrder: OrderResponse? = null

    /**
     * Sends a refreshed token only for a user with an auth token; otherwise this method neither
     * keeps nor sends the token.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        if (isInjected.not()) inject()
        if (tokenStorage.isTokenAvailable()) {
            putFcmToken(token)
        }
    }

    /**
     * Fire-and-forget: the use case runs in GlobalScope on the main dispatcher, so onNewToken
     * returns at once and never observes the result.
     */
    private fun putFcmToken(token: String) {
        GlobalScope.launch(Dispatchers.Main) {
            putFcmTokenUseCase.putFCMToken(token)
        }
    }

    /**
     * An InsiderClient message is consumed here and nothing else runs. For other messages, the
     * active-order mode from extra is checked first. LIVE only refreshes the active order, MIXED
     * refreshes it and also shows extra.message, and STD only shows extra.message. Only when no
     * mode parses does routing fall back to a rich notification or the standard notification
     * block. For example, an STD payload with no message text shows nothing, because getMessage
     * returns null.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        if (isInjected.not()) inject()
        if (InsiderClient.instance.isInsiderFcmMessage(remoteMessage)) {
            InsiderClient.instance.consumeFcmMessage(remoteMessage)
            return
        }
        val pushMode = getActiveOrderPushMode(remoteMessage)
        when {
            pushMode == PushActiveOrderMode.LIVE -> {
                getActiveOrder()
            }

            pushMode == PushActiveOrderMode.MIXED -> {
                getActiveOrder()
                getMessage(remoteMessage)?.let(::showNotification)
            }

            pushMode == PushActiveOrderMode.STD -> {
                getMessage(remoteMessage)?.let(::showNotification)
            }

            isRichNotification(remoteMessage) -> {
                showRichNotification(remoteMessage)
            }

            else -> showNotification(remoteMessage)
        }
        // These three checks run for every message not claimed by InsiderClient, whichever branch
        // ran above, and each one parses extra on its own.
        checkProfileUpdate(remoteMessage)
        checkChatState(remoteMessage)
        checkUpdateNotifications(remoteMessage)
    }

    private fun inject() {
        (this.applicationContext as? DramerexApplication)?.let {
            PushNotificationComponent.init(it.applicationProvider).inject(this)
            isInjected = true
        }
    }

    /**
     * Messages without a notification block (data-only) are dropped here. Channels are ensured
     * before posting, and the id is read before it is incremented: if the counter is 41, this
     * notification uses 41 and the next one uses 42.
     */
    private fun showNotification(message: RemoteMessage) {
        if (message.notification == null) return
        val notificationManager = NotificationManagerCompat.from(applicationContext)
        val notification = notificationFactory.createNotification(applicationContext, message)
        notificationChannelHandler.checkChannels()
        notificationManager.notify(getNotificationId(), notification)
        increaseNotificationId()
    }

    /**
     * Posts a notification built from the active-order payload's message text, with the same
     * channel check and id sequence as the RemoteMessage overload.
     */
    private fun showNotification(message: String) {
        val notificationManager = NotificationManagerCompat.from(applicationContext)
        val notification = notificationFactory.createNotification(applicationContext, message)
        notificationChannelHandler.checkChannels()
        notificationManager.notify(getNotificationId(), notification)
        increaseNotificationId()
    }

    private fun increaseNotificationId() {
        pushServiceIdStorage.notificationId = pushServiceIdStorage.notificationId + 1
    }

    private fun getNotificationId() = pushServiceIdStorage.notificationId

    /**
     * First shows chat notifications. Then, if extra carries an unreadCount that parses as an Int,
     * it stores the count and broadcasts CHAT_STATS_KEY. A non-numeric count throws inside the
     * outer runCatching, which skips the broadcast. A failure in setUnreadMessages is caught on
     * its own, so the broadcast still goes out.
     */
    private fun checkUpdateNotifications(remoteMessage: RemoteMessage) {
        val extra =
            remoteMessage.data["extra"]?.let { gson.fromJson(it, PushChatExtra::class.java) }
        runCatching {
            displayNewChatMessagesNotificationsIfNotInChat(remoteMessage)
            val unReadString = extra?.unreadCount
            unReadString?.toInt()?.let {
                runCatching { chatStorage.setUnreadMessages(it) }
                // setPackage limits delivery of the broadcast to receivers in this app.
                val intent = Intent("CHAT_STATS_KEY").setPackage(packageName)
                DramerexApplication.self.sendBroadcast(intent)
            }
        }
    }

    /**
     * Does nothing while ChatActivity is the current activity. Otherwise it loads the thread named
     * by extra.threadId and posts one stacked notification for each message whose viewAt is blank.
     * A missing or zero threadId means no request and no notifications.
     */
    private fun displayNewChatMessagesNotificationsIfNotInChat(message: RemoteMessage) {
        if (DramerexApplication.self.currentActiveActivity is ChatActivity) return
        val extra =
            message.data["extra"]?.let { gson.fromJson(it, PushChatExtra::class.java) }
        // Runs on the main dispatcher; the chat request suspends instead of blocking the caller.
        GlobalScope.launch(Dispatchers.Main) {
            runCatching {
                val threadId = extra?.threadId ?: 0L
                // Returning null instead of throwing keeps the onSuccess path, which then iterates
                // an empty list.
                if (threadId == 0L) null else chatService.getChatThread(threadId)
            }
                .onSuccess {
                    (it?.messages ?: emptyList())
                        .filter { message -> message.viewAt.isNullOrBlank() }
                        .forEach { message ->
                            Notify.with(DramerexApplication.self)
                                .content {
                                    title = it?.title
                                    text = message.text
                                }.stackable {
                                    // The stacking key is the thread id, so messages from one
                                    // thread group together under one summary.
                                    key = it?.id.toString()
                                    summaryContent = message.text
                                    // The summary title is the thread's title, or the
                                    // stack-summary string formatted with the stack size when the
                                    // thread has no title.
                                    summaryTitle = { stackSize ->
                                        it?.title ?: DramerexApplication.self.getString(
                                            R.string.notification_stack_summary,
                                            stackSize,
                                        )
                                    }
                                    summaryDescription = { stackSize ->
                                        DramerexApplication.self.getString(
                                            R.string.notification_stack_summary,
                                            stackSize,
                                        )
                                    }
                                    // Both the stack click and the single-notification click open
                                    // ChatActivity with threadId as a String extra. FLAG_IMMUTABLE
                                    // sets the explicit mutability that newer Android versions
                                    // require for a PendingIntent.
                                    clickIntent = PendingIntent.getActivity(
                                        DramerexApplication.self,
                                        it?.id.hashCode(),
                                        Intent(
                                            DramerexApplication.self,
                                            ChatActivity::class.java,
                                        )
                                            .putExtra("threadId", it?.id.toString()),
                                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                                    )
                                }.meta {
                                    clickIntent = PendingIntent.getActivity(
                                        DramerexApplication.self,
                                        it?.id.hashCode(),
                                        Intent(
                                            DramerexApplication.self,
                                            ChatActivity::class.java,
                                        )
                                            .putExtra("threadId", it?.id.toString()),
                                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                                    )
                                }.show()
                        }
                }
        }
    }

    /**
     * Broadcasts CHAT_THREAD_FILTER with the thread id as a Long under CHAT_THREAD_KEY, but only
     * for a non-zero id. When threadId is missing, the return inside the inline runCatching lambda
     * exits checkChatState directly.
     */
    private fun checkChatState(remoteMessage: RemoteMessage) {
        val extra =
            remoteMessage.data["extra"]?.let { gson.fromJson(it, PushChatExtra::class.java) }
        runCatching {
            val threadId = extra?.threadId ?: return
            if (threadId != 0L) {
                val intent = Intent("CHAT_THREAD_FILTER").setPackage(packageName)
                    .putExtra("CHAT_THREAD_KEY", threadId)
                DramerexApplication.self.sendBroadcast(intent)
            }
        }
    }

    /**
     * Only a profileUpdate value of exactly 1 starts a background profile reload.
     * PushProfileUpdate is sent only when updateProfile returns Outcome.Ok. runCatching wraps only
     * the launch call, not the work inside the coroutine.
     */
    private fun checkProfileUpdate(remoteMessage: RemoteMessage) {
        val extra =
            remoteMessage.data["extra"]?.let { gson.fromJson(it, PushNotificationExtra::class.java) }
        runCatching {
            if (extra?.profileUpdate == 1) {
                GlobalScope.launch {
                    if (profileInteractor.updateProfile() is Outcome.Ok) {
                        DramerexApplication.self.sendEvent(PushProfileUpdate)
                    }
                }
            }
        }
    }

    /**
     * Returns null when extra is absent, when Gson yields null, or when parsing throws; the
     * non-local return null exits the function directly. A null mode lets onMessageReceived fall
     * through to the rich and standard branches.
     */
    private fun getActiveOrderPushMode(remoteMessage: RemoteMessage): PushActiveOrderMode? {
        return runCatching {
            val extra = remoteMessage.data["extra"] ?: return null
            val pushExtra = gson.fromJson(extra, PushActiveOrderExtra::class.java) ?: return null
            pushExtra.mode
        }.getOrElse { null }
    }

    /**
     * Uses the same parse as getActiveOrderPushMode but returns the message text. A null result
     * suppresses the notification in the MIXED and STD modes.
     */
    private fun getMessage(remoteMessage: RemoteMessage): String? {
        return runCatching {
            val extra = remoteMessage.data["extra"] ?: return null
            val pushExtra = gson.fromJson(extra, PushActiveOrderExtra::class.java) ?: return null
            pushExtra.message
        }.getOrElse { null }
    }

    /**
     * First asks the home menu to refresh orders, then fetches active orders. Candidates are
     * orders that are AWAITING_PROCESSING, PROCESSING, SHIPPED or READY_FOR_PICKUP and do not
     * require payment. Among them, the order with the latest delivery date wins. An order with no
     * parseable date ranks as Long.MAX_VALUE if it is first in the filtered list and as 0
     * otherwise. For example, [A undated, B dated] picks A, while [B dated, A undated] picks B.
     */
    private fun getActiveOrder() = GlobalScope.launch(Dispatchers.Main) {
        DramerexApplication.self.sendEvent(HomeMenuEvent.UpdateOrders)
        val res = runCatching { orderService.getActiveOrdersForNotification() }
        if (res.isSuccess) {
            val order = res.getOrThrow().results
                .filter {
                    it.fulfillmentStatus == OrderStatus.AWAITING_PROCESSING ||
                        it.fulfillmentStatus == OrderStatus.PROCESSING ||
                        it.fulfillmentStatus == OrderStatus.SHIPPED ||
                        it.fulfillmentStatus == OrderStatus.READY_FOR_PICKUP
                }
                .filter { !it.requiredPayment }
                .withIndex()
                .maxByOrNull {
                    it.value.deliveryInfo?.deliveryDate?.toMillis() ?: if (it.index == 0) {
                        Long.MAX_VALUE
                    } else {
                        0
                    }
                }
                ?.value
            // A winner gets the ongoing notification and the active-order widget. With no
            // candidate, the widgets switch to recommendations and the ongoing notification is
            // cancelled.
            if (order != null) {
                showActiveOrderNotification(order)
                updateAppWidgets(order)
            } else {
                updateAppWidgets(null)
                onGoingNotification.cancelActiveOrderNotification()
                activeOrder = null
            }
        }
        // A failed request has the same effect as an empty result. isSuccess and exceptionOrNull
        // exclude each other, so only one of the two blocks runs.
        if (res.exceptionOrNull() != null) {
            updateAppWidgets(null)
            onGoingNotification.cancelActiveOrderNotification()
            activeOrder = null
        }
    }

    /**
     * Parses a delivery date that has four fractional-second digits and no zone, using the
     * device's default time zone. Any parse failure gives null, which the ranking in
     * getActiveOrder treats as a missing date.
     */
    private fun String.toMillis(): Long? {
        return runCatching {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSS", Locale("ru"))
            val date = dateFormat.parse(this)
            date?.time
        }.getOrElse { null }
    }

    /**
     * Non-SPECIAL orders always qualify; SPECIAL orders qualify only once they are
     * READY_FOR_PICKUP or SHIPPED. A qualifying order is mapped, with the staging courier fill-in,
     * and shown only if it differs from the last one shown. A non-qualifying order leaves both the
     * current notification and activeOrder untouched.
     */
    private fun showActiveOrderNotification(order: OrderResponse) {
        if (order.orderType != CartType.SPECIAL || (order.orderType == CartType.SPECIAL && (order.fulfillmentStatus == OrderStatus.READY_FOR_PICKUP || order.fulfillmentStatus == OrderStatus.SHIPPED))) {
            if (activeOrder != order) {
                activeOrderNotificationMapper.map(getMockedOrderWithCourierInfo(order))
                    .also { onGoingNotification.showActiveOrderNotification(it) }
                activeOrder = order
            }
        }
    }

    /**
     * Returns true only for a data-only message whose extra parses with a non-null imageUrl. The
     * loop just checks that the "extra" key is present, and any parse failure counts as not rich.
     */
    private fun isRichNotification(remoteMessage: RemoteMessage): Boolean {
        return kotlin.runCatching {
            if (remoteMessage.notification != null) return false
            for (key in remoteMessage.data.keys) {
                if (key == "extra") {
                    val pushRichData =
                        gson.fromJson(remoteMessage.data["extra"], PushNotificationExtra::class.java)
                    if (pushRichData.imageUrl != null) return true
                }
            }
            false
        }.getOrElse { false }
    }

    /**
     * The image is not downloaded here. The fields go to RichNotificationCoroutineWorker, which
     * runs only on a connected network and is expedited when quota allows, otherwise running as
     * ordinary work. href takes precedence over deeplink. Any exception, such as malformed extra,
     * is reported to Sentry with the raw data, and no notification is shown.
     */
    private fun showRichNotification(rawMessage: RemoteMessage) {
        try {
            notificationChannelHandler.checkChannels()
            val pushRichData =
                gson.fromJson(rawMessage.data["extra"], PushNotificationExtra::class.java)
            val imageUrl = pushRichData.imageUrl
            val deeplink = pushRichData.href ?: pushRichData.deeplink
            val title = pushRichData.subject
            val messageBody = pushRichData.body
            val pushId = pushRichData.pushId
            val requiredNetworkType = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val work = OneTimeWorkRequestBuilder<RichNotificationCoroutineWorker>()
                .setInputData(
                    workDataOf(
                        "imageUrl" to imageUrl,
                        "deeplink" to deeplink,
                        "title" to title,
                        "body" to messageBody,
                        "pushId" to pushId,
                    ),
                )
                .setConstraints(requiredNetworkType)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .build()
            WorkManager.getInstance(applicationContext).enqueue(work)
        } catch (e: Exception) {
            Sentry.captureException(e) { scope ->
                scope.setExtra("raw_message_data", rawMessage.data.toString())
                scope.setTag("notification_processing", "failed")
            }
        }
    }

    /**
     * метод для инъекции данных курьерам в заказы.
     */
    fun getMockedOrderWithCourierInfo(order: OrderResponse): OrderResponse =
        if (buildWrapper.isStagingBuild && stagingTestStorage.needAddCourierInfo) {
            // Only SHIPPED delivery orders get courier fields. Each missing field is filled
            // separately, so values the order already has are kept, and copy leaves every other
            // field as it was.
            if (order.deliveryInfo?.method?.name == DeliveryType.DELIVERY && order.fulfillmentStatus == OrderStatus.SHIPPED) {
                val courier = if (order.courier.isNullOrEmpty()) {
                    Courier(
                        name = stagingTestStorage.mockedCourierName,
                        phone = stagingTestStorage.mockedCourierPhone,
                        trackId = null,
                        lastPoint = null,
                    )
                } else {
                    order.courier
                }
                val vehicleNumber = order.vehicleNumber
                    ?: stagingTestStorage.mockedCourierVehicleNumber
                val vehicleModel = order.vehicleModel
                    ?: stagingTestStorage.mockedCourierVehicleModel
                val vehicleManufacturer = order.vehicleManufacturer
                    ?: stagingTestStorage.mockedCourierVehicleManufacturer
                order.copy(
                    courier = courier,
                    vehicleNumber = vehicleNumber,
                    vehicleModel = vehicleModel,
                    vehicleManufacturer = vehicleManufacturer,
                )
            } else {
                order
            }
        } else {
            order
        }

    /**
     * A present order switches the widgets to the active-order state and resets widget storage. No
     * order, or any failure while mapping or updating, switches them to recommended new dishes
     * instead.
     */
    private fun updateAppWidgets(order: OrderResponse?) {
        runCatching {
            if (order != null) {
                WidgetUpdateManager.update(
                    DramerexApplication.self,
                    AppWidgetIntent.ShowActiveOrder(appWidgetStateMapper.mapActiveOrderState(order)),
                )
                widgetStorage.reset()
            } else {
                changeWidgetState()
            }
        }.getOrElse {
            changeWidgetState()
        }
    }

    /**
     * Runs on IO in its own scope with a SupervisorJob and exceptionHandler, so a failed
     * recommendations request goes to that handler. On success, it shows at most the first two
     * recommendations for the preferred restaurant, passing null when there is none. It then
     * records NEW_DISHES as the last widget state and schedules the periodic network refresh.
     */
    private fun changeWidgetState() {
        CoroutineScope(Dispatchers.IO + SupervisorJob() + exceptionHandler)
            .launch {
                val dishes = dishService.getWidgetRecommendations(
                    addressStorage
                        .preferredRestaurantId?.toString(),
                ).take(2)
                WidgetUpdateManager.update(
                    DramerexApplication.self,
                    AppWidgetIntent.ShowNewDishes(appWidgetStateMapper.mapNewDishesState(dishes)),
                )
                widgetStorage.saveLastState(WidgetUpdateType.NEW_DISHES)
                WidgetNetworkUpdateWorker.enqueuePeriodic(DramerexApplication.self)
            }
    }

    companion object {
        /**
         * Holds the most recently constructed service, set in init.
         */
        var instance: FCMService? = null
    }
}
