/*
 * Backs a dish-details screen by holding one Compose-observed state object that every method
 * replaces with an updated copy. mountData stores the entry parameters, and the dish provider then
 * calls back into requestDishBySku or requestDishBySlug. The first successful load also restores
 * the selected options and comment from the last matching cart or preset item. After that, every
 * option, comment or cart change rebuilds the button configuration from the dish, the selections
 * and the current cart count. Cart, favourites and order-preset actions go through use cases and
 * storages, then post application events so other menus can refresh. Three shared flags gate
 * analytics, dismissal events and overlapping plus/minus taps.
 */
package ru.dramerex.android.v2.feature.dish.details

import ru.dramerex.android.v2.feature.dish.details.requestDishByModel as requestDishByModelAction
import android.content.Context

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

import retrofit2.HttpException

import ru.dramerex.android.R
import ru.dramerex.android.core.analytics.AppSection
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage
import ru.dramerex.android.core.auth.TokenStorage
import ru.dramerex.android.core.converters.currentDate
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.StorageService
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.airport.AirportStorage
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.dish.DishCardStorage
import ru.dramerex.android.core.storage.dish.PreferredDishesStorage
import ru.dramerex.android.core.storage.settings.SettingStorage
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage
import ru.dramerex.android.feature.beztarelok.delivery.type.events.BezTarelokDeliveryTypeEvent
import ru.dramerex.android.feature.beztarelok.menu.events.BezTarelokMenuEvent
import ru.dramerex.android.feature.beztarelok.menu.mapper.ClosedRestaurantTextMapper
import ru.dramerex.android.feature.cart.events.CartEvents
import ru.dramerex.android.feature.dashboard.events.DashboardEvent
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.model.IntervalPickerModel
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.DeliveryTimeResult
import ru.dramerex.android.feature.delivery.type.presenter.DishIntervalFilter
import ru.dramerex.android.feature.dish.details.dialog.DishDetailsModel
import ru.dramerex.android.feature.dish.details.dialog.DishProvider
import ru.dramerex.android.feature.dish.details.mapper.CartItemMapper
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter
import ru.dramerex.android.feature.dish.details.model.DishRequestModel
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantCloseTimeMapper
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantWorkTimeMapper
import ru.dramerex.android.feature.specialmenu.delivery.type.broadcastreceiver.SubmitSpecialMenuDeliveryTypeBroadcastReceiver
import ru.dramerex.android.feature.specialmenu.event.mapper.SpecialMenuEventMapper
import ru.dramerex.android.feature.specialmenu.event.model.SpecialMenuEventModel
import ru.dramerex.android.feature.specialmenu.event.model.SpecialMenuOpenFromDishModel
import ru.dramerex.android.feature.specialmenu.event.service.SpecialMenuEventResponse
import ru.dramerex.android.service.dto.AdditionalOptions
import ru.dramerex.android.service.dto.CartItemResponse
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.service.dto.Restaurant
import ru.dramerex.android.service.dto.getLastCartItemBySku
import ru.dramerex.android.service.dto.toDramerexMode
import ru.dramerex.android.v2.core.analytics.AnalyticsActions
import ru.dramerex.android.v2.core.analytics.AnalyticsItemCategoryStringBuilder
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.core.state.DramerexExpectedError
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.feature.airports.events.AirportMenuEvent
import ru.dramerex.android.v2.feature.dashboard.menu.events.DashboardMenuEvent
import ru.dramerex.android.v2.feature.dashboard.menu.mapper.MenuType
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase
import ru.dramerex.android.v2.feature.dish.details.buttons.DishCardButtonViewType
import ru.dramerex.android.v2.feature.dish.details.buttons.defaultDishCardButtonsViewState
import ru.dramerex.android.v2.feature.dish.details.buttons.DishCardButtonsViewState
import ru.dramerex.android.v2.feature.dish.details.pager.DishMediaMapper
import ru.dramerex.android.v2.feature.dish.details.pager.DishMediaType
import ru.dramerex.android.v2.feature.dish.virtual.VirtualDishBottomSheetModel
import ru.dramerex.android.v2.feature.ontable.menu.event.OnTableMenuEvent
import ru.dramerex.android.v2.feature.profile.compliments.events.ComplimentsEvent
import ru.dramerex.android.v2.feature.specialmenu.event.SpecialMenuEvent
import ru.dramerex.android.v2.feature.specialmenu.filter.SpecialMenuCategoriesFilter
import ru.dramerex.android.v2.service.DishService
import ru.dramerex.android.v2.state.OrderPresetsInteractor
import ru.dramerex.android.v2.state.calculateDishCount
import ru.dramerex.android.v2.state.getLastItemBySku
import ru.dramerex.android.v2.state.ProfileInteractor

/**
 * Implements ErrorListener, so collaborators that report through it land in onError and show the
 * error dialog. errorHandler and cartUseCase are internal, and so are several methods below. This
 * lets the provider and cart-item actions that receive this view model reach them.
 */
