/*
 * Holds the app-wide orders state (unpaid, active, review, history and per-cart comments) and
 * keeps it fresh from OrderService. On construction it subscribes to the application event bus and
 * starts a once-a-second expiry watcher for unpaid orders. It also launches two IO loops: one
 * loads the first history page and then polls active orders, the other polls unpaid orders, each
 * every two minutes while the app is in the foreground. When a fetch changes the active or unpaid
 * list, it triggers a throttled history reload. The first active order is pushed to the
 * home-screen widget. History paging relies on nextHistoryPage and shouldLoadNextHistoryPage,
 * which refreshOrderHistory resets and loadNextHistoryPage advances.
 */
package ru.dramerex.android.v2.state

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong

import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import ru.dramerex.android.core.android.application.AppLifecycleListener
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.build.BuildWrapper
import ru.dramerex.android.core.auth.TokenStorage
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.settings.SettingStorage
import ru.dramerex.android.core.storage.staging.StagingTestStorage
import ru.dramerex.android.core.storage.widget.WidgetStorage
import ru.dramerex.android.service.dto.Courier
import ru.dramerex.android.service.dto.OrderReviewRequest
import ru.dramerex.android.service.dto.ReviewOrderResponse
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.service.dto.order.create.isNullOrEmpty
import ru.dramerex.android.v2.core.state.DramerexError
import ru.dramerex.android.v2.core.state.DramerexExpectedError
import ru.dramerex.android.v2.core.state.Cubit
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderMapper
import ru.dramerex.android.v2.feature.home.menu.event.HomeMenuEvent
import ru.dramerex.android.v2.feature.order.OrderStatus
import ru.dramerex.android.v2.feature.order.history.OrderHistoryItemModelMapper
import ru.dramerex.android.v2.feature.widget.AppWidgetIntent
import ru.dramerex.android.v2.feature.widget.AppWidgetStateMapper
import ru.dramerex.android.v2.feature.widget.WidgetUpdateManager
import ru.dramerex.android.v2.service.OrderService

/**
 * Marked as one instance per injector, so the polling loops in init run once and every screen
 * reads the same OrdersState.
 */
