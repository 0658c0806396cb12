/*
 * Drives the home screen. It holds one HomeMenuState in Compose state, which is rebuilt by copy
 * from several sources and read by the UI. At construction it subscribes to the orders, loyalty,
 * references, presets and settings interactors, seeding each field from the interactor's current
 * snapshot before collecting its stream. mountData performs the first full load in a fixed order
 * and raises isFirstStateLoading meanwhile; updateState is the lighter refresh and does nothing
 * until that load has finished. Cart actions, order clicks and analytics calls go through the
 * injected use cases and services, and their results are folded back into state.
 */
package ru.dramerex.android.v2.feature.home.menu

import android.graphics.Bitmap
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import ru.dramerex.android.R
import ru.dramerex.android.core.analytics.AppSection
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.view.show
import ru.dramerex.android.core.auth.TokenStorage
import ru.dramerex.android.core.converters.currentDate
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.StorageService
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.auth.AnimationStorage
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.dish.PreferredDishesStorage
import ru.dramerex.android.core.storage.settings.SettingStorage
import ru.dramerex.android.core.storage.story.StoriesStorage
import ru.dramerex.android.feature.cart.service.dto.UpdateCartItemResponse
import ru.dramerex.android.feature.dish.details.mapper.CartItemMapper
import ru.dramerex.android.feature.orderpayment.di.OrderPaymentModel
import ru.dramerex.android.feature.orderpayment.dialog.OrderPaymentDialog
import ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper.DishResponseMapper
import ru.dramerex.android.feature.restaurant.details.fragment.menu.service.DishResponse
import ru.dramerex.android.service.dto.Cart
import ru.dramerex.android.service.dto.CartItemResponse
import ru.dramerex.android.service.dto.calculateTotalCountForSku
import ru.dramerex.android.service.dto.getLastCartItemBySku
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.service.dto.HomeMenuItem
import ru.dramerex.android.service.dto.HomeMenuItemType
import ru.dramerex.android.service.dto.Story
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.service.dto.user.User
import ru.dramerex.android.v2.core.analytics.AnalyticsActions
import ru.dramerex.android.v2.core.analytics.AnalyticsEvent
import ru.dramerex.android.v2.core.analytics.AnalyticsItemCategoryStringBuilder
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.core.state.DramerexExpectedError
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.feature.dashboard.menu.mapper.CategoryMenu
import ru.dramerex.android.v2.feature.dashboard.menu.mapper.MenuMapper
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemType
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderMapper
import ru.dramerex.android.v2.feature.order.OrderStatus
import ru.dramerex.android.v2.feature.order.details.OrderDetailsBottomSheet
import ru.dramerex.android.v2.feature.order.details.OrderDetailsModel
import ru.dramerex.android.v2.feature.order.preset.OrderPresetItemMapper
import ru.dramerex.android.v2.feature.profile.compliments.order.ComplimentsOrderBottomSheetStateMapper
import ru.dramerex.android.v2.service.DishService
import ru.dramerex.android.v2.service.MenuService
import ru.dramerex.android.v2.service.OrderService
import ru.dramerex.android.v2.state.LoyaltyInteractor
import ru.dramerex.android.v2.state.OrderPresetsInteractor
import ru.dramerex.android.v2.state.OrdersInteractor
import ru.dramerex.android.v2.state.ProfileInteractor
import ru.dramerex.android.v2.state.ReferencesInteractor
import ru.dramerex.android.v2.state.SettingsInteractor

