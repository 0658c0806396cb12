/*
 * Drives the table-ordering screen, where a guest builds a cart tied to a restaurant table. On
 * start it sets the title, looks up the restaurant in stored addresses, then creates an ON_TABLE
 * cart and loads it. Every cart the server returns, whether from the first load, a
 * plus/minus/trash tap or a comment edit, goes through onCartReceived. A non-empty cart then gets
 * a pre-check that supplies prices and item availability; an empty cart instead shows the table's
 * last order. The shared state is lastCart, cartItemsMap, preCheckResponse and orderNumber, all
 * updated from coroutines on the main dispatcher.
 */
package ru.dramerex.android.feature.tableorder.order.presenter

import java.text.SimpleDateFormat
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import retrofit2.HttpException
import ru.dramerex.android.R
import ru.dramerex.android.core.analytics.AppSection
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter
import ru.dramerex.android.core.errorhandler.ErrorHandler
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.qr.TableOrderData
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.cart.comment.di.CartDishCommentModel
import ru.dramerex.android.feature.cart.comment.events.CartDishCommentEvent
import ru.dramerex.android.feature.cart.mapper.CartItemModelMapper
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.feature.cart.service.dto.UpdateCartItemResponse
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter
import ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper.DishUrlMapper
import ru.dramerex.android.feature.tableorder.order.recyclerview.DishImageModel
import ru.dramerex.android.feature.tableorder.order.router.TableOrderRouter
import ru.dramerex.android.feature.tableorder.order.view.TableOrderView
import ru.dramerex.android.service.dto.Cart
import ru.dramerex.android.service.dto.CartItemResponse
import ru.dramerex.android.service.dto.OrderHistoryPaginationResponse
import ru.dramerex.android.service.dto.RepeatOrderRequest
import ru.dramerex.android.service.dto.Restaurant
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.v2.core.analytics.AnalyticsActions
import ru.dramerex.android.v2.core.analytics.AnalyticsItemCategoryStringBuilder
import ru.dramerex.android.v2.core.state.DramerexExpectedError
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.PreCheckUseCase
import ru.dramerex.android.v2.feature.order.OrderStatus
import ru.dramerex.android.v2.feature.order.create.CreateOrderModel
import ru.dramerex.android.v2.service.OrderService