@Singleton
class OrdersInteractor(
    private val tokenStorage: TokenStorage,
    private val orderService: OrderService,
    private val settings: SettingStorage,
    private val activeOrderMapper: ActiveOrderMapper,
    private val stagingTestStorage: StagingTestStorage,
    private val buildWrapper: BuildWrapper,
    private val orderHistoryMapper: OrderHistoryItemModelMapper,
    private val appWidgetStateMapper: AppWidgetStateMapper,
    private  val widgetStorage: WidgetStorage
) : Cubit<OrdersState>(OrdersState(), true) {

    /**
     * Both suspend refreshers check this first and return without touching state or their
     * timestamps when no token is available.
     */
    val isAuthorized get() = tokenStorage.isTokenAvailable()

    /**
     * Stamping the current time makes the matching polling loop wait a full interval from now
     * before its next fetch.
     */
    private fun resetLastActiveOrdersUpdateRunTime() {
        lastActiveOrdersUpdateRunTime.set(System.currentTimeMillis())
    }

    private fun resetUnpaidActiveOrdersUpdateRunTime() {
        lastUnpaidOrdersUpdateRunTime.set(System.currentTimeMillis())
    }

    /**
     * 120000 ms is two minutes. It is shared as the interval of both polling loops and as the
     * minimum gap between review-order requests.
     */
    private val delay = 120000L
    /**
     * Atomic because it is written from the IO loop and from coroutines started by
     * updateActiveOrders. Starting at construction time means the first poll comes two minutes
     * after creation, not at once.
     */
    private val lastActiveOrdersUpdateRunTime = AtomicLong(System.currentTimeMillis())
    private val lastUnpaidOrdersUpdateRunTime = AtomicLong(System.currentTimeMillis())
    /**
     * One-based page to request next: a successful refreshOrderHistory sets it to 2, and each
     * successful page load increments it.
     */
    private var nextHistoryPage = 1
    /**
     * Becomes false once the server returns a page whose next is null, after which
     * loadNextHistoryPage makes no request.
     */
    private var shouldLoadNextHistoryPage = true
    private val historyMutex = Mutex()

    /**
     * Zero lets the next updateReviewOrders pass its two-minute throttle; updateOrders and
     * forceUpdateReviewOrders reset it to zero for that reason.
     */
    private var lastReviewOrdersRequestTime: Long = 0L

    /**
     * Together with refreshIntervalMillis, this makes updateOrdersInHistory drop calls within one
     * second of the last accepted one. As a result, unpaid and active fetches finishing together
     * cause only one history reload.
     */
    private var lastRefreshingHistoryTime: Long = 0L
    private val refreshIntervalMillis = 1000

    init {
        // Registers this instance with the event bus so onUpdateOrdersEventReceived is delivered;
        // onDispose undoes it.
        DramerexApplication.self.subscribe(this)
        checkUnpaidOrders()

        // For example, if the last run was stamped at t=0 and the loop checks at t=30000, timeDiff
        // is 30000, so it sleeps 90000 ms and then fetches. No fetch is made while the app is in
        // the background.
        cubitScope.launch(Dispatchers.IO) {
            refreshOrderHistory()
            while (true) {
                if (AppLifecycleListener.isAppInForeground) {
                    val timeDiff = System.currentTimeMillis() - lastActiveOrdersUpdateRunTime.get()
                    if (timeDiff >= delay) {
                        updateActiveOrdersSuspendable()
                        // Stamped again after the fetch so the interval counts from its end. This
                        // also covers the unauthorized case, where updateActiveOrdersSuspendable
                        // returns without stamping.
                        resetLastActiveOrdersUpdateRunTime()
                    } else {
                        delay(delay - timeDiff)
                    }
                } else {
                    // Waits a second between checks while the app is in the background.
                    delay(1000)
                }
            }
        }
        // Same timing scheme as the first loop but for unpaid orders, with no initial history
        // load.
        cubitScope.launch(Dispatchers.IO) {
            while (true) {
                if (AppLifecycleListener.isAppInForeground) {
                    val timeDiff =
                        System.currentTimeMillis() - lastUnpaidOrdersUpdateRunTime.get()
                    if (timeDiff >= delay) {
                        updateUnpaidOrdersSuspendable()
                        resetUnpaidActiveOrdersUpdateRunTime()
                    } else {
                        delay(delay - timeDiff)
                    }
                } else {
                    // Waits a second between checks while the app is in the background.
                    delay(1000)
                }
            }
        }
    }

    override fun onDispose() {
        super.onDispose()
        DramerexApplication.self.unsubscribe(this)
    }

    /**
     * Delivered on the main thread. Unlike updateOrders, it leaves the review throttle in place,
     * so review orders may not be refetched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateOrdersEventReceived(event: HomeMenuEvent.UpdateOrders) {
        updateUnpaidOrders()
        updateActiveOrders()
        updateReviewOrders()
    }

    /**
     * Failures are swallowed by runCatching and leave the unpaid list unchanged. Only orders that
     * require payment and have a deadline are kept, and they are forced to AWAITING_PAYMENT so
     * checkUnpaidOrders recognises them.
     */
    private suspend fun updateUnpaidOrdersSuspendable() {
        if (!isAuthorized) return
        resetUnpaidActiveOrdersUpdateRunTime()
        runCatching {
            orderService.getUnpaidOrders()
        }.onSuccess { response ->
            val mappedResponse =
                response.results.filter { it.requiredPayment && it.paymentDeadline != null }
                    .map { it.copy(status = OrderStatus.AWAITING_PAYMENT) }

            // Compared before the update so history is reloaded only when the unpaid list actually
            // changed.
            if (state.unpaidOrders != mappedResponse) updateOrdersInHistory()

            update { state ->
                state.copy(unpaidOrders = mappedResponse)
            }
        }
    }

    fun updateUnpaidOrders() {
        cubitScope.launch {
            updateUnpaidOrdersSuspendable()
        }
    }

    /**
     * Every second, any awaiting order whose deadline has passed is published as cancelledOrder
     * and a refetch is started. Until the refetch drops that order, the same order is published
     * again on each tick; the UI clears it with clearCancelledOrder.
     */
    private fun checkUnpaidOrders() = cubitScope.launch {
        while (true) {
            for (order in state.unpaidOrders) {
                val deadline = order.paymentDeadline
                if (order.status == OrderStatus.AWAITING_PAYMENT && deadline != null) {
                    if (getRemainingTime(deadline) < 0) {
                        update { state -> state.copy(cancelledOrder = order) }
                        updateUnpaidOrders()
                    }
                }
            }
            delay(1000)
        }
    }

    /**
     * Negative once the deadline has passed: a deadline of 10:00:05 checked at 10:00:06 gives
     * -1000.
     */
    private fun getRemainingTime(paymentDeadline: Date): Long {
        val currentTime = Calendar.getInstance().time
        return paymentDeadline.time - currentTime.time
    }

    fun updateOrders() {
        // Clearing the review timestamp makes this call always send a review request, unlike the
        // event handler.
        lastReviewOrdersRequestTime = 0L
        updateUnpaidOrders()
        updateActiveOrders()
        updateReviewOrders()
    }

    fun clearCancelledOrder() {
        update { state -> state.copy(cancelledOrder = null) }
    }

    /**
     * Fetched orders are filtered first and then passed through the staging courier fill. The
     * widget receives the first result, or nothing when the list is empty.
     */
    private suspend fun updateActiveOrdersSuspendable() {
        if (!isAuthorized) return
        resetLastActiveOrdersUpdateRunTime()

        runCatching {
            orderService.getActiveOrders()
        }.onSuccess { response ->
            val mockedOrdersWithCourierInfo = getMockedOrdersWithCourierInfo(filterActiveOrders(response.results))

            if (state.activeOrders != mockedOrdersWithCourierInfo) updateOrdersInHistory()

            update { state -> state.copy(activeOrders = mockedOrdersWithCourierInfo) }
            updateWidgets(mockedOrdersWithCourierInfo.firstOrNull())
        }
    }

    fun updateActiveOrders() {
        cubitScope.launch {
            updateActiveOrdersSuspendable()
        }
    }

    /**
     * Keeps paid orders only, and hides SPECIAL orders while their delivery is more than
     * specialMenuOrderMaxHours away. With 3 hours and delivery at 18:00, an order is hidden at
     * 14:00 (14:00 < 15:00) and shown at 15:30. Orders without a delivery date are kept. Any
     * exception, such as an unparseable date, returns the input list unfiltered.
     */
    private fun filterActiveOrders(orders: List<OrderResponse>): List<OrderResponse> {
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSS", Locale.getDefault())
            orders.filter { it.isPaid == true }
                .filter {
                    val hours = settings.specialMenuOrderMaxHours
                    val hoursInMillis = hours * 3600000
                    val currentTime = Date().time
                    val deliveryTime = it.deliveryInfo?.deliveryDate?.let { date -> sdf.parse(date)?.time }
                    !(it.orderType == CartType.SPECIAL
                            && deliveryTime != null
                            && currentTime < deliveryTime - hoursInMillis)
                }
        } catch (ex: Exception) {
            orders
        }
    }

    /**
     * Copies the existing info for this cart with the new comment, or creates a fresh
     * CreatedOrderInfo. The map is copied so the state receives a new value.
     */
    fun saveCreatedOrderComment(cartType: CartType, comment: String) {
        val orders = getCreatedOrderInfo(cartType)?.copy(comment = comment)
            ?: CreatedOrderInfo(comment)
        val mutableMap = state.createdOrdersInfo.toMutableMap()
        mutableMap[cartType] = orders
        update { state -> state.copy(createdOrdersInfo = mutableMap) }
    }

    fun clearCreatedOrderInfo(cartType: CartType) {
        val mutableMap = state.createdOrdersInfo.toMutableMap()
        mutableMap.remove(cartType)
        update { state -> state.copy(createdOrdersInfo = mutableMap) }
    }

    fun getCreatedOrderInfo(cartType: CartType) = state.createdOrdersInfo[cartType]

    /**
     * The throttle is checked and stamped on IO before the request. A failed request therefore
     * still blocks retries for two minutes unless the timestamp is reset.
     */
    fun updateReviewOrders() {
        cubitScope.launch(Dispatchers.IO) {
            val now = System.currentTimeMillis()
            if (now - lastReviewOrdersRequestTime < delay) return@launch
            lastReviewOrdersRequestTime = now

            runCatching {
                orderService.getReviewOrders()
            }.onSuccess { res ->
                // Выполнить маппинг в фоновом потоке
                withContext(Dispatchers.Default) {
                    // The result of buildOrdersForRate replaces itemsForRate wholesale, discarding
                    // any local removals made by removeRatedOrder.
                    update {
                        it.copy(
                            ordersForRate = res,
                            itemsForRate = buildOrdersForRate(res)
                        )
                    }
                }
            }
        }
    }

    fun forceUpdateReviewOrders() {
        lastReviewOrdersRequestTime = 0L
        updateReviewOrders()
    }

    /**
     * runCatching is inline, so the return on a missing order exits this method and leaves state
     * untouched. Otherwise the first matching item is removed from a copied list.
     */
    fun removeRatedOrder(orderNumber: Long) {
        runCatching {
            val order = state.itemsForRate.find { it.orderNumber == orderNumber } ?: return
            val itemsForRate = state.itemsForRate.toMutableList().apply { remove(order) }
            update { state -> state.copy(itemsForRate = itemsForRate) }
        }
    }

    fun buildOrdersForRate(orders: List<ReviewOrderResponse>): List<ActiveOrderItemModel> {
        return orders.map { activeOrderMapper.mapReviewOrder(it) }
    }

    /**
     * Applied only on staging builds with needAddCourierInfo set. It then touches only shipped
     * delivery orders, filling an empty courier and any null vehicle fields from
     * stagingTestStorage while keeping values the server sent.
     */
    fun getMockedOrdersWithCourierInfo(orders: List<OrderResponse>): List<OrderResponse> {
        return if (buildWrapper.isStagingBuild && stagingTestStorage.needAddCourierInfo) {
            orders.map { order ->
                if (order.deliveryInfo?.method?.name == DeliveryType.DELIVERY
                    && order.fulfillmentStatus == OrderStatus.SHIPPED) {
                    val courier =
                        if (order.courier.isNullOrEmpty())
                            Courier(stagingTestStorage.mockedCourierName, stagingTestStorage.mockedCourierPhone, null, null)
                        else order.courier

                    order.copy(
                        courier = courier,
                        vehicleNumber = order.vehicleNumber ?: stagingTestStorage.mockedCourierVehicleNumber,
                        vehicleModel = order.vehicleModel ?: stagingTestStorage.mockedCourierVehicleModel,
                        vehicleManufacturer = order.vehicleManufacturer ?: stagingTestStorage.mockedCourierVehicleManufacturer
                    )
                } else {
                    order
                }
            }
        } else {
            orders
        }
    }

    /**
     * Resets every list and map, including history, but leaves the paging counters and throttling
     * timestamps as they are.
     */
    fun clearState() {
        update { state ->
            state.copy(
                unpaidOrders = emptyList(),
                activeOrders = emptyList(),
                cancelledOrder = null,
                createdOrdersInfo = emptyMap(),
                ordersForRate = emptyList(),
                itemsForRate = emptyList(),
                orderHistory = emptyList(),
                orderHistoryItems = emptyList()
            )
        }
        updateWidgets(null)
    }

    /**
     * onOrderRated runs only after the server accepts the rating and the order has been removed
     * from itemsForRate.
     */
    fun rateOrder(orderNumber: Long, request: OrderReviewRequest, onOrderRated: () -> Unit) {
        cubitScope.launch {
            runCatching {
                orderService.rateOrder(orderNumber.toString(), request)
            }.onSuccess {
                removeRatedOrder(orderNumber)
                onOrderRated()
            }
        }
    }

    fun updateOrdersInHistory() {
        val now = System.currentTimeMillis()
        if (now - lastRefreshingHistoryTime < refreshIntervalMillis) return
        lastRefreshingHistoryTime = now
        cubitScope.launch {
            refreshOrderHistory()
        }
    }

    /**
     * Resets paging to page 1 and replaces both history lists rather than appending. On failure
     * the exception is wrapped in DramerexExpectedError, and shouldLoadNextHistoryPage keeps
     * its previous value.
     */
    suspend fun refreshOrderHistory(): Outcome<Unit, DramerexError> {
        return historyMutex.withLock {
            runCatching {
                val historyResponse = orderService.getOrderHistory(1)
                val orderHistoryItems = historyResponse.results.map {
                    orderHistoryMapper.map(it)
                }
                update { state ->
                    state.copy(orderHistory = historyResponse.results, orderHistoryItems = orderHistoryItems)
                }
                nextHistoryPage = 2
                shouldLoadNextHistoryPage = historyResponse.next != null
            }.fold(
                onSuccess = { Outcome.Ok(Unit) },
                onFailure = { exception -> Outcome.Error(DramerexExpectedError(exception)) }
            )
        }
    }

    /**
     * Appends the next page to both history lists, mapping on Default. It returns Ok without a
     * request once the last page has been reached. Since init loads page 1, the first call here
     * normally asks for page 2.
     */
    suspend fun loadNextHistoryPage(): Outcome<Unit, DramerexError> {
        return historyMutex.withLock {
            if (!shouldLoadNextHistoryPage) {
                return Outcome.Ok(Unit)
            }
            runCatching {
                val historyResponse = orderService.getOrderHistory(nextHistoryPage)
                val newItems = withContext(Dispatchers.Default) {
                    historyResponse.results.map { orderHistoryMapper.map(it) }
                }
                update { state ->
                    state.copy(
                        orderHistory = state.orderHistory + historyResponse.results,
                        orderHistoryItems = state.orderHistoryItems + newItems
                    )
                }
                nextHistoryPage++
                shouldLoadNextHistoryPage = historyResponse.next != null
            }.fold(
                onSuccess = { Outcome.Ok(Unit) },
                onFailure = { exception -> Outcome.Error(DramerexExpectedError(exception)) }
            )
        }
    }

    /**
     * A successful delete bypasses the review throttle so the list reflects the removal right
     * away.
     */
    fun deleteReviewOrder(orderId: String) {
        cubitScope.launch {
            runCatching {
                orderService.deleteReviewOrder(orderId)
            }.onSuccess {
                forceUpdateReviewOrders()
            }
        }
    }

    /**
     * Maps the order to widget state, asks WidgetUpdateManager to show it, then calls
     * widgetStorage.reset(); with a null order nothing happens.
     */
    private fun updateWidgets(order: OrderResponse?) {
        order?.let {
            val state = appWidgetStateMapper.mapActiveOrderState(order)
            WidgetUpdateManager.update(
                DramerexApplication.self,
                AppWidgetIntent.ShowActiveOrder(state)
            )
            widgetStorage.reset()
        }
    }
}