class HomeMenuViewModel @Inject constructor(
    private val errorHandler: ComposeErrorHandler,
    private val storiesStorage: StoriesStorage,
    internal val ordersInteractor: OrdersInteractor,
    internal val activeOrderMapper: ActiveOrderMapper,
    private val cartUseCase: CartUseCase,
    private val profileStorage: ProfileStorage,
    private val profileInteractor: ProfileInteractor,
    private val dishService: DishService,
    private val storageService: StorageService,
    private val menuMapper: MenuMapper,
    private val dishResponseMapper: DishResponseMapper,
    private val preferredDishesStorage: PreferredDishesStorage,
    private val tokenStorage: TokenStorage,
    private val menuService: MenuService,
    private val settingStorage: SettingStorage,
    private val addressStorage: AddressStorage,
    private val animationStorage: AnimationStorage,
    private val analytics: AnalyticsActions,
    private val analyticsItemCategoryStringBuilder: AnalyticsItemCategoryStringBuilder,
    private val cartItemMapper: CartItemMapper,
    private val resourcesWrapper: ResourcesWrapper,
    private val complimentsOrderBottomSheetStateMapper: ComplimentsOrderBottomSheetStateMapper,
    private val loyaltyInteractor: LoyaltyInteractor,
    private val orderService: OrderService,
    internal val orderPresetItemMapper: OrderPresetItemMapper,
    private val referencesInteractor: ReferencesInteractor,
    private val orderPresetsInteractor: OrderPresetsInteractor,
    private val settingsInteractor: SettingsInteractor,
) : ViewModel(), ErrorListener {

    // Every change replaces the whole value via copy, so Compose sees a new object and recomposes.
    // viewModelScope runs on the main dispatcher, so a read-copy-assign with no suspension in
    // between is not interleaved with another coroutine's update.
    var state by mutableStateOf(HomeMenuState())

    // Each launch below first copies the interactor's current value into state, so the screen has
    // data before the stream emits. It then keeps that field in sync for the ViewModel's lifetime.
    init {
        viewModelScope.launch {
            val activeItems = activeOrderMapper.buildItemsFromOrdersState(
                ordersInteractor.state
            )

            state = state.copy(
                activeOrders = activeItems,
                ordersForRate = ordersInteractor.state.itemsForRate,
            )

            checkOrdersContainGatedAddress(activeItems)

            // Each emission rebuilds the active order cards from scratch rather than patching the
            // previous list, and replaces the orders awaiting a rating in the same copy.
            ordersInteractor.stream().collect { ordersState ->
                val items = activeOrderMapper.buildItemsFromOrdersState(ordersState)
                state = state.copy(
                    activeOrders = items,
                    ordersForRate = ordersState.itemsForRate,
                )
                checkOrdersContainGatedAddress(items)
            }
        }

        viewModelScope.launch {
            state = state.copy(
                loyaltyCardOtp = loyaltyInteractor.state.loyaltyCard,
            )

            loyaltyInteractor.stream().collect { loyaltyState ->
                state = state.copy(loyaltyCardOtp = loyaltyState.loyaltyCard)
            }
        }

        viewModelScope.launch {
            // Each references update stores the stories, with the extra ones, for the stories row,
            // and decides which force-shown stories should pop up.
            referencesInteractor.stream().collect(HomeMenuViewModelStoriesCollector(this@HomeMenuViewModel))
        }

        viewModelScope.launch {
            val presets = orderPresetsInteractor.state.presets
            // Presets are mapped to UI items here and again on every emission, so state never
            // holds the raw preset objects.
            state = state.copy(
                orderPresets = presets.map(orderPresetItemMapper::map),
            )

            orderPresetsInteractor.stream().collect { presetsState ->
                state = state.copy(
                    orderPresets = presetsState.presets.map(orderPresetItemMapper::map),
                )
            }
        }

        viewModelScope.launch {
            // A missing settings object counts as disabled, since null == true is false.
            val isTemplatesShowEnabled = settingsInteractor.state.settings?.isUserTemplateEnabled == true
            state = state.copy(
                showOrderPresets = isTemplatesShowEnabled,
            )

            settingsInteractor.stream().collect { settingsState ->
                state = state.copy(
                    showOrderPresets = settingsState.settings?.isUserTemplateEnabled == true,
                )
            }
        }
    }

    // Authorization is judged only by a stored token, and this is the gate for every call below
    // that needs a signed-in user.
    fun isAuthorized(): Boolean = tokenStorage.isTokenAvailable()

    // The steps run one after another inside a single coroutine. The menu must load before
    // updateUrgentMessage, which searches state.menu, and updateDeliveryInfo must run before
    // getDishes, which reads restaurantId and deliveryType from state. isFirstStateLoading covers
    // only the first block, so updateState calls that arrive during that part are ignored.
    fun mountData() {
        viewModelScope.launch {
            state = state.copy(
                isFirstStateLoading = true
            )

            // Launches its own coroutine, so the address request does not hold up the rest of this
            // sequence.
            updateAddressList()
            updateMenu()
            getProfile()
            updateOrders()
            loyaltyInteractor.updateLoyaltyCard()

            state = state.copy(
                isFirstStateLoading = false,
            )

            updateDeliveryInfo()
            updateBurningPoints()
            referencesInteractor.updateStories()
            updateUrgentMessage()
            getDishes()
            // The regular cart is fetched even for guests, while the other three cart loaders
            // return early unless authorized.
            getRegularCart()
            getAirportCart()
            getSpecialCart()
            getBezTarelokCart()
        }
    }

    fun updateState() {
        // Skipped while mountData's first block is running, so the initial load is not duplicated.
        if (state.isFirstStateLoading) return
        viewModelScope.launch {
            if (isAuthorized()) {
                updateCartsCountStateFromStorage()
                updateOrders()
                updateDishButtonsState()
            }
            // Dishes are reloaded only when the preferred restaurant or delivery type stored for
            // the regular cart differs from what state last saw; otherwise the refresh ends here.
            if (!isDeliveryIngoChanged()) return@launch

            state = state.copy(
                isScreenStateLoading = true,
            )

            // Must precede getDishes so the dish request uses the new restaurant id.
            updateDeliveryInfo()
            getDishes()

            state = state.copy(
                isScreenStateLoading = false,
            )
        }
    }

    fun hideUrgentMessage() {
        state = state.copy(showUrgentMessage = false)
    }

    // On failure the previous menu stays in state and the error handler receives the exception.
    private suspend fun updateMenu() {
        runCatching {
            menuService.getMenu()
        }.onSuccess { menu: List<HomeMenuItem> ->
            state = state.copy(menu = menu)
        }.onFailure { exception ->
            errorHandler.handleError(exception)
        }
    }

    private suspend fun getStories() {
        referencesInteractor.updateStories()
    }

    // Returns a new list and leaves the input unchanged. The burning points story is appended
    // whenever burningPoints is non-null, even if it is empty, because updateBurningPoints stores
    // the list as it is.
    fun addExtraStories(list: List<Story>): List<Story> {
        val extraStories = mutableListOf<Story>().also { it.addAll(list) }

        if (state.burningPoints != null) {
            extraStories.add(Story.burningPointsStory)
        }

        return extraStories
    }

    // A force-show story qualifies once more time has passed since it was last shown than its
    // delay allows. With a 24-hour delay the threshold is 86,400,000 ms: a story shown 2 hours ago
    // has 7,200,000 ms elapsed and is skipped. A story that was never shown uses 0 as its last
    // time, so the elapsed value is the full current epoch time. A null delay means 0 ms, so any
    // positive elapsed time qualifies.
    internal fun checkForceToShowStory(stories: List<Story>) {
        val storiesShouldToShow = mutableListOf<Story>()
        for (story in stories.filter { it.isForceToShow }) {
            // forceToShowDelay is given in hours
            val forceToShowMilliseconds = (story.forceToShowDelay ?: 0) * 60 * 60 * 1000

            // Stories with no record count as last shown at epoch 0.
            val storyLastShowMilliseconds = storiesStorage.lastShownTimes[story.id] ?: 0L

            if (forceToShowMilliseconds < currentDate().time - storyLastShowMilliseconds) {
                storiesShouldToShow.add(story)
            }
        }

        // When nothing qualifies, state.stories is left unchanged rather than cleared.
        if (storiesShouldToShow.isNotEmpty()) {
            updateForceToShowStories(storiesShouldToShow)
        }
    }

    fun updateForceToShowStories(list: List<Story>) {
        state = state.copy(
            stories = list,
        )
    }

    fun saveStoryVideoPreview(id: Int, bitmap: Bitmap) {
        // The first preview captured for a story id wins; later bitmaps for the same id are
        // ignored.
        if (state.storiesPreviewScreenshots[id] != null) return
        state = state.copy(
            storiesPreviewScreenshots = state.storiesPreviewScreenshots + (id to bitmap)
        )
    }

    // Passing null closes the story without an analytics event; any id both selects the story and
    // records the open.
    fun updateStoryIdForShow(id: Int?) {
        if (id != null) analytics.trackOpenStory()
        state = state.copy(
            storyIdForShow = id,
        )
    }

    // Called by the error handler through ErrorListener and by the cart actions with server
    // messages; resetError clears the message again.
    override fun onError(message: String) {
        state = state.copy(error = message)
    }

    fun resetError() {
        state = state.copy(error = null)
    }

    // Unlike the other cart loaders, this one has no authorization check. On success it also saves
    // the cart's delivery info to storage. On error the count becomes null, the same value an
    // empty cart yields.
    private suspend fun getRegularCart() {
        when (
            val result = cartUseCase.getCart(CartType.REGULAR)
        ) {
            is Outcome.Ok<Cart> -> {
                storageService.saveDeliveryInfoFromCart(result.value)
                state = state.copy(
                    cartsCountState = state.cartsCountState.copy(
                        regularCartItemsCount = getCartItemsCount(result.value)
                    )
                )
            }
            is Outcome.Error -> {

                state = state.copy(
                    cartsCountState = state.cartsCountState.copy(
                        regularCartItemsCount = null
                    )
                )
            }
        }
    }

    // The airport cart only updates its count and, unlike the regular, special and bezTarelok
    // carts, does not write delivery info to storage.
    private suspend fun getAirportCart() {
        if (!isAuthorized()) return

        when (val result = cartUseCase.getCart(CartType.AIRPORT)) {
            is Outcome.Ok<Cart> -> {
                state = state.copy(
                    cartsCountState = state.cartsCountState.copy(
                        airportCartItemsCount = getCartItemsCount(result.value)
                    )
                )
            }
            is Outcome.Error -> {
                state = state.copy(
                    cartsCountState = state.cartsCountState.copy(
                        airportCartItemsCount = null
                    )
                )
            }
        }
    }

    private suspend fun getBezTarelokCart() {
        if (!isAuthorized()) return

        when (val result = cartUseCase.getCart(CartType.BEZ_TARELOK)) {
            is Outcome.Ok<Cart> -> {
                storageService.saveDeliveryInfoFromCart(result.value)
                state = state.copy(
                    cartsCountState = state.cartsCountState.copy(
                        bezTarelokCartItemsCount = getCartItemsCount(result.value)
                    )
                )
            }
            is Outcome.Error -> {
                state = state.copy(
                    cartsCountState = state.cartsCountState.copy(
                        bezTarelokCartItemsCount = null
                    )
                )
            }
        }
    }

    private suspend fun getSpecialCart() {
        if (!isAuthorized()) return

        // The special cart also sets activeSpecialCategoryId from its first item; an error clears
        // both the count and the category id.
        when (val result = cartUseCase.getCart(CartType.SPECIAL)) {
            is Outcome.Ok<Cart> -> {
                storageService.saveDeliveryInfoFromCart(result.value)
                state = state.copy(
                    cartsCountState = state.cartsCountState.copy(
                        specialCartItemsCount = getCartItemsCount(result.value)
                    ),
                    specialCategoryId = getSpecialCategoryId(result.value),
                )
            }
            is Outcome.Error -> {
                state = state.copy(
                    cartsCountState = state.cartsCountState.copy(
                        specialCartItemsCount = null
                    ),
                    specialCategoryId = null,
                )
            }
        }
    }

    // The loading flag is set inside runCatching, and preferred dishes are reread from storage
    // before the request. Any failure, including one from storage, empties both the dish list and
    // the built menu items and clears the loading flag, so no stale dishes remain in state.
    private suspend fun getDishes() {
        kotlin.runCatching {
            state = state.copy(
                isDishesLoading = true,
            )

            updatePreferredDishesFromStorage()
            // Uses the restaurant id cached in state, which updateDeliveryInfo sets.
            dishService.getDishForMainMenu(state.restaurantId)
        }.onSuccess { dishes ->
            val menuItems = buildMenuItems(dishes)
            state = state.copy(
                newDishes = dishes,
                menuState = menuItems,
                isDishesLoading = false,
            )
        }.onFailure {
            state = state.copy(
                newDishes = emptyList(),
                menuState = emptyList(),
                isDishesLoading = false,
            )
        }
    }

    // Without a current activity the click is dropped. The activity is cast to FragmentActivity
    // because the dialogs need its supportFragmentManager. Pay and Detail need orderId,
    // ComplimentInRestaurant needs the order response and opens the compliments sheet through
    // state, and Rate needs the order number. A missing value ignores the click without feedback.
    fun onOrderButtonClick(item: ActiveOrderItemModel) {
        val activity = DramerexApplication.self.currentActiveActivity ?: return

        when (item.activeOrderItemType) {
            ActiveOrderItemType.Pay -> {
                item.orderId?.let { payForOrder(activity as FragmentActivity, OrderPaymentModel(it)) }
            }
            ActiveOrderItemType.Detail -> {
                item.orderId?.let { showOrderDetailsScreen(activity as FragmentActivity, it.toString()) }
            }
            ActiveOrderItemType.ComplimentInRestaurant -> {
                item.orderResponse?.let {
                    state = state.copy(
                        complimentInRestaurantBottomSheetState = complimentsOrderBottomSheetStateMapper.map(it),
                    )
                }
            }
            // Rating first fetches the review order by its number, then opens its details using
            // the returned pk rather than the number.
            ActiveOrderItemType.Rate -> {
                item.orderNumber?.let { orderNumber ->
                    onRateOrderClicked(orderNumber.toString(), {
                        showOrderDetailsScreen(activity as FragmentActivity, it.pk.toString())
                    })
                }
            }
        }
    }

    // Same branches and outcomes as onOrderButtonClick, reached through a separate entry point.
    fun onOrderItemClick(item: ActiveOrderItemModel) {
        val activity = DramerexApplication.self.currentActiveActivity ?: return

        when (item.activeOrderItemType) {
            ActiveOrderItemType.Pay -> {
                item.orderId?.let { payForOrder(activity as FragmentActivity, OrderPaymentModel(it)) }
            }
            ActiveOrderItemType.Detail -> {
                item.orderId?.let { showOrderDetailsScreen(activity as FragmentActivity, it.toString()) }
            }
            ActiveOrderItemType.ComplimentInRestaurant -> {
                item.orderResponse?.let {
                    state = state.copy(
                        complimentInRestaurantBottomSheetState = complimentsOrderBottomSheetStateMapper.map(it),
                    )
                }
            }
            ActiveOrderItemType.Rate -> {
                item.orderNumber?.let { orderNumber ->
                    onRateOrderClicked(orderNumber.toString(), {
                        showOrderDetailsScreen(activity as FragmentActivity, it.pk.toString())
                    })
                }
            }
        }
    }

    private fun payForOrder(activity: FragmentActivity, model: OrderPaymentModel) {
        OrderPaymentDialog.newInstance(model).show(activity.supportFragmentManager)
    }

    private fun showOrderDetailsScreen(
        activity: FragmentActivity,
        orderId: String,
    ) {
        OrderDetailsBottomSheet
            .newInstance(
                OrderDetailsModel(
                    orderId
                ),
            ).show(activity.supportFragmentManager)
    }

    // Guests are skipped. A cached profile is used without a request; otherwise the profile is
    // fetched. On an Error outcome, the return exits getProfile itself because runCatching's block
    // is inline, so neither handler runs and state.user stays untouched. Only thrown exceptions
    // reach the error handler, which is called with true.
    private suspend fun getProfile() {
        if (!isAuthorized()) return
        kotlin.runCatching {
            profileStorage.profile
                ?: when (val result = profileInteractor.updateProfile()) {
                    is Outcome.Ok -> result.value
                    is Outcome.Error -> return
                }

        }.onSuccess { user ->
            state = state.copy(
                profile = user
            )
            // The visibility flags depend on the loaded user, so they are set only once the
            // profile is known.
            updateLoyaltyCardItemVisibility(user)
        }.onFailure { error ->
            errorHandler.handleError(error, true)
        }
    }

    // Rebuilds menu items from the dishes already in state without a network call, picking up the
    // latest stored regular cart counts after a cart change.
    fun updateMenuState() {
        val menuItems = buildMenuItems(state.newDishes)
        state = state.copy(menuState = menuItems)
    }

    // Reads the preferences synchronously from storage and overwrites the list in state.
    fun updatePreferredDishesFromStorage() {
        state = state.copy(preferredDishes = preferredDishesStorage.getPreferredDishes())
    }

    // Produces a single category with id -1 and a fixed title that holds all dishes in server
    // order. Per-dish cart counts come from the regular cart in local storage, so the result is
    // only as fresh as that storage.
    private fun buildMenuItems(dishes: List<Dish>): List<MenuItem> {
        val regularCart = cartUseCase.getCartFromStorage(CartType.REGULAR)

        // The dishes are wrapped in one DishResponse so the mapper can derive video data. Its
        // entries are looked up below by each dish's position in the list.
        val menuItemsVideoUrl = menuMapper
            .mapCategoryMenuForVideo(
                listOf(
                    DishResponse(
                        0,
                        "",
                        dishes
                    )
                )
            )

        val categories = listOf(
            CategoryMenu(
                -1,
                "Новинки",
                dishes
                    .mapIndexed { index, dish ->
                        val cartCount = regularCart?.calculateTotalCountForSku(dish.sku) ?: 0
                        dishResponseMapper.map(
                            dish = dish,
                            deliveryType = state.deliveryType,
                            showAvailableOutdatedLabel = false,
                            countInCart = regularCart?.calculateTotalCountForSku(dish.sku),
                            hasRemaining = dish.left.let { left -> left == null || cartCount < left },
                            videoUrl = menuItemsVideoUrl[index]?.videoUrl,
                        )
                    }
            )
        )

        return menuMapper.mapMenuState(categories)
    }

    // Copies the regular cart's preferred restaurant and delivery type into state;
    // isDeliveryIngoChanged compares against these copies.
    private fun updateDeliveryInfo() {
        state = state.copy(
            restaurantId = storageService.getPreferredRestaurantId(CartType.REGULAR),
            deliveryType = storageService.getDeliveryType(CartType.REGULAR),
        )
    }

    // A difference in either value counts as a change, including a change from or to null.
    private fun isDeliveryIngoChanged(): Boolean {
        val restaurantId = storageService.getPreferredRestaurantId(CartType.REGULAR)
        val deliveryType = storageService.getDeliveryType(CartType.REGULAR)
        return restaurantId != state.restaurantId || deliveryType != state.deliveryType
    }

    // Works only from locally stored carts and makes no requests, so it can run on every
    // updateState.
    fun updateCartsCountStateFromStorage() {
        val specialCart = cartUseCase.getCartFromStorage(CartType.SPECIAL)
        state = state.copy(
            cartsCountState = state.cartsCountState.copy(
                regularCartItemsCount = getCartItemsCount(cartUseCase.getCartFromStorage(CartType.REGULAR)),
                specialCartItemsCount = getCartItemsCount(specialCart),
                airportCartItemsCount = getCartItemsCount(cartUseCase.getCartFromStorage(CartType.AIRPORT)),
                bezTarelokCartItemsCount = getCartItemsCount(cartUseCase.getCartFromStorage(CartType.BEZ_TARELOK))
            ),
            specialCategoryId = getSpecialCategoryId(specialCart)
        )
    }

    // Sums the item counts: items with counts 2 and 3 give 5. A missing cart and an empty item
    // list both give null instead of 0. reduce is only reached on a non-empty list, so it cannot
    // throw here.
    private fun getCartItemsCount(cart: Cart?): Int? =
        cart?.items?.takeIf { it.isNotEmpty() }?.map { it.count }?.reduce { a, b -> a + b }

    // Only the first item's specialId is read, so the cart is treated as belonging to a single
    // special category.
    private fun getSpecialCategoryId(cart: Cart?): Int? =
        cart?.items?.firstOrNull()?.specialId

    // A null chat flag counts as disabled. The table-order flag comes from settings storage, not
    // from the user.
    private fun updateLoyaltyCardItemVisibility(user: User) {
        state = state.copy(
            showScanQrIcon = settingStorage.showTableOrderButton,
            showChatIcon = user.isChatEnabled ?: false,
            showLoyaltyCardItem = user.loyaltyData.participant,
        )
    }

    // Returns immediately for guests. The result is both stored as the address list and passed to
    // checkAddressesInStorage. A failure is dropped without notifying the user.
    private fun updateAddressList() {
        if (!isAuthorized()) return

        viewModelScope.launch {
            kotlin.runCatching {
                profileInteractor.getAddressList()
            }.onSuccess { result ->
                addressStorage.addressList = result
                storageService.checkAddressesInStorage(result)
            }
        }
    }

    // The flag is written to storage, so it outlasts this ViewModel.
    fun disableZoomAnimation() {
        animationStorage.showZoomAnimation = false
    }

    // Requests refreshes of three order groups. Results arrive through the interactor stream
    // collected in init, not as a return value.
    fun updateOrders() {
        ordersInteractor.updateUnpaidOrders()
        ordersInteractor.updateActiveOrders()
        ordersInteractor.updateReviewOrders()
    }

    // Refreshed only for authorized users, from updateState.
    private fun updateDishButtonsState() {
        state = state.copy(
            shouldAskDeliveryType = storageService.shouldAskDeliveryType(CartType.REGULAR)
        )
    }

    // Adds a new line for the dish to the regular cart, using that cart's delivery type,
    // restaurant and delivery time format. On success it records analytics and rebuilds menu items
    // from storage. On error it resolves a message: for HTTP 428, the "message" field of the JSON
    // error body, or null if the body is missing or not valid JSON; for 406, the
    // compliment-already-used string; otherwise null.
    fun addDishToCart(dish: Dish, category: String?) {
        viewModelScope.launch {
            state = state.copy(
                isScreenStateLoading = true,
            )

            val cartItemRequest: List<CartItemResponse> =
                listOf(cartItemMapper.map(
                    dish = dish,
                    time = storageService.getDeliveryTimeResult(CartType.REGULAR)?.dishOrderFormat(),
                ))
            when (val result = cartUseCase.addToCart(
                CartType.REGULAR,
                storageService.getDeliveryType(CartType.REGULAR)?.toString(),
                storageService.getPreferredRestaurantId(CartType.REGULAR),
                cartItemRequest,
            )) {
                is Outcome.Ok -> {
                    trackAddToCart(dish, category)
                    updateMenuState()
                }
                is Outcome.Error -> {
                    state = state.copy(
                        isScreenStateLoading = false,
                    )
                    // When the error is not a DramerexExpectedError, error is null and only the
                    // analytics event is sent.
                    val error = (result.error as? DramerexExpectedError)?.exception

                    trackTryAddToCart(dish, category, throwable = error)

                    val errorMessage = if (error is HttpException && error.code() == 428) {
                        // An OkHttp error body can be read only once, so it is consumed here and
                        // nowhere else.
                        error.response()
                            ?.errorBody()
                            ?.string()
                            ?.let { body: String? ->
                                try {
                                    JSONObject(body).getString("message")
                                } catch (ex: JSONException) {
                                    null
                                }
                            }
                    } else if (error is HttpException && error.code() == 406) {
                        resourcesWrapper.getString(R.string.activity_dish_compliment_already_used)
                    } else {
                        null
                    }

                    // onError returns Unit, so the elvis branch runs only when no message was
                    // resolved. In that case the raw exception goes to the error handler; a null
                    // exception produces no message at all.
                    errorMessage?.let(::onError) ?: error?.let(errorHandler::handleError)
                }
            }

            // Reached on both outcomes, so isLoading is always cleared, even after the error
            // branch has already cleared it.
            state = state.copy(
                isScreenStateLoading = false,
            )
        }
    }

    // Decrements the most recent cart line with the dish's sku, for example from count 2 to 1, and
    // sends the new absolute count rather than a delta. Without a stored regular cart or a
    // matching line it does nothing and never shows loading.
    fun removeDishItemFromCart(dish: Dish, category: String?) {
        viewModelScope.launch {
            val regularCart = cartUseCase.getCartFromStorage(CartType.REGULAR) ?: return@launch
            val lastCartItem = regularCart.getLastCartItemBySku(
                sku = dish.sku,
            ) ?: return@launch

            state = state.copy(
                isScreenStateLoading = true,
            )

            val updatedCart = UpdateCartItemResponse(
                lastCartItem.id,
                lastCartItem.count - 1,
                null,
            )

            when (val result = cartUseCase.updateCart(CartType.REGULAR, updatedCart)) {
                is Outcome.Ok -> {
                    trackRemoveFromCart(dish, category)
                    updateMenuState()
                }
                is Outcome.Error -> {
                    val error = (result.error as DramerexExpectedError).exception
                    errorHandler.handleError(error)
                }
            }

            state = state.copy(
                isScreenStateLoading = false,
            )
        }
    }

    // Increments the most recent matching line, for example from count 2 to 3. A dish not yet in
    // the stored cart is ignored here, so the first unit must go through addDishToCart. Error
    // handling matches addDishToCart.
    fun addDishItemToCart(dish: Dish, category: String?) {
        viewModelScope.launch {
            val regularCart = cartUseCase.getCartFromStorage(CartType.REGULAR) ?: return@launch
            val lastCartItem = regularCart.getLastCartItemBySku(
                sku = dish.sku,
            ) ?: return@launch

            state = state.copy(
                isScreenStateLoading = true,
            )

            val updatedCart = UpdateCartItemResponse(
                lastCartItem.id,
                lastCartItem.count + 1,
                null,
            )

            when (val result = cartUseCase.updateCart(CartType.REGULAR, updatedCart)) {
                is Outcome.Ok -> {
                    trackAddToCart(dish, category)
                    updateMenuState()
                }
                is Outcome.Error -> {
                    state = state.copy(
                        isScreenStateLoading = false,
                    )
                    val error = (result.error as? DramerexExpectedError)?.exception

                    trackTryAddToCart(dish, category, throwable = error)

                    val errorMessage = if (error is HttpException && error.code() == 428) {
                        error.response()
                            ?.errorBody()
                            ?.string()
                            ?.let { body: String? ->
                                try {
                                    JSONObject(body).getString("message")
                                } catch (ex: JSONException) {
                                    null
                                }
                            }
                    } else if (error is HttpException && error.code() == 406) {
                        resourcesWrapper.getString(R.string.activity_dish_compliment_already_used)
                    } else {
                        null
                    }

                    errorMessage?.let(::onError) ?: error?.let(errorHandler::handleError)
                }
            }

            state = state.copy(
                isScreenStateLoading = false,
            )
        }
    }

    // The category string is built for the regular cart type and sent together with the caller's
    // category. The section is always Home.
    private fun trackAddToCart(dish: Dish, category: String?) {
        val categoryStr = analyticsItemCategoryStringBuilder.buildCategoryString(CartType.REGULAR)
        analytics.trackAddToCart(
            dish.sku,
            dish.name,
            categoryStr,
            category,
            dish.price,
            AppSection.Home.toAnalyticValue()
        )
    }

    // Always reports quantity 1. The HTTP status is sent only when the throwable is an
    // HttpException, otherwise null.
    private fun trackTryAddToCart(
        dish: Dish,
        category: String? = null,
        errorReason: String? = "error",
        throwable: Throwable? = null,
    ) {
        analytics.trackTryAddToCart(
            dish.sku,
            dish.name,
            category,
            errorReason,
            (throwable as? HttpException)?.code(),
            dish.price,
            1
        )
    }

    // Quantity is always 1, matching the single-unit decrement.
    private fun trackRemoveFromCart(dish: Dish, category: String?) {
        val categoryStr = analyticsItemCategoryStringBuilder.buildCategoryString(CartType.REGULAR)
        analytics.trackRemoveFromToCart(
            dish.sku,
            dish.name,
            categoryStr,
            category,
            dish.price,
            1
        )
    }

    // Chooses the analytics event by the name stored in the item's additional properties; unknown
    // or missing names send nothing. The Afisha event receives the item's universal link, or an
    // empty string if there is none.
    fun trackHomeItemClicked(item: HomeMenuItem) {
        when (item.additionalProperties?.analyticsEventName) {
            AnalyticsEvent.MAIN_ORDER_CLICK.eventName -> analytics.trackMainOrderClick()
            AnalyticsEvent.GO_TO_AFISHA.eventName -> analytics.trackGoToAfisha(item.universalLink.orEmpty())
            AnalyticsEvent.MAIN_TAP_ON_RESTAURANT_ICON.eventName -> analytics.trackRestaurantsIconClickOnMainScreen()
            AnalyticsEvent.MAIN_TAP_ON_CATERING_BOX_ICON.eventName -> analytics.trackCateringBoxCategoryClickOnMainScreen()
            AnalyticsEvent.MAIN_TAP_ON_ZAZHDA_KROVI_ICON.eventName -> analytics.trackZazhdaKroviIconClickOnMainScreen()
            AnalyticsEvent.MAIN_TAP_ON_AFISHA_ICON.eventName -> analytics.trackAfishaIconClickOnMainScreen()
            AnalyticsEvent.OPEN_AIRPORT_SCREEN.eventName -> analytics.trackOpenAirportsScreen()
            AnalyticsEvent.OPEN_LOYALTY_SCREEN.eventName -> analytics.trackOpenLoyaltyScreen()
        }
    }

    fun onComplimentBottomSheetDismissed() {
        state = state.copy(complimentInRestaurantBottomSheetState = null)
    }

    // Reads state.menu, so it must run after updateMenu. Only the first urgent message of the
    // first matching item is used; when none exists, the previous urgentMessage remains.
    private fun updateUrgentMessage() {
        state.menu.find { it.itemType == HomeMenuItemType.UrgentMessage }
            ?.additionalProperties
            ?.urgentMessage
            ?.firstOrNull()
            ?.let { urgentMessage ->
                state = state.copy(urgentMessage = urgentMessage)
            }
    }

    fun scrollToTop() {
        state = state.copy(forceScrollToTop = true)
    }

    fun resetScrollToTop() {
        state = state.copy(forceScrollToTop = false)
    }

    // Uses the profile interactor's cached burning points without a request. The first entry
    // becomes the displayed one, or null for an empty list.
    private fun updateBurningPoints() {
        if (!isAuthorized()) return
        val burningPoints = profileInteractor.state.burningPoints
        state = state.copy(
            burningPointsItems = burningPoints,
            burningPoints = burningPoints.firstOrNull(),
        )
    }

    fun onBurningPointsBottomSheetDismissed() {
        state = state.copy(showBurningPointsBottomSheet = false)
    }

    // The callback runs only on success, on the main dispatcher; failures go to the error handler
    // instead.
    fun onRateOrderClicked(orderNumber: String, onOrderReceived: (OrderResponse) -> Unit = {}) {
        viewModelScope.launch {
            runCatching {
                orderService.getReviewOrder(orderNumber)
            }.onSuccess { order ->
                onOrderReceived(order)
            }.onFailure { throwable ->
                errorHandler.handleError(throwable)
            }
        }
    }

    // Picks the first order that is a delivery, already shipped and flagged with addressGate. The
    // reminder is set only when that order has a vehicle number and the user has not closed it.
    // Otherwise gateReminderData is cleared, so a later call can remove an earlier reminder.
    fun checkOrdersContainGatedAddress(items: List<ActiveOrderItemModel>) {
        val order = items.find {
            it.orderResponse?.deliveryInfo?.method?.name == DeliveryType.DELIVERY
                    && it.orderResponse.fulfillmentStatus == OrderStatus.SHIPPED
                    && it.orderResponse.options?.addressGate == true
        }
        val vehicleNumber = order?.orderResponse?.vehicleNumber
        state = state.copy(
            gateReminderData = if (order != null
                && vehicleNumber != null
                && !state.wasGateReminderClosed
            ) {
                GateReminderData(
                    settingStorage.imageUrlForGateReminder,
                    vehicleNumber,
                )
            } else null,
        )
    }

    // The closed flag lives only in state, so a new ViewModel starts with it unset.
    fun onGateReminderClosed() {
        state = state.copy(
            wasGateReminderClosed = true,
            gateReminderData = null,
        )
    }

    fun onNewOrderPresetClicked() {
        // Clears any temporary preset in the interactor; the presets collector in init then
        // carries the change into state.
        orderPresetsInteractor.resetTemporaryPreset()
    }

    fun onOrderPresetClicked(presetId: Int) {
        // Selection is held by the interactor, not in this ViewModel's state.
        orderPresetsInteractor.selectCurrentPreset(presetId)
    }
}