class TableOrderPresenter @Inject constructor(
    private val cartItemModelMapper: CartItemModelMapper,
    private val priceFormatter: PriceFormatter,
    private val addressStorage: AddressStorage,
    private val model: TableOrderData,
    private val dishUrlMapper: DishUrlMapper,
    private val resourcesWrapper: ResourcesWrapper,
    private val orderService: OrderService,
    private val cartUseCase: CartUseCase,
    private val preCheckUseCase: PreCheckUseCase,
    private val analytics: AnalyticsActions,
    private val analyticsItemCategoryStringBuilder: AnalyticsItemCategoryStringBuilder
) : BaseRoutingPresenter<TableOrderView, TableOrderRouter>() {

    /**
     * Created on first use rather than at construction. Cart, history and repeat-order failures go
     * through this dialog handler, while pre-check failures use softDialogErrorHandler instead.
     */
    private val errorHandler: ErrorHandler by lazy {
        errorHandlerFactory.createDialogErrorHandler(contextWrapper, null, false)
    }

    /**
     * The Main dispatcher keeps every view call on the UI thread. SupervisorJob means a failing
     * child coroutine does not cancel the scope or its siblings. The exception handler only prints
     * uncaught throwables.
     */
    private val coroutineScope = CoroutineScope(
        context = Dispatchers.Main +
            SupervisorJob() +
            CoroutineExceptionHandler { _, th -> th.printStackTrace() }
    )

    /**
     * Assigned only in updateState. If the restaurant id is not in the stored list, this stays
     * uninitialized.
     */
    lateinit var restaurant: Restaurant
    /**
     * The most recent server cart. It is the source for getCartItemsMap and for the comment text
     * shown in onCommentViewClicked.
     */
    private var lastCart: Cart? = null
    /**
     * Stays null until the first successful pre-check. While it is null, onPayClicked does nothing
     * and getLeftDish returns null.
     */
    private var preCheckResponse: PreCheckResponse? = null
    /**
     * Never reassigned in this class, so CreateOrderModel always receives 0 bonuses from here.
     */
    private var loyaltyAmount: Int = 0
    /**
     * Parsed with toInt, so a non-numeric restaurantId in the model throws NumberFormatException
     * when the presenter is constructed.
     */
    var restaurantId: Int = model.restaurantId.toInt()

    private val table = model.tableId.toInt()
    private val tableString = model.tableString
    /**
     * Maps cart item id to item. It is rebuilt from the latest cart before lookups, so taps
     * resolve against current counts.
     */
    private val cartItemsMap: HashMap<String, CartItemResponse> = hashMapOf()

    /**
     * Empty until the last order's details load. repeatOrder sends whatever value is held here at
     * the time.
     */
    private var orderNumber: String = ""

    /**
     * Makes the open-cart analytics event fire only for the first cart received, not for every
     * later refresh.
     */
    private var isFirstLoadCart: Boolean = true

    /**
     * Calls run in order: title, then restaurant lookup, then cart creation. The lookup writes the
     * table restaurant and table number to AddressStorage before the cart request starts.
     */
    override fun onStart() {
        super.onStart()

        view.setTitleTableNumber(table.toString())
        getRestaurant(restaurantId.toString())
        createTableCart(restaurantId = restaurantId, tableId = table, tableString = tableString)
    }

    override fun onDestroy() {
        coroutineScope.coroutineContext.cancelChildren()
        super.onDestroy()
    }

    //create
    private fun createTableCart(restaurantId: Int, tableId: Int, tableString: String) {
        // Progress shown here stays visible through the follow-up loadCart and is hidden only when
        // that load finishes, or right here on failure.
        coroutineScope.launch {
            view.showProgress()
            when (
                val result = cartUseCase.createCart(
                    cartType = CartType.ON_TABLE,
                    restaurantId = restaurantId,
                    table = tableId,
                    tableString = tableString
                )
            ) {
                is Outcome.Ok -> loadCart()

                is Outcome.Error -> {
                    view.hideProgress()
                    errorHandler.handleError((result.error as DramerexExpectedError).exception)
                }
            }
        }
    }

    /**
     * Fetches the cart by table id only. It relies on createTableCart having created it first.
     */
    private fun loadCart() {
        coroutineScope.launch {
            when (
                val result = cartUseCase.getTableCart(table = table)
            ) {
                is Outcome.Ok -> {
                    view.hideProgress()
                    onCartReceived(result.value)
                }

                is Outcome.Error -> {
                    view.hideProgress()
                    errorHandler.handleError((result.error as DramerexExpectedError).exception)
                }
            }
        }
    }

    /**
     * The single point every cart response passes through. It stores the cart, emits the one-time
     * open event, then picks the empty or filled layout.
     */
    private fun onCartReceived(cart: Cart) {
        lastCart = cart

        if (isFirstLoadCart) {
            trackOpenCart(cart)
            isFirstLoadCart = false
        }
        // A null item list gives null, not 0, so it takes the else branch. There the pre-check
        // runs and the mapper receives an empty list.
        if (cart.items?.size == 0) {
            view.showNoItemLayout()
            // History is loaded only for an empty cart, to show the table's last order as
            // something to repeat.
            getTableOrderHistory()
        } else {
            view.showItemsLayout()

            coroutineScope.launch {
                view.showProgress()
                when (
                    val precheckRequest = preCheckUseCase.getPreCheck(
                        deliveryType = DeliveryType.ON_TABLE,
                        restaurantId = restaurantId,
                        cartType = CartType.ON_TABLE
                    )
                ) {
                    is Outcome.Ok -> {
                        view.hideProgress()
                        onPreCheckLoaded(cart, precheckRequest.value)
                    }

                    is Outcome.Error -> {
                        // Only expected errors reach the soft handler. Any other error just hides
                        // progress and leaves the previous list and price showing.
                        view.hideProgress()
                        (precheckRequest.error as? DramerexExpectedError)?.let {
                            softDialogErrorHandler.handleError(it.exception)
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps the pre-check for getLeftDish and onPayClicked, and rebuilds cartItemsMap from the
     * cart it priced.
     */
    private fun onPreCheckLoaded(cart: Cart, preCheckResponse: PreCheckResponse) {
        this.preCheckResponse = preCheckResponse
        cartItemsMap.clear()

        cart.items?.forEach { item ->
            cartItemsMap[item.id] = item
        }

        view.populateList(
            items = cartItemModelMapper.map(
                items = cart.items ?: emptyList(),
                preCheck = preCheckResponse
            ),
        )

        // The price shown is the pre-check's discounted amount, not the cart's own amount.
        val orderPrice = preCheckResponse.amountWithDiscount
        val priceFormatted = priceFormatter.format(orderPrice)
        view.setPriceText(priceFormatted)

        // button activate
        val isEnabled = preCheckResponse.itemsAvailable.all { it.available } &&
            preCheckResponse.itemsAvailable.isNotEmpty()

        view.setButtonActivated(isEnabled)
    }

    /**
     * The argument is compared with each stored restaurant's pk after toInt. If nothing matches
     * and the screen was not opened from a deeplink, nothing happens.
     */
    private fun getRestaurant(orderId: String) {
        val restaurant = addressStorage.restaurantsList.find { it.pk == orderId.toInt() }

        if (restaurant != null) {
            updateState(restaurant)
        } else {
            if (model.isFromDeeplink) {
                router.dismissDialog()
            }
        }
    }

    private fun updateState(restaurant: Restaurant) {
        this.restaurant = restaurant
        setOnTableRestaurant()
    }

    fun selectDishClicked() {
        router.tableMenuShow()
    }

    fun cancelClicked() {
        router.dismissDialog()
    }

    /**
     * Rebuilds the map from lastCart so click handlers never act on counts from an older response.
     */
    private fun getCartItemsMap() {
        cartItemsMap.clear()
        lastCart?.items?.forEach {
            cartItemsMap[it.id] = it
        }
    }

    /**
     * Asks the server for count minus one, unless the pre-check says fewer are left. Example:
     * count 5 with left 3 sends 3. Count 2 with left 3 sends 1. Count 1 with no pre-check data
     * sends 0.
     */
    fun onMinusButtonClicked(id: String) {
        getCartItemsMap()

        val item = cartItemsMap[id] ?: return
        val leftDish = getLeftDish(id)

        // Removal is tracked before the request, so it is recorded even if the update then fails.
        trackRemoveFromCart(item)

        coroutineScope.launch {
            view.showProgress()
            when (
                val result = cartUseCase.updateCart(
                    cartType = CartType.ON_TABLE,
                    response = UpdateCartItemResponse(
                        item.id,
                        leftDish ?: (item.count - 1),
                        null
                    )
                )
            ) {
                is Outcome.Ok -> {
                    view.hideProgress()
                    onCartReceived(result.value)
                }

                is Outcome.Error -> {
                    view.hideProgress()
                    errorHandler.handleError((result.error as DramerexExpectedError).exception)
                }
            }
        }
    }

    /**
     * Sends count plus one. Unlike minus, analytics are sent only after the outcome is known:
     * add-to-cart on success, try-add on error.
     */
    fun onPlusButtonClicked(id: String) {
        getCartItemsMap()
        val item = cartItemsMap[id] ?: return

        coroutineScope.launch {
            view.showProgress()
            when (
                val result = cartUseCase.updateCart(
                    cartType = CartType.ON_TABLE,
                    response = UpdateCartItemResponse(
                        item.id,
                        item.count + 1,
                        null
                    )
                )
            ) {
                is Outcome.Ok -> {
                    view.hideProgress()
                    trackAddToCart(item)
                    onCartReceived(result.value)
                }

                is Outcome.Error -> {
                    view.hideProgress()

                    // Errors that are not expected ones, or that carry no exception, show no
                    // dialog and send no try-add event.
                    val error = (result.error as? DramerexExpectedError) ?: return@launch
                    val e = error.exception ?: return@launch
                    errorHandler.handleError(e)
                    trackTryAddToCart(item, throwable = e)
                }
            }
        }
    }

    /**
     * Count 0 removes the line entirely, and removal is tracked with the full current count rather
     * than 1.
     */
    fun onTrashButtonClicked(id: String) {
        getCartItemsMap()

        val item = cartItemsMap[id] ?: return
        trackRemoveFromCart(item, item.count)

        coroutineScope.launch {
            view.showProgress()
            when (
                val result = cartUseCase.updateCart(
                    cartType = CartType.ON_TABLE,
                    response = UpdateCartItemResponse(
                        item.id,
                        0,
                        null
                    )
                )
            ) {
                is Outcome.Ok -> {
                    view.hideProgress()
                    onCartReceived(result.value)
                }

                is Outcome.Error -> {
                    view.hideProgress()
                    errorHandler.handleError((result.error as DramerexExpectedError).exception)
                }
            }
        }
    }

    fun onOtherTableClicked() {
        router.qrTableShow()
    }

    /**
     * Pay needs a loaded pre-check. The order screen receives that pre-check as it was, together
     * with the ON_TABLE cart type.
     */
    fun onPayClicked() {
        val preCheckResponse = preCheckResponse ?: return
        val model = CreateOrderModel(
            cartType = CartType.ON_TABLE,
            loyaltyAmount = loyaltyAmount,
            preCheck = preCheckResponse
        )
        router.showOrderScreen(model)
    }

    private fun setOnTableRestaurant() {
        addressStorage.onTableRestaurant = restaurant
        addressStorage.tableNumber = table
    }

    /**
     * The finally block hides progress whether the history call succeeds or throws.
     */
    private fun getTableOrderHistory() {
        coroutineScope.launch {
            try {
                view.showProgress()
                val orderResponse = orderService.getTableOrderHistory()
                onHistoryLoaded(orderResponse)
            } catch (th: Throwable) {
                errorHandler.handleError(th)
            } finally {
                view.hideProgress()
            }
        }
    }

    /**
     * An empty history leaves the last-order layout hidden. Otherwise only the first result's
     * details are fetched.
     */
    private fun onHistoryLoaded(orderResponse: OrderHistoryPaginationResponse) {
        if (orderResponse.results.isEmpty()) return

        // This is a separate coroutine, so the caller's finally hides progress before this one
        // shows it again.
        coroutineScope.launch {
            try {
                view.showProgress()

                val order = orderResponse.results[0]
                val order2 = orderService.getOrderDetails(order.pk.toString())
                onOrderDetailsLoaded(order2)
            } catch (th: Throwable) {
                errorHandler.handleError(th)
            } finally {
                view.hideProgress()
            }
        }
    }

    /**
     * Also stores the order number that repeatOrder later sends. The status falls back to UNKNOWN
     * when the server gives none.
     */
    private fun onOrderDetailsLoaded(orderResponse: OrderResponse) {
        orderNumber = orderResponse.orderNumber.toString()

        view.setLastTableOrderLayoutVisible()
        val items = orderResponse.items

        val title = resourcesWrapper.getString(R.string.table_order_last_order_type)
        val status = (orderResponse.fulfillmentStatus ?: OrderStatus.UNKNOWN)

        // The subtitle is the localized status name, a space, and the reformatted creation date.
        // An unparsable date leaves a trailing space.
        val subtitle = resourcesWrapper.getString(status.nameStringId) + " " +
            reformatDate(orderResponse.created)

        view.setTitleLastTableOrderView(title, subtitle)
        view.populateLastTableOrderView(dishImage = map(items))
    }

    /**
     * Items without a dish are dropped, so the image strip can be shorter than the order's item
     * list.
     */
    fun map(items: List<CartItemResponse>): List<DishImageModel> = items.mapNotNull {
        val dish = it.dish ?: return@mapNotNull null
        DishImageModel(imageUrl = dishUrlMapper.map(dish))
    }

    /**
     * Only the part before "T" is parsed, as yyyy-MM-dd, and it is printed as dd.MM.yyyy. Any
     * parse failure yields an empty string instead of throwing.
     */
    private fun reformatDate(date: String): String {
        return try {
            val datePart = date.split("T").first()
            val inputFormat = SimpleDateFormat("yyyy-MM-dd")
            val outputFormat = SimpleDateFormat("dd.MM.yyyy")
            outputFormat.format(inputFormat.parse(datePart)) // date в формате ISO

        } catch (_: Exception) {
            ""
        }
    }

    /**
     * On success the table cart is created and loaded again, which routes the repeated items back
     * through onCartReceived.
     */
    fun repeatOrder() {
        coroutineScope.launch {
            try {
                view.showProgress()
                orderService.repeatOrder(RepeatOrderRequest(orderNumber))
                onOrderRepeated()
            } catch (th: Throwable) {
                errorHandler.handleError(th)
            } finally {
                view.hideProgress()
            }
        }
    }

    private fun onOrderRepeated() {
        createTableCart(restaurantId = restaurantId, tableId = table, tableString = tableString)
    }

    fun allOrdersClicked() {
        router.showOrdersHistoryScreen()
    }

    //region comment
    fun onNewCommentButtonClicked(id: String) {
        // A new comment starts with empty text; existing text is looked up only in
        // onCommentViewClicked.
        val model = CartDishCommentModel(id, "")
        router.showCommentBottomsheet(model)
    }

    fun onCommentViewClicked(id: String) {
        val item = lastCart?.items?.find { it.id == id }
        // A missing item or a null comment both open the sheet with empty text.
        val text = item?.comment ?: ""

        val model = CartDishCommentModel(id, text)
        router.showCommentBottomsheet(model)
    }

    /**
     * Uses cartItemsMap without rebuilding it, so an id absent from the last built map is ignored.
     * The count is sent as null so only the comment changes, and no progress is shown.
     */
    fun onDishCommentEventReceived(event: CartDishCommentEvent) {
        val item = cartItemsMap[event.cartItemId] ?: return

        coroutineScope.launch {
            when (
                val result = cartUseCase.updateCart(
                    cartType = CartType.ON_TABLE,
                    response = UpdateCartItemResponse(
                        item.id,
                        null,
                        event.comment
                    )
                )
            ) {
                is Outcome.Ok -> {
                    onCartReceived(result.value)
                }

                is Outcome.Error -> {
                    errorHandler.handleError((result.error as DramerexExpectedError).exception)
                }
            }
        }
    }
    //endregion

    private fun getLeftDish(id: String): Int? {
        // findLast picks the last matching availability entry if ids repeat. A limit is returned
        // only when the cart holds more than it; otherwise the result is null and the caller falls
        // back to count minus one.
        val item = cartItemsMap[id] ?: return null
        val requestDish = preCheckResponse?.itemsAvailable?.findLast { it.id == id }

        val left = requestDish?.left ?: return null

        return if (item.count > left) left else null
    }

    //region analytics
    private fun trackAddToCart(item: CartItemResponse) {
        // The amount falls back from discounted amount to amount to 0. The endpoint is always sent
        // empty from this screen.
        val category = analyticsItemCategoryStringBuilder.buildCategoryString(CartType.ON_TABLE)

        analytics.trackAddToCart(
            dishSku = item.sku,
            dishName = item.dish?.name ?: "",
            category = category,
            category2 = "",
            price = item.amountWithDiscount ?: (item.amount ?: 0),
            appSection = AppSection.OnTableMenu.toAnalyticValue()
        )
    }

    private fun trackTryAddToCart(item: CartItemResponse, reason: String = "error", throwable: Throwable? = null) {
        // A response code is reported only for HTTP failures; other throwables send null. Each
        // try-add event reports a quantity of 1.
        val responseCode = if (throwable is HttpException) throwable.code() else null

        analytics.trackTryAddToCart(
            item.sku,
            item.dish?.name ?: "",
            "",
            reason,
            responseCode,
            item.amountWithDiscount ?: (item.amount ?: 0),
            1,
        )
    }

    /**
     * Defaults to one unit per event; the trash action passes the full item count.
     */
    private fun trackRemoveFromCart(item: CartItemResponse, count: Int = 1) {
        val category = analyticsItemCategoryStringBuilder.buildCategoryString(CartType.ON_TABLE)

        analytics.trackRemoveFromToCart(
            dishSku = item.sku,
            dishName = item.dish?.name ?: "",
            category = category,
            category2 = null,
            price = item.amountWithDiscount ?: (item.amount ?: 0),
            count = count
        )
    }

    private fun trackOpenCart(cart: Cart) {
        val category = analyticsItemCategoryStringBuilder.buildCategoryString(CartType.ON_TABLE)

        // Uses the same amount fallback as the item events. Courier price is passed through from
        // the cart, and the department and shipping times are sent as null.
        analytics.trackOpenCartScreen(
            amount = cart.amountWithDiscount ?: (cart.amount ?: 0),
            category = category,
            cartItems = cart.items ?: emptyList(),
            deliveryCost = cart.deliveryPrice,
            appSection = AppSection.OnTableMenu.toAnalyticValue(),
            department = null,
            minShippingTime = null,
            maxShippingTime = null
        )
    }
    //endregion
}