class DishDetailsScreenViewModel @Inject constructor(
    internal val errorHandler: ComposeErrorHandler,
    private val storageService: StorageService,
    private val dishService: DishService,
    private val resourcesWrapper: ResourcesWrapper,
    private val dishMediaMapper: DishMediaMapper,
    private val tokenStorage: TokenStorage,
    private val profileInteractor: ProfileInteractor,
    private val preferredDishesStorage: PreferredDishesStorage,
    private val priceFormatter: PriceFormatter,
    private val specialMenuStorage: SpecialMenuStorage,
    private val dishCardStorage: DishCardStorage,
    private val buttonsStateBuilder: DishCardButtonsViewStateBuilder,
    private val addressStorage: AddressStorage,
    private val bezTarelokStorage: BezTarelokStorage,
    private val restaurantCloseTimeMapper: RestaurantCloseTimeMapper,
    private val restaurantWorkTimeMapper: RestaurantWorkTimeMapper,
    private val settingsStorage: SettingStorage,
    private val closedRestaurantTextMapper: ClosedRestaurantTextMapper,
    private val createOrderStorage: CreateOrderStorage,
    private val airportStorage: AirportStorage,
    private val cartItemMapper: CartItemMapper,
    internal val cartUseCase: CartUseCase,
    private val analytics: AnalyticsActions,
    private val analyticsItemCategoryStringBuilder: AnalyticsItemCategoryStringBuilder,
    private val settingStorage: SettingStorage,
    private val intervalFilter: DishIntervalFilter,
    private val specialMenuEventMapper: SpecialMenuEventMapper,
    private val specialMenuCategoriesFilter: SpecialMenuCategoriesFilter,
    private val orderPresetsInteractor: OrderPresetsInteractor,
) : ViewModel(), ErrorListener {

    // Starts true and is cleared only after the first successful requestDishBySku. While it is
    // true, updateState does nothing. The first load is the only one that tracks the screen
    // opening and restores options and comment from the cart, so later reloads keep what the user
    // has chosen since.
    private var isFirstLoading = true
    // Set after a successful add to cart. Because it is internal, the cart-item actions can set it
    // too. onDialogDismissed reads it to decide whether to post a cart-changed event. Nothing in
    // this class clears it.
    internal var isCartChanged = false
    // Set to true just before a plus or minus action is launched. While it is true, further plus
    // or minus taps return immediately. This class only sets it, so the action that finishes the
    // cart update has to clear it.
    internal var isCartUpdateInProgress = false

    // Each assignment triggers recomposition. Every update builds a copy from the value current at
    // that moment, so fields written in one copy always appear together.
    var state by mutableStateOf(DishDetailsScreenState())

    // The message stays in state, and the dialog stays visible, until hideErrorDialog sets it back
    // to null.
    override fun onError(message: String) {
        state = state.copy(error = message)
    }

    fun hideErrorDialog() {
        state = state.copy(error = null)
    }

    // Callers switch this on before a request and off in a finally block or after both result
    // branches, so the progress overlay does not stick.
    private fun updateLoading(value: Boolean) {
        state = state.copy(isLoading = value)
    }

    // Only ever set to true here. The UI watches it to close the screen after a dish could not be
    // loaded.
    private fun forceDismiss() {
        state = state.copy(forceDialogDismissed = true)
    }

    // Plus and minus actions return early when no token is stored.
    fun isAuthorized(): Boolean {
        return tokenStorage.isTokenAvailable()
    }

    fun shouldAskDeliveryType(cartType: CartType): Boolean {
        return storageService.shouldAskDeliveryType(cartType)
    }

    // Must run before any request. buildDishRequestModel, getOrderTime and the button logic all
    // read cartType, menuType, specialCategoryId, searchString and the compliment fields from
    // state. The mode value is derived from the cart type. openedFromCategory is copied into both
    // category fields.
    fun mountData(model: DishDetailsModel) {
        state = state.copy(
            dishProvider = model.dishProvider,
            cartType = model.cartTypeModel.cartType,
            specialCategoryId = model.cartTypeModel.specialId,
            searchString = model.searchString,
            openedFromCategory = model.openedFromCategory,
            complimentId = model.complimentId,
            complimentPrice = model.complimentPrice,
            isAddedCompliment = model.isAddedCompliment,
            isInComplimentCart = model.isInComplimentCart,
            openedFromMenuCategory = model.openedFromCategory,
            areActionsVisible = model.areActionsVisible,
            screenMode = model.cartTypeModel.cartType.toDramerexMode(),
            menuType = model.menuType,
            appSection = model.appSection,
        )
        // The provider decides whether the dish is fetched by slug or by sku.
        requestDishByModel(model.dishProvider)
    }

    fun updateState() {
        // Skips reloads until the first load has finished. This prevents a race with the initial
        // request and stops a reload from running before any dish exists.
        if (isFirstLoading) return
        viewModelScope.launch {
            // Rebuilds the request from the current restaurant, delivery type and order time, so a
            // changed restaurant or time brings back fresh availability and prices. When no dish
            // is loaded yet, the null chain means nothing is requested.
            state.dish?.sku?.let { buildDishRequestModel(it.toString()) }?.let { requestDishBySku(it) }
        }
    }

    // Captures every request input from state at call time. For example, cartType AIRPORT gives
    // isAirportMode true and isSpecialOrder false, and SPECIAL gives the reverse. specialEventId
    // and searchString are passed through unchanged.
    internal fun buildDishRequestModel(dishSku: String) =
        DishRequestModel(
            sku = dishSku,
            restaurantId = getRestaurantId(),
            deliveryType = getDeliveryType(),
            orderTime = getOrderTime(),
            isAirportMode = state.cartType == CartType.AIRPORT,
            isSpecialOrder = state.cartType == CartType.SPECIAL,
            specialEventId = state.specialCategoryId,
            searchString = state.searchString,
        )

    // Passes this view model to the provider, which calls back into the internal request methods
    // below.
    private fun requestDishByModel(dishProvider: DishProvider) {
        viewModelScope.launch {
            requestDishByModelAction(dishProvider)
        }
    }

    // Preset menus never send an order time, whatever the cart type. Regular and airport carts use
    // the T-separated format, the special cart uses its own format, and on-table, compliment and
    // the remaining cart types send null. The stored delivery time is read before the branch even
    // where it goes unused.
    private fun getOrderTime(): String? {
        val time = storageService.getDeliveryTimeResult(state.cartType)
        return when {
            state.menuType == MenuType.OrderPreset -> null
            state.cartType == CartType.REGULAR -> {
                time?.formatWithT()
            }

            state.cartType == CartType.SPECIAL -> {
                time?.dishSpecialOrderFormat()
            }

            state.cartType == CartType.ON_TABLE -> {
                null
            }

            state.cartType == CartType.COMPLIMENT_IN_RESTAURANT -> {
                null
            }

            state.cartType == CartType.BEZ_TARELOK -> {
                null
            }

            state.cartType == CartType.AIRPORT -> {
                time?.formatWithT()
            }

            else -> null
        }
    }

    // Turns the request model into query parameters. Boolean flags become 1 when true and null
    // otherwise, so false values are left out of the request. isSearchOrder is 1 whenever a search
    // string is present, even an empty one.
    internal suspend fun requestDishBySku(model: DishRequestModel) {
        try {
            updateLoading(true)

            val result = dishService.getDish(
                sku = model.sku,
                restaurantId = model.restaurantId,
                deliveryType = model.deliveryType?.toString(),
                orderTime = model.orderTime,
                airport = if (model.isAirportMode == true) 1 else null,
                specialId = model.specialEventId,
                special = if (model.isSpecialOrder == true) 1 else null,
                fromSearch = if (model.searchString != null) 1 else null,
                searchQuery = model.searchString,
            )
            // The order matters. Tracking runs first, so it reports counts and prices with the
            // selections already in state. The first switching option is set as a default and then
            // overridden from the last cart item, and the comment is restored after that. All of
            // this happens before onDishProvided, so the first button state already uses the
            // restored selections.
            if (isFirstLoading) {
                trackScreenOpen(result)
                setFirstSwitchingOption(result)
                updateSwitchingOptionsByLastCartItem(result.sku)
                updateCommentByLastCartItem(result.sku)
            }
            onDishProvided(result)
            // Cleared only on success. After a failure it stays true and updateState keeps doing
            // nothing.
            isFirstLoading = false
            // Runs after isFirstLoading is cleared because it may call updateState, which would
            // otherwise return without reloading.
            checkDishRestaurantByDeliveryType(result)
        } catch (t: Throwable) {
            // A 404 shows the dish-not-found text, and every other failure goes to the shared
            // handler. Both paths close the screen.
            if (t is HttpException && t.code() == 404) {
                onError(resourcesWrapper.getString(R.string.dish_not_found_toast_text))
            } else {
                errorHandler.handleError(t)
            }
            forceDismiss()
        } finally {
            // Turns off the progress overlay on success, on error and on cancellation alike.
            updateLoading(false)
        }
    }

    // Resolves the slug to a list of dishes and reloads by the first entry's sku, using the
    // current state for restaurant, delivery type and time. requestDishBySku catches its own
    // errors, so this catch only sees failures of the slug lookup.
    internal suspend fun requestDishBySlug(slug: String) {
        try {
            updateLoading(true)
            val requestResult = dishService.getDishBySlug(slug)
            // An empty result is treated like a 404: not-found message, then dismissal.
            if (requestResult.isEmpty()) {
                updateLoading(false)
                onError(resourcesWrapper.getString(R.string.dish_not_found_toast_text))
                forceDismiss()
                return
            }
            val model = buildDishRequestModel(requestResult.first().sku.toString())
            requestDishBySku(model)
        } catch (t: Throwable) {
            if (t is HttpException && t.code() == 404) {
                onError(resourcesWrapper.getString(R.string.dish_not_found_toast_text))
            } else {
                errorHandler.handleError(t)
            }
            forceDismiss()
        } finally {
            updateLoading(false)
        }
    }

    // In preset mode the restaurant comes from the temporary preset and has to match its delivery
    // type. PICKUP gives the pickup restaurant's pk, DELIVERY gives the delivery restaurant's pk,
    // and any other or missing type gives null. Every other menu asks storage for the preferred
    // restaurant of the current cart type.
    fun getRestaurantId(): Int? = when (state.menuType) {
        MenuType.OrderPreset -> {
            val temporaryPreset = orderPresetsInteractor.state.temporaryOrderPreset
            when (temporaryPreset.selectedDeliveryType) {
                DeliveryType.PICKUP -> temporaryPreset.selectedPickupRestaurant?.pk
                DeliveryType.DELIVERY -> temporaryPreset.selectedDeliveryRestaurant?.pk
                else -> null
            }
        }

        else -> storageService.getPreferredRestaurantId(state.cartType)
    }

    // Same split as getRestaurantId: the preset's selected delivery type in preset mode, and the
    // stored type for the cart otherwise.
    fun getDeliveryType(): DeliveryType? = when (state.menuType) {
        MenuType.OrderPreset -> orderPresetsInteractor.state.temporaryOrderPreset.selectedDeliveryType
        else -> storageService.getDeliveryType(state.cartType)
    }

    // Internal, so paths outside this class can publish a dish without going through a request.
    internal fun onDishProvided(dish: Dish) {
        updateDishInfo(dish)
    }

    // Derives every display field from the dish and publishes them in one copy. An additional
    // option with no price gets an empty price string. Favourite status is checked by sku in the
    // locally stored preferred dishes. Summary tabs show only when actions are visible and
    // isAvailableNow is true (null counts as not available), and never on BEZ_TARELOK or SPECIAL
    // carts.
    private fun updateDishInfo(dish: Dish) {
        val media = dishMediaMapper.mapDishMedia(dish)
        val (subtitle, priceLine) = buildSubtitles(dish)
        val title = dish.name
        val subtitle1 = subtitle
        val subtitle2 = priceLine
        val leftString = buildLeftString(dish)
        val inWhichSpecialMenu = buildSpecialMenuCategoriesStr(dish)
        val description = dish.description
        val switchingOptions = dish.switchingOptions
        val additionalOptions = dish.additionalOptions.map {
            it.copy(priceStr = it.price?.let { price -> priceFormatter.format(price, appendCurrency = true) } ?: "")
        }
        val shortInfo = buildDishSummary(dish)
        val allergensString = buildAllergensString(dish)
        val cardState = getDishCardState(dish)
        val isFavorite = preferredDishesStorage.getPreferredDishes().any { it.sku == dish.sku }
        state = state.copy(
            dish = dish,
            dishMedia = media,
            dishName = title,
            subtitle1 = subtitle1,
            subtitle2 = subtitle2,
            left = leftString,
            specialMenuCategories = inWhichSpecialMenu,
            dishDescription = description,
            switchingOptions = switchingOptions,
            additionalOptions = additionalOptions,
            dishSummary = shortInfo,
            allergens = allergensString,
            cardState = cardState,
            isFavorite = isFavorite,
            isCommentBlocVisible = state.areActionsVisible
                    && dish.isAvailableNow == true
                    && state.cartType != CartType.BEZ_TARELOK
                    && state.cartType != CartType.SPECIAL
        )
        // Called after the copy because the button logic reads the cardState just written.
        updateButtonsState(dish)
    }

    // Toggles on the server. The local flag flips only after the call succeeds.
    fun onFavoriteButtonClicked() {
        if (state.isFavorite)
            removeFromFavorites()
        else addToFavorites()
    }

    // Sends the cart type, special category and originating menu category along with the dish.
    // Nothing happens when no dish is loaded.
    private fun addToFavorites() {
        val dish = state.dish ?: return
        viewModelScope.launch {
            updateLoading(true)
            when (val result = profileInteractor.addToPreferredDishes(
                dish,
                state.cartType,
                state.specialCategoryId,
                state.openedFromMenuCategory
            )) {
                is Outcome.Ok -> {
                    // Other menus are notified before the local flag flips. On error the flag is
                    // left unchanged, and the progress overlay is turned off in both branches.
                    sendFavoriteDishesUpdatedEvent()
                    state = state.copy(isFavorite = !state.isFavorite)
                }

                is Outcome.Error -> errorHandler.handleError(result.error)
            }
            updateLoading(false)
        }
    }

    private fun removeFromFavorites() {
        val sku = state.dish?.sku ?: return
        viewModelScope.launch {
            updateLoading(true)
            // Removal needs only the sku. Success and failure are handled the same way as when
            // adding.
            when (val result = profileInteractor.deleteFromPreferredDishes(sku)) {
                is Outcome.Ok -> {
                    sendFavoriteDishesUpdatedEvent()
                    state = state.copy(isFavorite = !state.isFavorite)
                }

                is Outcome.Error -> errorHandler.handleError(result.error)
            }
            updateLoading(false)
        }
    }

    // Each menu listens for its own preferred-dishes event. The compliment cart has no menu to
    // refresh, so it sends nothing.
    private fun sendFavoriteDishesUpdatedEvent() {
        when (state.cartType) {
            CartType.REGULAR -> DramerexApplication.self.sendEvent(DashboardMenuEvent.PreferredDishesUpdated)
            CartType.AIRPORT -> DramerexApplication.self.sendEvent(AirportMenuEvent.PreferredDishesUpdated)
            CartType.BEZ_TARELOK -> DramerexApplication.self.sendEvent(BezTarelokMenuEvent.PreferredDishesUpdated)
            CartType.SPECIAL -> DramerexApplication.self.sendEvent(SpecialMenuEvent.PreferredDishesUpdated)
            CartType.ON_TABLE -> DramerexApplication.self.sendEvent(OnTableMenuEvent.PreferredDishesUpdated)
            CartType.COMPLIMENT_IN_RESTAURANT -> Unit
        }
    }

    // With a compliment price, the compliment price leads the subtitle and the normal price goes
    // to the price line. Without one, the price line is empty. Example: price 350, compliment 100
    // and weight "200 g" give "formatted 100 / 200 g" with "formatted 350" as the price line. With
    // no compliment, the result is "formatted 350 / 200 g" and an empty line.
    private fun buildSubtitles(dish: Dish): Pair<String, String> {
        val defaultPrice = priceFormatter.format(dish.price)
        val complimentPrice = state.complimentPrice?.let { priceFormatter.format(it) }
        val subtitle = when (complimentPrice) {
            null -> "$defaultPrice / ${dish.weightStr}"
            else -> "$complimentPrice / ${dish.weightStr}"
        }
        val priceLine = when (complimentPrice) {
            null -> ""
            else -> defaultPrice.toString()
        }
        return Pair(subtitle, priceLine)
    }

    // Returns an empty string when the remaining count is null. Otherwise it fills the template
    // with two plural phrases chosen for the same count. Any resource or formatting failure also
    // yields an empty string instead of an exception.
    private fun buildLeftString(dish: Dish): String {
        val left = dish.left ?: return ""
        return try {
            // A fixed Russian locale keeps number formatting independent of the device locale.
            val locale = Locale.forLanguageTag("ru")

            val positionsPlurals =
                String.format(
                    locale,
                    resourcesWrapper.getQuantityString(R.plurals.dish_positions, left),
                    left
                )

            val leftPlurals =
                String.format(
                    locale,
                    resourcesWrapper.getQuantityString(R.plurals.positions_left, left),
                    left
                )

            resourcesWrapper.getString(R.string.activity_dish_bez_tarelok_left, leftPlurals, positionsPlurals)
        } catch (t: Throwable) {
            ""
        }
    }

    // Returns the special-menu events to list on the card. The dish must be flagged as in a
    // special menu, the screen must not be on the special cart, and the dish must be explicitly
    // not special-only and not outdated; a null flag fails these checks. Only events whose id
    // appears in the filter categories are kept.
    fun buildSpecialMenuCategoriesStr(dish: Dish): List<SpecialMenuEventResponse> {
        if (dish.isInSpecialMenu == true && state.cartType != CartType.SPECIAL && dish.isOnlyInSpecial == false && dish.isOutdated == false) {
            val specialMenuIds = dish.inWhichSpecialMenu ?: emptyList()
            val filterCategories = specialMenuCategoriesFilter.buildFilterCategories()
            return specialMenuIds.filter { event -> filterCategories.any { it.id == event.id } }
        }
        return emptyList()
    }

    // Returns five label/value pairs in a fixed order. The three nutrient values get a fixed
    // suffix, while calories and weight are shown as they are.
    fun buildDishSummary(dish: Dish): List<Pair<String, String>> {
        val calories = dish.calories
        val protein = dish.proteins.toString() + "г"
        val fat = dish.fats.toString() + "г"
        val carbohydrates = dish.carbohydrates.toString() + "г"
        val weight = dish.weightStr

        return listOf(
            Pair(resourcesWrapper.getString(R.string.dish_calories), calories.toString()),
            Pair(resourcesWrapper.getString(R.string.dish_proteins), protein),
            Pair(resourcesWrapper.getString(R.string.dish_fats), fat),
            Pair(resourcesWrapper.getString(R.string.dish_carbohydrates), carbohydrates),
            Pair(resourcesWrapper.getString(R.string.dish_weight), weight),
        )
    }

    // Maps each allergen id through the cached allergen list. An unknown id adds an empty name. A
    // separator is added unless the id equals the list's last id. Example: names "milk" and "nuts"
    // give "Milk, nuts" after the first character is uppercased.
    private fun buildAllergensString(dish: Dish): String {
        val allergens = StringBuilder()
        dish.allergens?.let { allergensIds ->
            for (allergenId in allergensIds) {
                val allergenObj = dishCardStorage.getAllergens().firstOrNull { it.id == allergenId }
                allergens.append(allergenObj?.name ?: "")
                if (allergenId != allergensIds.last()) allergens.append(", ")
            }
        }
        val allergensString = allergens.toString()
        return if (allergensString.isNotEmpty()) {
            allergensString[0].uppercaseChar() + allergensString.substring(startIndex = 1)
        } else allergensString
    }

    // Outdated takes priority over sold out. Sold out means exactly 0 left, and a null left count
    // means no stock limit. Any state other than Default makes the button builder fall back to the
    // default buttons.
    fun getDishCardState(dish: Dish): DishDetailsCardState = when {
        dish.isOutdated == true -> {
            DishDetailsCardState.Outdated
        }

        dish.left != null && dish.left == 0 -> {
            DishDetailsCardState.DishSoldOut
        }

        else -> {
            DishDetailsCardState.Default
        }
    }

    // Count and price depend on the exact modifier set, so the buttons are rebuilt on every
    // change.
    fun onSwitchingOptionSelected(option: AdditionalOptions) {
        state = state.copy(selectedSwitchingOption = option)
        state.dish?.let { updateButtonsState(it) }
    }

    // Toggles by pk. Selecting an option already present removes it, and any other option is
    // appended. For example, tapping pk 7 twice leaves the list as it was.
    fun onAdditionalOptionSelected(option: AdditionalOptions) {
        val mutableOptions = state.selectedAdditionalOptions.toMutableList()
        if (mutableOptions.any { it.pk == option.pk }) {
            mutableOptions.firstOrNull { it.pk == option.pk }?.let { mutableOptions.remove(it) }
        } else {
            mutableOptions.add(option)
        }
        state = state.copy(selectedAdditionalOptions = mutableOptions)
        state.dish?.let { updateButtonsState(it) }
    }

    // Only trailing whitespace is trimmed. The cart count lookup is keyed by the comment as well,
    // so a different comment counts as a different cart line.
    fun onCommentChanged(comment: String) {
        state = state.copy(
            comment = comment.trimEnd()
        )
        state.dish?.let { updateButtonsState(it) }
    }

    // Runs in a coroutine and reads state when it runs, not when it was called. It combines the
    // builder's base state, the closed-restaurant check, the count for this exact modifier set and
    // the price into one button configuration.
    fun updateButtonsState(dish: Dish) {
        viewModelScope.launch {
            val buttonsViewState = buttonsStateBuilder.buildButtonsState(
                dish = dish,
                complimentId = state.complimentId,
                cartType = state.cartType,
            )
            // The closed check applies only on the BEZ_TARELOK cart, and never inside the
            // compliment flow or a preset menu.
            val isRestaurantClosed = state.cartType == CartType.BEZ_TARELOK
                    && isRestaurantClosed()
                    && state.complimentId == null
                    && state.menuType != MenuType.OrderPreset

            // The switching option is added to a copy of the selected extras. Together they form
            // the full modifier set that identifies the cart line.
            val additionalOptions = state.selectedAdditionalOptions.toMutableList()
            state.selectedSwitchingOption?.let { additionalOptions.add(it) }

            // Preset menus count from the temporary preset. Other menus ask storage for this sku
            // with these modifiers, this comment and this compliment, and switch to the compliment
            // cart when the screen is inside it.
            val dishCount = when (state.menuType) {
                MenuType.OrderPreset -> {
                    orderPresetsInteractor.state.temporaryOrderPreset.calculateDishCount(
                        sku = dish.sku,
                        additionalOptions = additionalOptions,
                        note = state.comment,
                    )
                }

                else -> {
                    storageService.getDishCartCount(
                        dishSku = dish.sku,
                        modifiers = additionalOptions,
                        note = state.comment,
                        complimentId = state.complimentId,
                        cartType = if (state.isInComplimentCart) CartType.COMPLIMENT_IN_RESTAURANT else state.cartType,
                    )
                }
            }
            // Zero copies of this exact variant means the dish counts as new.
            val isNewDish = dishCount == 0
            // With a compliment, one unit is charged at the compliment price instead of the full price
            val price = when (state.complimentPrice) {
                // Without a compliment: full price 300 × count 2 gives 600. With compliment price
                // 50 and count 3, the other branch gives 900 − 300 + 50 = 650.
                null -> getFullPrice(dish) * dishCount
                else -> ((getFullPrice(dish) * dishCount) - getFullPrice(dish)) + (state.complimentPrice ?: 0)
            }
            val priceStr = priceFormatter.format(price)
            // Checked in this order. Hidden actions or a non-default card give the default
            // buttons. The options variant needs an open restaurant, no compliment already added,
            // a dish explicitly marked not virtual (null does not qualify) and a menu other than a
            // preset.
            val buttonsState = when {
                state.areActionsVisible.not() -> defaultDishCardButtonsViewState
                state.cardState != DishDetailsCardState.Default -> defaultDishCardButtonsViewState
                buttonsViewState.isSecondaryButtonEnabled && isRestaurantClosed.not() && state.isAddedCompliment.not() && dish.isVirtualDish == false && state.menuType != MenuType.OrderPreset -> {
                    buttonsViewState.copy(
                        type = DishCardButtonViewType.AvailableWithOptions,
                        cartType = state.cartType,
                        isCompliment = state.complimentId != null
                    )
                }

                else -> {
                    // The first match wins. A virtual dish shows its own button unless the
                    // aggressive-notification setting is on. A closed restaurant comes next, then
                    // replace and preset modes (full when the count is above 0). After those come
                    // an already-added compliment, a new compliment, then empty or full by count.
                    val dishCardButtonViewType = when {
                        dish.isVirtualDish == true && settingsStorage.virtualDishNotificationAggressive.not() -> DishCardButtonViewType.VirtualDish
                        isRestaurantClosed -> DishCardButtonViewType.Unavailable
                        state.menuType == MenuType.ReplaceDish -> DishCardButtonViewType.ReplaceDish
                        state.menuType == MenuType.OrderPreset -> if (dishCount > 0) DishCardButtonViewType.FullOrderPreset else DishCardButtonViewType.EmptyOrderPreset
                        state.isAddedCompliment && state.complimentId != null -> DishCardButtonViewType.AddCompliment
                        isNewDish && state.complimentId != null -> DishCardButtonViewType.Compliment
                        isNewDish -> DishCardButtonViewType.Empty
                        isNewDish.not() -> DishCardButtonViewType.Full
                        else -> DishCardButtonViewType.Empty
                    }
                    DishCardButtonsViewState(
                        type = dishCardButtonViewType,
                        cartType = state.cartType,
                        isCompliment = state.complimentId != null,
                        emptyStatePrice = priceFormatter.format(getFullPrice(dish)),
                        fullStatePrice = priceStr,
                        fullStateQuantityText = if (state.menuType == MenuType.OrderPreset) String.format(
                            resourcesWrapper.getQuantityString(
                                R.plurals.order_preset_dish_quantity,
                                dishCount
                            ),
                            dishCount
                        ) else String.format(
                            resourcesWrapper.getQuantityString(R.plurals.activity_dish_quantity, dishCount),
                            dishCount
                        ),
                        fullStateQuantity = dishCount,
                        unavailableText = if (isRestaurantClosed) getRestaurantNotWorkingText() else "",
                        left = dish.left,
                        isSecondaryButtonEnabled = false,
                        secondaryButtonTitle = null,
                        secondaryButtonSubtitle = ""
                    )
                }
            }
            // The delivery restaurant list is taken from the builder after buildButtonsState
            // returns and is stored together with the new buttons.
            state = state.copy(buttonsState = buttonsState, deliveryRestaurantsList = buttonsStateBuilder.deliveryRestaurantsList)
        }
    }

    // Looks up the preferred BEZ_TARELOK restaurant in the address restaurant list. If it is not
    // found, the restaurant counts as open. It counts as closed when the schedule says closed now
    // or the work-time mapper says not open.
    private fun isRestaurantClosed(): Boolean {
        val deliveryRest = addressStorage.restaurantsList.firstOrNull {
            it.pk == bezTarelokStorage.preferredRestaurantId
        } ?: return false
        return restaurantCloseTimeMapper.isRestaurantClosed(
            restaurant = deliveryRest,
            schedule = addressStorage.restaurantScheduleList,
            date = Date()
        ) || restaurantWorkTimeMapper.isRestaurantOpen(deliveryRest).not()
    }

    // Adds every selected extra and the switching option to the base price, treating a null option
    // price as 0. Example: 250 + 40 + 30 = 320. The list is copied first, so the list in state is
    // never changed.
    private fun getFullPrice(dish: Dish): Int {
        return dish.price + state.selectedAdditionalOptions.toMutableList()
            .also { state.selectedSwitchingOption?.let { option -> it.add(option) } }
            .sumOf { it.price ?: 0 }
    }

    // Chooses the date to search from. That is today when the schedule marks the restaurant
    // closed, tomorrow when today's hours are already over, and today otherwise. It then asks for
    // the next working day from that date. It returns an empty string when the restaurant or a
    // next working day cannot be found.
    private fun getRestaurantNotWorkingText(): String {
        val deliveryRestaurant = addressStorage.restaurantsList.firstOrNull {
            it.pk == bezTarelokStorage.preferredRestaurantId
        } ?: return ""
        val scheduleList = addressStorage.restaurantScheduleList
        val currentDate = currentDate()
        val finalDate = when {
            restaurantCloseTimeMapper.isRestaurantClosed(
                restaurant = deliveryRestaurant,
                schedule = scheduleList,
                date = currentDate
            ) -> {
                currentDate
            }

            restaurantWorkTimeMapper.isRestaurantAlreadyClosed(deliveryRestaurant) -> {
                addDay(currentDate)
            }

            else -> {
                currentDate
            }
        }
        val nextWorkingDay = restaurantWorkTimeMapper.getNextWorkingDay(deliveryRestaurant, passedDate = finalDate)
            ?: return ""
        return closedRestaurantTextMapper.getDishNotAvailableText(
            date = nextWorkingDay,
            restaurant = deliveryRestaurant
        )
    }

    // Calendar handles month and year rollover, so the last day of a month becomes the first of
    // the next. Uses the default time zone.
    private fun addDay(date: Date): Date {
        val cal = Calendar.getInstance()
        cal.time = date
        cal.add(Calendar.DAY_OF_MONTH, 1)
        return cal.time
    }

    // Uses the first image in media-type order, or null when the dish has no image. The modal is
    // shown either way.
    fun showVirtualDishModal() {
        val url = state.dishMedia
            .sortedBy { it.type }
            .firstOrNull { it.type == DishMediaType.Image }
            ?.url
        state = state.copy(
            showVirtualDishModal = true,
            virtualDishModalModel = VirtualDishBottomSheetModel(image = url),
        )
    }

    fun onVirtualDishModalDismissed() {
        state = state.copy(
            virtualDishModalModel = VirtualDishBottomSheetModel(image = null),
            showVirtualDishModal = false,
        )
    }

    // The delivery time is read from the cart's own storage before launching. On success the cart
    // is marked changed, the add is tracked and the count shown on the buttons is refreshed. On
    // failure the error decides which message is shown.
    fun onAddToCartButtonClicked() {
        val dish = state.dish ?: return
        val deliveryTime = getOrderTimeByCartType(state.cartType)
        viewModelScope.launch {
            updateLoading(true)

            val cartItemRequestModel = cartItemMapper.map(
                dish = dish,
                comment = state.comment,
                switchOption = state.selectedSwitchingOption,
                additionalOptions = state.selectedAdditionalOptions.toSet(),
                specialId = state.specialCategoryId,
                time = deliveryTime,
                complimentId = state.complimentId
            )

            // The restaurant comes from storage for the cart type, not from getRestaurantId, so
            // the preset branch does not apply here.
            when (val result = cartUseCase.addToCart(
                cartType = state.cartType,
                deliveryType = getDeliveryType()?.toString(),
                deliveryFrom = storageService.getPreferredRestaurantId(state.cartType),
                cartItems = listOf(cartItemRequestModel),
            )) {
                is Outcome.Ok -> {
                    isCartChanged = true
                    trackAddToCart(dish)
                    updateButtonsState(dish)
                }

                is Outcome.Error -> {
                    // Unwraps the underlying exception so its HTTP status can be inspected and
                    // reported in the failed-add analytics.
                    val throwable = (result.error as DramerexExpectedError).exception
                    trackTryAddToCart(dish, throwable = throwable)
                    var errorMessage: String? = null
                    when {
                        // For 428 the server's JSON body is read and its "message" field is shown
                        // as it is. A missing body, invalid JSON or a missing field leaves
                        // errorMessage null, and the generic handler is used instead.
                        throwable is HttpException && throwable.code() == 428 -> {
                            val messageStr = throwable.response()?.errorBody()?.string()
                            if (messageStr != null) {
                                try {
                                    val message = JSONObject(messageStr)
                                        .getString("message")
                                    errorMessage = message
                                } catch (t: JSONException) {
                                    errorMessage = null
                                }
                            }
                        }

                        // 406 gets the compliment-already-used text only inside the compliment
                        // flow. Outside it, the generic handler takes over.
                        throwable is HttpException && throwable.code() == 406 && state.complimentId != null -> {
                            errorMessage = resourcesWrapper.getString(R.string.activity_dish_compliment_already_used)
                        }
                    }
                    if (errorMessage != null) {
                        onError(errorMessage)
                    } else {
                        errorHandler.handleError(throwable)
                    }
                }
            }
            // Runs after either branch, so the overlay also closes after an error.
            updateLoading(false)
        }
    }

    // Regular, airport and special carts read the time the user picked from their own storages.
    // The special cart uses its own format. On-table, compliment and BEZ_TARELOK carts order for
    // the current time.
    private fun getOrderTimeByCartType(cartType: CartType) = when (cartType) {
        CartType.REGULAR -> {
            createOrderStorage.deliveryTimeResult?.dishOrderFormat()
        }

        CartType.AIRPORT -> {
            airportStorage.deliveryTimeResult?.dishOrderFormat()
        }

        CartType.BEZ_TARELOK -> {
            getCurrentTimeForCart()
        }

        CartType.SPECIAL -> {
            specialMenuStorage.deliveryTimeResult?.dishSpecialOrderFormat()
        }

        CartType.ON_TABLE -> {
            getCurrentTimeForCart()
        }

        CartType.COMPLIMENT_IN_RESTAURANT -> {
            getCurrentTimeForCart()
        }
    }

    // Minute precision with a T separator and no seconds or zone, in ASCII digits and the
    // default time zone.
    private fun getCurrentTimeForCart(): String {
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US).format(Calendar.getInstance().time)
    }

    // Compares the total across every variant of this sku in the cart with the remaining stock. A
    // null stock becomes Int.MAX_VALUE, so there is no limit. Example: 2 left and 2 in the cart
    // shows the snackbar and tracks "out_of_stock" instead of adding.
    fun onPlusButtonClicked(
        showDishIsLeftSnackBar: () -> Unit = {},
    ) {
        val dish = state.dish ?: return
        val countInCart = storageService.getTotalCountInCartForSku(dish.sku, state.cartType)
        val dishLeftCount = dish.left ?: Int.MAX_VALUE
        if (countInCart >= dishLeftCount) {
            showDishIsLeftSnackBar()
            trackTryAddToCart(dish, reason = "out_of_stock")
        } else {
            addSingleItemToCart()
        }
    }

    // Guards run in order: authorization, a loaded dish, then the in-progress flag. The flag is
    // set before the cart line is looked up. The matching line is found by sku, full modifier set,
    // comment and compliment on the current cart type, and then its own action adds one unit.
    private fun addSingleItemToCart() {
        if (isAuthorized().not()) return
        val dish = state.dish ?: return
        if (isCartUpdateInProgress) return
        isCartUpdateInProgress = true
        val complimentId = state.complimentId
        val additionalOptions = state.selectedAdditionalOptions.toMutableList()
            .also { state.selectedSwitchingOption?.let { option -> it.add(option) } }
        val item = storageService.getCartItem(
            dishSku = dish.sku,
            modifiers = additionalOptions,
            note = state.comment,
            complimentId = complimentId,
            cartType = state.cartType,
        ) ?: run {
            isCartUpdateInProgress = false
            return
        }
        viewModelScope.launch {
            addSingleItemToCart(item, dish)
        }
    }

    // Same guards and lookup as adding. The compliment cart is used when the screen is inside it,
    // and that cart type is also passed to the item action so the removal is attributed to it.
    fun onMinusButtonClicked() {
        if (isAuthorized().not()) return
        val dish = state.dish ?: return
        if (isCartUpdateInProgress) return
        isCartUpdateInProgress = true
        val additionalOptions = state.selectedAdditionalOptions.toMutableList()
            .also { state.selectedSwitchingOption?.let { option -> it.add(option) } }
        val complimentId = state.complimentId
        val cartType = if (state.isInComplimentCart) CartType.COMPLIMENT_IN_RESTAURANT else state.cartType
        val item = storageService.getCartItem(
            dishSku = dish.sku,
            modifiers = additionalOptions,
            note = state.comment,
            complimentId = complimentId,
            cartType = cartType,
        ) ?: run {
            isCartUpdateInProgress = false
            return
        }
        viewModelScope.launch {
            decrementCartItem(
                item,
                cartType,
                dish
            )
        }
    }

    // Changes which cart later count and minus lookups use.
    fun updateIsInComplimentCartValue(value: Boolean) {
        state = state.copy(
            isInComplimentCart = value
        )
    }

    // Builds the same request item as adding to the cart, but hands it to the caller instead of
    // sending it to the server.
    fun onReplaceDishClicked(
        sendCartItemResponseToCart: (CartItemResponse) -> Unit = {},
    ) {
        val dish = state.dish ?: return
        val deliveryTime = getOrderTimeByCartType(state.cartType)
        val item = cartItemMapper.map(
            dish = dish,
            comment = state.comment,
            switchOption = state.selectedSwitchingOption,
            additionalOptions = state.selectedAdditionalOptions.toSet(),
            specialId = state.specialCategoryId,
            time = deliveryTime,
            complimentId = state.complimentId
        )
        sendCartItemResponseToCart(item)
    }

    // Returns null when any of these is missing: a dish, a preferred airport restaurant, that
    // restaurant in the airport list, or its takeaway intervals. Intervals are trimmed to the
    // dish's availability time only when the trim setting is on and the dish has such a time.
    fun buildAirportIntervalPickerModel(): IntervalPickerModel? {
        val dish = state.dish ?: return null
        val airportRestaurantId = airportStorage.preferredRestaurantId ?: return null
        val restaurant = addressStorage.airportRestaurantsList.firstOrNull { it.pk == airportRestaurantId }
            ?: return null
        val list = restaurant.intervals?.takeaway ?: return null
        val finalList = dish.whenItWillAvailable?.let {
            if (settingStorage.dishDeliveryIntervalTrim)
                intervalFilter.filteringIntervalsByDishAvailability(availableInterval = it, intervals = list)
            else
                list
        } ?: list

        return IntervalPickerModel(
            entities = finalList,
            deliveryType = DeliveryType.PICKUP,
            currentState = null,
            text = resourcesWrapper.getString(
                R.string.delivery_time_text,
                restaurant.name ?: ""
            ),
            shouldAddAsapItem = false,
            airportMode = true,
            restaurant = restaurant
        )
    }

    // Uses the first restaurant from the list the button builder supplied. A regular restaurant
    // becomes the preferred delivery restaurant, and the caller is told the dish sku. A
    // BEZ_TARELOK restaurant opens that menu instead. The dialog is then dismissed, or, inside the
    // compliment flow, the screen switches carts and reloads the dish.
    fun storeDeliveryRestaurant(
        onRestaurantChanged: (Int?) -> Unit = {},
        dismissDialog: () -> Unit = {},
    ) {
        val deliveryRestId = state.deliveryRestaurantsList.firstOrNull()?.id
        val restaurant = addressStorage.restaurantsList.firstOrNull { it.pk == deliveryRestId }
            ?: return
        if (restaurant.isBezTarelok.not()) {
            addressStorage.preferredRestaurantId = deliveryRestId
            addressStorage.deliveryRestaurant = restaurant
            onRestaurantChanged(state.dish?.sku)
        } else {
            saveBezTarelokDeliveryAddress(restaurant)
            DramerexApplication.self.sendEvent(BezTarelokMenuEvent.ShowBezTarelokMenu)
            if (state.complimentId == null) {
                dismissDialog()
            } else {
                changeCartToBezTarelok()
                state.dishProvider?.let { requestDishByModel(it) }
            }
        }
    }

    // Copies the currently picked address into the BEZ_TARELOK storage and marks the delivery
    // type. The dish sku is stored so that menu can scroll to it.
    private fun saveBezTarelokDeliveryAddress(restaurant: Restaurant) {
        bezTarelokStorage.dishSkuForScroll = state.dish?.sku
        bezTarelokStorage.deliveryType = DeliveryType.DELIVERY
        bezTarelokStorage.pickedAddress = addressStorage.pickedAddress
        bezTarelokStorage.deliveryRestaurant = restaurant
        bezTarelokStorage.preferredRestaurantId = restaurant.pk
    }

    // Changes only the screen state. The cart type and mode move together, and storage is left
    // untouched.
    fun changeCartToBezTarelok() {
        state = state.copy(cartType = CartType.BEZ_TARELOK, screenMode = DramerexMode.BezTarelok)
    }

    // For the airport cart, stores the pk (null if the id is not in the airport list), opens the
    // airport menu and reloads outside the compliment flow. For other carts, regular restaurants
    // become the pickup choice and reload. BEZ_TARELOK restaurants go to their own storage, post
    // menu and delivery-type events, and reload only when opened from search.
    fun storePickupRestaurant(restaurantId: Int) {
        if (state.cartType == CartType.AIRPORT) {
            val restaurant = addressStorage.airportRestaurantsList.firstOrNull { it.pk == restaurantId }
            airportStorage.preferredRestaurantId = restaurant?.pk
            DramerexApplication.self.sendEvent(DashboardEvent.ShowAirportMenu)
            if (state.complimentId == null) {
                updateState()
            }
        } else {
            val restaurant = addressStorage.restaurantsList.firstOrNull { it.pk == restaurantId }
                ?: return
            if (restaurant.isBezTarelok.not()) {
                addressStorage.pickupRestaurant = restaurant
                addressStorage.preferredRestaurantId = restaurantId
                addressStorage.deliveryType = DeliveryType.PICKUP
                if (state.complimentId == null) {
                    updateState()
                } else {
                    state.dishProvider?.let { requestDishByModel(it) }
                }
            } else {
                bezTarelokStorage.preferredRestaurantId = restaurant.pk
                bezTarelokStorage.pickupRestaurant = restaurant
                bezTarelokStorage.deliveryType = DeliveryType.PICKUP
                bezTarelokStorage.dishSkuForScroll = state.dish?.sku
                DramerexApplication.self.sendEvent(BezTarelokMenuEvent.ShowBezTarelokMenu)
                DramerexApplication.self.sendEvent(BezTarelokDeliveryTypeEvent.DeliveryTypeChanged)
                if (state.searchString != null) {
                    updateState()
                }
            }
        }
    }

    // Keeps only the dish's special menus that also appear in the locally stored event list.
    // Exactly one match opens that menu, scrolled to this dish. Any other non-null result,
    // including an empty list, opens the events screen with the matching ids. A null dish does
    // nothing.
    fun showSpecialMenu(
        showMenuScreen: (SpecialMenuEventModel) -> Unit = {},
        showEventsScreen: (SpecialMenuOpenFromDishModel) -> Unit = {},
    ) {
        val dish = state.dish
        val availableSpecialMenu = dish?.inWhichSpecialMenu?.filter {
            specialMenuStorage.specialMenuEventList.any { event ->
                event.id == it.id
            }
        }
        if (availableSpecialMenu != null && availableSpecialMenu.size == 1) {
            specialMenuStorage.specialMenuEventList
                .firstOrNull { it.id == availableSpecialMenu.first().id }
                ?.let { event ->
                    val eventModel = specialMenuEventMapper.map(event, event.id, 0)
                    eventModel.also { it.dishSkuForScroll = state.dish?.sku }
                    showMenuScreen(eventModel)
                }
        } else if (availableSpecialMenu != null) {
            state.dish?.let {
                showEventsScreen(SpecialMenuOpenFromDishModel(availableSpecialMenu.map { it.id }, it.sku))
            }
        }
    }

    // Does not call the server. It builds the item for the current time with no special category,
    // tracks it and posts it together with the dish's on-table restaurant ids (an empty list when
    // absent), then dismisses.
    fun addComplimentOnTableToCart(dismissDialog: () -> Unit = {}) {
        val dish = state.dish ?: return
        val date =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US).format(Calendar.getInstance().time)
        val item = cartItemMapper.map(
            dish = dish,
            comment = state.comment,
            switchOption = state.selectedSwitchingOption,
            additionalOptions = state.selectedAdditionalOptions.toSet(),
            specialId = null,
            time = date,
            complimentId = state.complimentId
        )
        trackAddToCart(dish)
        DramerexApplication.self.sendEvent(ComplimentsEvent.OnDishSelected(item, dish.restaurantByDeliveryTypeWoStopList?.on_table ?: emptyList()))
        dismissDialog()
    }

    // Only stores the choice. Nothing is reloaded here.
    fun storeAeroRestaurant(restId: Int) {
        airportStorage.preferredRestaurantId = restId
    }

    // Default selection for a fresh dish. Nothing changes when the dish has no switching options.
    private fun setFirstSwitchingOption(dish: Dish) {
        val firstSwitchingOption = dish.switchingOptions?.firstOrNull() ?: return
        state = state.copy(selectedSwitchingOption = firstSwitchingOption)
    }

    // Finds the last preset or cart item with this sku and matches its modifier skus against the
    // options of that item's dish. If several switching options match, the last one wins, and
    // without a match the first is used. The selected extras are replaced entirely. A missing cart
    // or item returns early and keeps the default, and any exception keeps the current selections.
    private fun updateSwitchingOptionsByLastCartItem(dishSku: Int) {
        try {
            val (dish, modifiers) = when (state.menuType) {
                MenuType.OrderPreset -> {
                    val lastItem = orderPresetsInteractor.state.temporaryOrderPreset.getLastItemBySku(dishSku) ?: return
                    Pair(lastItem.dish, lastItem.modifiers)
                }

                else -> {
                    val cart = cartUseCase.getCartFromStorage(state.cartType) ?: return
                    val lastItem = cart.getLastCartItemBySku(dishSku) ?: return
                    Pair(lastItem.dish, lastItem.modifiers)
                }
            }
            var additionalOptions = mutableListOf<AdditionalOptions>()
            var switchingOption: AdditionalOptions? = null
            dish?.switchingOptions?.let { switchingOptions ->
                dish.let {
                    switchingOptions.forEach { option ->
                        if (modifiers.any { modifier -> modifier.sku == option.sku })
                            switchingOption = option
                    }
                }
            }
            dish?.additionalOptions?.let { options ->
                dish.let {
                    options.forEach { option ->
                        if (modifiers.any { modifier -> modifier.sku == option.sku })
                            additionalOptions.add(option)
                    }
                }
            }
            if (switchingOption == null) switchingOption = dish?.switchingOptions?.firstOrNull()
            state = state.copy(selectedSwitchingOption = switchingOption, selectedAdditionalOptions = additionalOptions)
        } catch (_: Throwable) {}
    }

    // Restores the comment from the same last preset or cart item. A null comment becomes empty,
    // and a missing item leaves the comment unchanged.
    fun updateCommentByLastCartItem(dishSku: Int) {
        val comment = when (state.menuType) {
            MenuType.OrderPreset -> {
                val lastItem = orderPresetsInteractor.state.temporaryOrderPreset.getLastItemBySku(dishSku) ?: return
                lastItem.comment
            }

            else -> {
                val cart = cartUseCase.getCartFromStorage(state.cartType) ?: return
                val lastItem = cart.getLastCartItemBySku(dishSku) ?: return
                lastItem.comment
            }
        }
        state = state.copy(comment = comment ?: "")
    }

    fun updateButtonsHeight(value: Dp) {
        state = state.copy(buttonsHeight = value)
    }

    fun onDishCompositionVisibilityChanged(value: Boolean) {
        state = state.copy(showDishCompositionBottomSheet = value)
    }

    // Always stores the time in the regular-order storage, whatever the cart type, then reloads
    // once the first load has finished.
    fun onDeliveryTimeReceived(
        deliveryTimeResult: DeliveryTimeResult,
    ) {
        createOrderStorage.deliveryTimeResult = deliveryTimeResult
        updateState()
    }

    // Does nothing unless this screen changed a cart. The special cart is notified through a
    // broadcast that needs the context. The compliment cart posts the regular cart's event.
    fun onDialogDismissed(context: Context) {
        if (isCartChanged) {
            when (state.cartType) {
                CartType.REGULAR -> DramerexApplication.self.sendEvent(CartEvents.RegularCartChanged)
                CartType.SPECIAL -> SubmitSpecialMenuDeliveryTypeBroadcastReceiver.broadcast(context)
                CartType.AIRPORT -> DramerexApplication.self.sendEvent(CartEvents.AirportCartChanged)
                CartType.BEZ_TARELOK -> DramerexApplication.self.sendEvent(CartEvents.BezTarelokCartChanged)
                CartType.ON_TABLE -> DramerexApplication.self.sendEvent(CartEvents.OnTableCartChanged)
                CartType.COMPLIMENT_IN_RESTAURANT -> DramerexApplication.self.sendEvent(CartEvents.RegularCartChanged)
            }
        }
    }

    // Uses the takeaway list for pickup and the delivery list for any other or missing type. If
    // every listed restaurant is BEZ_TARELOK and the screen is on another cart, it switches carts
    // and reloads. Example: ids [5, 7], both BEZ_TARELOK, trigger the switch.
    private fun checkDishRestaurantByDeliveryType(dish: Dish) {
        val deliveryType = getDeliveryType()
        val restaurantsId = if (deliveryType == DeliveryType.PICKUP) {
            dish.restaurantByDeliveryTypeWoStopList?.takeaway
        } else {
            dish.restaurantByDeliveryTypeWoStopList?.delivery
        }
        if (restaurantsId != null && restaurantsId.isNotEmpty() && isAllRestaurantsBezTarelok(restaurantsId) && state.cartType != CartType.BEZ_TARELOK) {
            changeCartToBezTarelok()
            updateState()
        }
    }

    // An id missing from the address restaurant list counts as not BEZ_TARELOK. An empty list also
    // returns false.
    private fun isAllRestaurantsBezTarelok(restaurantsId: List<Int>): Boolean {
        val restaurantsList = addressStorage.restaurantsList
        if (restaurantsId.isEmpty()) {
            return false
        }
        restaurantsId.forEach { id ->
            val restaurant = restaurantsList.firstOrNull { rest -> rest.pk == id } ?: return false
            if (!restaurant.isBezTarelok) return false
        }
        return true
    }

    fun updateScreenHeight(value: Dp) {
        state = state.copy(screenHeight = value)
    }

    // A virtual dish shows its modal instead of being added to the preset.
    fun onAddToOrderPresetClicked() {
        val dish = state.dish
        if (dish?.isVirtualDish == true) {
            showVirtualDishModal()
            return
        }
        onIncrementDishInPresetClicked()
    }

    // Changes only the local temporary preset, by +1, for the line keyed by sku, modifiers and
    // comment. The buttons are rebuilt so the count and the full or empty state follow.
    fun onIncrementDishInPresetClicked() {
        val dish = state.dish ?: return
        val modifiers = cartItemMapper.getModifiers(
            dish = dish,
            switchOption = state.selectedSwitchingOption,
            additionalOptions = state.selectedAdditionalOptions.toSet(),
        )
        orderPresetsInteractor.updateTemporaryPresetItem(
            sku = dish.sku,
            dish = dish,
            modifiers = modifiers,
            comment = state.comment,
            delta = 1,
        )
        updateButtonsState(dish)
    }

    // Same as incrementing, with a delta of −1.
    fun onDecrementDishInPresetClicked() {
        val dish = state.dish ?: return
        val modifiers = cartItemMapper.getModifiers(
            dish = dish,
            switchOption = state.selectedSwitchingOption,
            additionalOptions = state.selectedAdditionalOptions.toSet(),
        )
        orderPresetsInteractor.updateTemporaryPresetItem(
            sku = dish.sku,
            dish = dish,
            modifiers = modifiers,
            comment = state.comment,
            delta = -1,
        )
        updateButtonsState(dish)
    }

    // Reports the count for this exact variant, using the compliment cart when inside it, and the
    // full price with the selections in state. A missing app section is reported as the regular
    // menu.
    private fun trackScreenOpen(dish: Dish) {
        val cartType = if (state.isInComplimentCart) CartType.COMPLIMENT_IN_RESTAURANT else state.cartType
        val additionalOptions = state.selectedAdditionalOptions.toMutableList()
            .also { state.selectedSwitchingOption?.let { option -> it.add(option) } }
        val dishCount = storageService.getDishCartCount(
            dishSku = dish.sku,
            modifiers = additionalOptions,
            note = state.comment,
            complimentId = state.complimentId,
            cartType = cartType
        )
        val price = getFullPrice(dish)
        val categoryName = analyticsItemCategoryStringBuilder.buildCategoryString(cartType, state.specialCategoryId)
        val section = (state.appSection ?: AppSection.RegularMenu).toAnalyticValue()
        analytics.trackOpenDishScreen(
            dishSku = dish.sku,
            dishName = dish.name,
            category = categoryName,
            category2 = state.openedFromCategory,
            count = dishCount,
            price = price,
            appSection = section,
        )
    }

    // The price is the compliment price when set, otherwise the full price. A missing app section
    // is sent as an empty string.
    internal fun trackAddToCart(dish: Dish) {
        val categoryName = analyticsItemCategoryStringBuilder.buildCategoryString(state.cartType, state.specialCategoryId)
        val price = state.complimentPrice ?: getFullPrice(dish)
        analytics.trackAddToCart(
            dishSku = dish.sku,
            dishName = dish.name,
            category = categoryName,
            category2 = state.openedFromCategory,
            price = price,
            appSection = state.appSection?.toAnalyticValue() ?: ""
        )
    }

    // The error code is filled only for HTTP exceptions. Quantity is always 1, and the reason
    // defaults to "error" unless the caller gives one.
    internal fun trackTryAddToCart(dish: Dish, reason: String = "error", throwable: Throwable? = null) {
        val price = state.complimentPrice ?: getFullPrice(dish)
        val errorCode: Int? = when (throwable) {
            is HttpException -> throwable.code()
            else -> null
        }
        analytics.trackTryAddToCart(
            dishSku = dish.sku,
            dishName = dish.name,
            category = state.openedFromCategory,
            reason = reason,
            errorCode = errorCode,
            price = price,
            quantity = 1,
        )
    }

    // Takes the cart type explicitly, so removals from the compliment cart are categorised under
    // it rather than under state.cartType.
    internal fun trackRemoveFromCart(dish: Dish, cartType: CartType) {
        val categoryName = analyticsItemCategoryStringBuilder.buildCategoryString(cartType, state.specialCategoryId)
        val price = state.complimentPrice ?: getFullPrice(dish)
        analytics.trackRemoveFromToCart(
            dishSku = dish.sku,
            dishName = dish.name,
            category = categoryName,
            category2 = state.openedFromCategory,
            price = price,
            count = 1
        )
    }
}
