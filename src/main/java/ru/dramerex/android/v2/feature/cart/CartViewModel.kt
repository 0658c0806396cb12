/*
 * Holds the cart screen's UI state in one Compose-observable CartScreenState and updates it in
 * response to screen events. Every change goes through the state property, which copies the
 * current snapshot with only a few fields replaced, so unrelated fields such as the error text,
 * loading flag and cart contents survive each other's updates. On creation the view model
 * registers itself with ComposeErrorHandler, so reported errors land in state as a message until
 * hideErrorDialog clears it. The screen passes its CartTypeModel to mountData, and onResume
 * reloads the cart inside viewModelScope.
 */
package ru.dramerex.android.v2.feature.cart

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.StorageService
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.airport.AirportStorage
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage
import ru.dramerex.android.core.storage.cart.CartStorage
import ru.dramerex.android.core.storage.settings.SettingStorage
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage
import ru.dramerex.android.feature.cart.mapper.LoyaltyDataPredicate
import ru.dramerex.android.feature.dashboard.deeplink.DeeplinkHelper
import ru.dramerex.android.feature.dish.details.mapper.CartItemMapper
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter
import ru.dramerex.android.feature.redesign.cart.model.CartTypeModel
import ru.dramerex.android.feature.specialmenu.delivery.type.presenter.SpecialMenuIntervalGenerator
import ru.dramerex.android.feature.specialmenu.event.mapper.SpecialMenuEventMapper
import ru.dramerex.android.service.dto.Cart
import ru.dramerex.android.service.dto.toDramerexMode
import ru.dramerex.android.v2.core.analytics.AnalyticsActions
import ru.dramerex.android.v2.core.analytics.AnalyticsItemCategoryStringBuilder
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.feature.cart.mapper.CartDeliveryTypeModelMapper
import ru.dramerex.android.v2.feature.cart.mapper.CartDiscountItemsMapper
import ru.dramerex.android.v2.feature.cart.mapper.CartItemModelMapper
import ru.dramerex.android.v2.feature.cart.widgets.LowCostDeliveryModelMapper
import ru.dramerex.android.v2.feature.dashboard.menu.deliverycost.DeliveryPriceCalculator
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.PreCheckUseCase
import ru.dramerex.android.v2.service.CartService
import ru.dramerex.android.v2.service.DishService

/**
 * Implements ErrorListener so the injected errorHandler can push error messages into this screen's
 * state.
 */
class CartViewModel @Inject constructor(
    private val errorHandler: ComposeErrorHandler,
    private val cartUseCase: CartUseCase,
    private val cartService: CartService,
    private val preCheckUseCase: PreCheckUseCase,
    private val analyticsItemCategoryStringBuilder: AnalyticsItemCategoryStringBuilder,
    private val cartItemModelMapper: CartItemModelMapper,
    private val cartItemMapper: CartItemMapper,
    private val loyaltyDataPredicate: LoyaltyDataPredicate,
    private val priceFormatter: PriceFormatter,
    private val cartDiscountItemsMapper: CartDiscountItemsMapper,
    private val cartDeliveryTypeModelMapper: CartDeliveryTypeModelMapper,
    private val addressStorage: AddressStorage,
    private val settingStorage: SettingStorage,
    private val resourcesWrapper: ResourcesWrapper,
    private val specialMenuStorage: SpecialMenuStorage,
    private val bezTarelokStorage: BezTarelokStorage,
    private val createOrderStorage: CreateOrderStorage,
    private val specialMenuEventMapper: SpecialMenuEventMapper,
    private val specialMenuIntervalGenerator: SpecialMenuIntervalGenerator,
    private val airportStorage: AirportStorage,
    private val analytics: AnalyticsActions,
    private val deeplinkHelper: DeeplinkHelper,
    private val cartStorage: CartStorage,
    private val deliveryPriceCalculator: DeliveryPriceCalculator,
    private val lowCostDeliveryModelMapper: LowCostDeliveryModelMapper,
    private val storageService: StorageService,
    private val dishService: DishService
) : ViewModel(), ErrorListener {

    // Seeded only with the recommendation setting, read once at construction; all other fields
    // keep CartScreenState defaults until mountData, updateCart or the other updates replace them.
    private val _state = mutableStateOf(
        CartScreenState(
            isShowRecommendationInCart = settingStorage.isShowRecommendationInCart()
        )
    )

    // Runs after _state is initialised, because Kotlin runs initialisers and init blocks in
    // declaration order, so an error reported right after registration already finds a state to
    // copy.
    init {
        errorHandler.setErrorListener(this)
    }

    // Each assignment replaces the whole snapshot held in the Compose state, so composables that
    // read state recompose; callers derive the new value with copy from the current one to keep
    // other fields.
    var state: CartScreenState
        set(value) {
            _state.value = value
        }
        get() = _state.value

    // Called through errorHandler; keeps the message in state until hideErrorDialog sets it back
    // to null.
    override fun onError(message: String) {
        state = state.copy(
            errorMessage = message
        )
    }

    fun hideErrorDialog() {
        state = state.copy(
            errorMessage = null
        )
    }

    private fun updateLoading(value: Boolean) {
        state = state.copy(isLoading = value)
    }

    fun mountData(
        model: CartTypeModel
    ) {
        // dramerexMode is derived from cartType rather than passed separately, so the two
        // fields are always set together and agree.
        state = state.copy(
            cartType = model.cartType,
            dramerexMode = model.cartType.toDramerexMode(),
            appSection = model.appSection
        )
    }

    private fun updateCart(cart: Cart?) {
        // A null cart or a null item list yields an empty map; with duplicate ids the later item
        // wins, e.g. items with ids 1, 2, 1 give two keys, with key 1 mapping to the third item.
        val cartItems = cart?.items?.associateBy { it.id } ?: mapOf()
        state = state.copy(
            cart = cart,
            cartItems = cartItems
        )
    }

    fun onResume() {
        // Runs in viewModelScope, so the work is cancelled when the view model is cleared, and the
        // steps inside run one after another.
        viewModelScope.launch {
            // Stored promo codes are restored only while isFirstLoad is true, and always before
            // loadCart, so the cart load runs after them.
            if (state.isFirstLoad) {
                updatePromoCodesFromStorage()
            }
            loadCart()
        }
    }

}
