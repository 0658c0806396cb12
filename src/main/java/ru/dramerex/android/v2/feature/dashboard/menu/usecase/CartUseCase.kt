/*
 * Runs cart operations against a remote cart service and keeps a local copy of each cart type in
 * its own storage. Every network call is wrapped so that a success becomes Outcome.Ok and any
 * Throwable becomes Outcome.Error with a DramerexExpectedError. After a successful call,
 * storeCart writes the returned cart into the storage picked by CartType, or writes null after a
 * create or clear, so getCartFromStorage reads whatever the last successful call left behind. Cart
 * creation first builds a request from explicit arguments or from stored fallbacks. Filling from a
 * preset also records the delivery type, address and restaurant for REGULAR and BEZ_TARELOK carts.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.usecase

import javax.inject.Inject

import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage
import ru.dramerex.android.core.auth.TokenStorage
import ru.dramerex.android.core.storage.StorageService
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.airport.AirportStorage
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage
import ru.dramerex.android.core.storage.cart.CartStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.cart.SpecialCartStorage
import ru.dramerex.android.core.storage.cart.TableCartStorage
import ru.dramerex.android.core.storage.compliments.ComplimentsStorage
import ru.dramerex.android.core.throwable.DramerexException
import ru.dramerex.android.feature.cart.service.dto.UpdateCartItemResponse
import ru.dramerex.android.feature.cart.service.dto.UpdateCartResponse
import ru.dramerex.android.feature.dashboard.fragment.menu.service.CreateCartRequest
import ru.dramerex.android.service.dto.Address
import ru.dramerex.android.service.dto.Cart
import ru.dramerex.android.service.dto.CartItemResponse
import ru.dramerex.android.service.dto.Restaurant
import ru.dramerex.android.v2.core.state.DramerexError
import ru.dramerex.android.v2.core.state.DramerexExpectedError
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.service.CartService
import ru.dramerex.android.v2.state.ProfileInteractor
import ru.dramerex.android.v2.state.SettingsInteractor

/**
 * The six cart storages are selected by CartType. storageService, addressStorage and
 * settingsInteractor supply fallback restaurant and delivery values when a cart is created, and
 * tokenStorage gates reads from local storage.
 */
class CartUseCase @Inject constructor(
    private val cartService: CartService,

    private val cartStorage: CartStorage,
    private val tableCartStorage: TableCartStorage,
    private val specialCartStorage: SpecialCartStorage,
    private val bezTarelokStorage: BezTarelokStorage,
    private val airportStorage: AirportStorage,

    private val storageService: StorageService,
    private val addressStorage: AddressStorage,
    private val complimentsStorage: ComplimentsStorage,

    private val tokenStorage: TokenStorage,
    private val profileInteractor: ProfileInteractor,
    private val createOrderStorage: CreateOrderStorage,
    private val settingsInteractor: SettingsInteractor,
) {

    /**
     * The server cart is stored inside also, before it is wrapped in Ok. The local copy therefore
     * changes only on success, and a failing fetch leaves the previously stored cart untouched.
     */
    suspend fun getCart(cartType: CartType): Outcome<Cart, DramerexError> =
        try {
            Outcome.Ok(
                cartService.getCart(cartType.toString()).also { cart ->
                    storeCart(cart, cartType)
                }
            )
        } catch (e: Throwable) {
            Outcome.Error(DramerexExpectedError(e))
        }

    /**
     * Works like getCart, but takes a table number, and the result is always stored under
     * ON_TABLE.
     */
    suspend fun getTableCart(table: Int): Outcome<Cart, DramerexError> =
        try {
            Outcome.Ok(
                cartService.getTableCart(table = table).also { cart ->
                    storeCart(cart, CartType.ON_TABLE)
                }
            )
        } catch (e: Throwable) {
            Outcome.Error(DramerexExpectedError(e))
        }

    suspend fun createCart(
        cartType: CartType,
        restaurantId: Int? = null,
        deliveryType: DeliveryType? = null,
        table: Int? = null,
        tableString: String? = null,
    ): Outcome<Unit, DramerexError> {
        // This throw sits outside the try, so a missing delivery type or restaurant id escapes as
        // an exception, while a failed service call is returned as Outcome.Error.
        val createCartRequest =
            getCreateCartRequest(cartType, restaurantId, deliveryType, table, tableString)
                ?: throw DramerexException("Произошла непредвиденная ошибка.")
        return try {
            cartService.createCart(createCartRequest)
            // createCart returns no cart here, so the local copy is set to null until getCart or
            // another call stores the server's cart.
            storeCart(cart = null, cartType)
            Outcome.Ok(Unit)
        } catch (e: Throwable) {
            Outcome.Error(DramerexExpectedError(e))
        }
    }

    suspend fun createDefaultCart(cartType: CartType): Outcome<Unit, DramerexError> {
        // Only a restaurant whose closed is exactly false counts, and a null closed value is
        // skipped. For example, the list [pk 1 closed=true, pk 2 closed=null, pk 3 closed=false]
        // gives 3.
        val firstOpenRestaurantId =
            addressStorage.restaurantsList.firstOrNull { it.closed == false }?.pk
        // The default department from settings takes precedence over the first open restaurant
        val restaurantId = when (cartType) {
            CartType.REGULAR ->
                settingsInteractor.state.settings?.defaultDepartmentId
                    ?: firstOpenRestaurantId

            CartType.ON_TABLE,
            CartType.COMPLIMENT_IN_RESTAURANT,
            ->
                firstOpenRestaurantId

            CartType.SPECIAL ->
                settingsInteractor.state.settings?.defaultDepartmentIdForSpecial
                    ?: firstOpenRestaurantId

            // BEZ_TARELOK has no fallback to an open restaurant. If the setting is null, the when
            // yields null and the elvis below throws.
            CartType.BEZ_TARELOK ->
                settingsInteractor.state.settings?.defaultDepartmentIdForSpecial

            // AIRPORT ignores settings and searches only the airport restaurant list, with the
            // same exact closed == false test.
            CartType.AIRPORT ->
                addressStorage.airportRestaurantsList.firstOrNull { it.closed == false }?.pk
        } ?: throw DramerexException("Произошла непредвиденная ошибка.")
        // The restaurant id and PICKUP are both passed in, so getCreateCartRequest uses neither of
        // its stored fallbacks on this path.
        val createCartRequest =
            getCreateCartRequest(
                cartType,
                restaurantId = restaurantId,
                deliveryType = DeliveryType.PICKUP
            ) ?: throw DramerexException("Произошла непредвиденная ошибка.")
        return try {
            cartService.createCart(createCartRequest)
            storeCart(cart = null, cartType)
            Outcome.Ok(Unit)
        } catch (e: Throwable) {
            Outcome.Error(DramerexExpectedError(e))
        }
    }

    /**
     * This overload and the next differ only in the body type sent to the service. Both store the
     * returned cart under the same cart type.
     */
    suspend fun updateCart(
        cartType: CartType,
        response: UpdateCartItemResponse,
    ): Outcome<Cart, DramerexError> =
        try {
            Outcome.Ok(
                cartService.updateCart(cartType.toString(), response).also { cart ->
                    storeCart(cart, cartType)
                }
            )
        } catch (e: Throwable) {
            Outcome.Error(DramerexExpectedError(e))
        }

    suspend fun updateCart(
        cartType: CartType,
        response: UpdateCartResponse,
    ): Outcome<Cart, DramerexError> =
        try {
            Outcome.Ok(
                cartService.updateCart(cartType.toString(), response).also { cart ->
                    storeCart(cart, cartType)
                }
            )
        } catch (e: Throwable) {
            Outcome.Error(DramerexExpectedError(e))
        }

    /**
     * On success the local copy for this type is set to null. On failure it stays as it was.
     */
    suspend fun clearCart(cartType: CartType): Outcome<Unit, DramerexError> =
        try {
            cartService.clearCart(cartType.toString())
            storeCart(cart = null, cartType)
            Outcome.Ok(Unit)
        } catch (e: Throwable) {
            Outcome.Error(DramerexExpectedError(e))
        }

    /**
     * deliveryType is a raw string and deliveryFrom may be null. Both are forwarded unchanged, and
     * the returned cart replaces the stored one.
     */
    suspend fun addToCart(
        cartType: CartType,
        deliveryType: String?,
        deliveryFrom: Int?,
        cartItems: List<CartItemResponse>,
    ): Outcome<Cart, DramerexError> =
        try {
            Outcome.Ok(
                cartService.addToCart(
                    cartType.toString(),
                    deliveryType,
                    deliveryFrom,
                    cartItems
                ).also { cart ->
                    storeCart(cart, cartType)
                }
            )
        } catch (e: Throwable) {
            Outcome.Error(DramerexExpectedError(e))
        }

    /**
     * The when is exhaustive over CartType, so a new CartType needs a branch here, in
     * getCartFromStorage, getRestaurantId and createDefaultCart. A null cart clears that storage.
     */
    private fun storeCart(cart: Cart?, cartType: CartType) {
        when (cartType) {
            CartType.REGULAR ->
                cartStorage.cart = cart

            CartType.ON_TABLE ->
                tableCartStorage.cart = cart

            CartType.SPECIAL ->
                specialCartStorage.cart = cart

            CartType.COMPLIMENT_IN_RESTAURANT ->
                complimentsStorage.setCart(cart)

            CartType.BEZ_TARELOK ->
                bezTarelokStorage.cart = cart

            CartType.AIRPORT ->
                airportStorage.cart = cart
        }
    }

    fun getCartFromStorage(cartType: CartType): Cart? {
        // Without a token this returns null for every cart type, even when a cart is still stored.
        if (!tokenStorage.isTokenAvailable()) return null
        return when (cartType) {
            CartType.REGULAR ->
                cartStorage.cart

            CartType.ON_TABLE ->
                tableCartStorage.cart

            CartType.SPECIAL ->
                specialCartStorage.cart

            CartType.COMPLIMENT_IN_RESTAURANT ->
                complimentsStorage.getCart()

            CartType.BEZ_TARELOK ->
                bezTarelokStorage.cart

            CartType.AIRPORT ->
                airportStorage.cart
        }
    }

    private fun getCreateCartRequest(
        cartType: CartType,
        restaurantId: Int? = null,
        deliveryType: DeliveryType? = null,
        table: Int? = null,
        tableString: String? = null,
    ): CreateCartRequest? {
        // An explicit argument wins over the stored delivery type for this cart type. If both are
        // null, the method returns null, which its callers turn into an exception. For example,
        // createCart(REGULAR) with no stored delivery type produces null here.
        val deliveryType = deliveryType ?: storageService.getDeliveryType(cartType) ?: return null
        // Same precedence for the restaurant id: the argument first, then getRestaurantId. If both
        // are null, the method returns null.
        val restaurantId = restaurantId ?: getRestaurantId(cartType) ?: return null
        // asap is always false in a request built here. table and tableString are passed through
        // as given, possibly null.
        return CreateCartRequest(
            deliveryType = deliveryType,
            restaurantId = restaurantId,
            cartType = cartType.toString(),
            table = table,
            tableString = tableString,
            isForcedSelectionOfServiceUnit = false
        )
    }

    /**
     * The stored preferred id for the cart type wins. Without one, the first restaurant in the
     * list is taken whatever its closed flag says, unlike createDefaultCart, which picks only
     * restaurants whose closed is exactly false.
     */
    private fun getRestaurantId(cartType: CartType): Int? =
        storageService.getPreferredRestaurantId(cartType) ?: when (cartType) {
            CartType.REGULAR,
            CartType.ON_TABLE,
            CartType.SPECIAL,
            CartType.COMPLIMENT_IN_RESTAURANT,
            ->
                addressStorage.restaurantsList.firstOrNull()?.pk

            // Picks the first restaurant flagged isBezTarelok. If none is flagged, the result is
            // null.
            CartType.BEZ_TARELOK ->
                addressStorage.restaurantsList.firstOrNull { it.isBezTarelok }?.pk

            CartType.AIRPORT ->
                addressStorage.airportRestaurantsList.firstOrNull()?.pk
        }

    suspend fun fillFromOrderPreset(
        presetId: String,
        cartType: CartType,
        fillMethod: String,
        addressId: Int?,
        request: CreateCartRequest,
    ): Outcome<Cart, DramerexError> =
        try {
            Outcome.Ok(
                cartService.fillFromOrderPreset(presetId, cartType.toString(), fillMethod, request).also { cart ->
                    storeCart(cart, cartType)
                    // Delivery info is recorded only after the service succeeds and the cart has
                    // been stored. The restaurant id comes from the request, and the address id
                    // from the separate argument.
                    storeDeliveryInfo(cartType, request.deliveryType, addressId, request.restaurantId)
                }
            )
        } catch (e: Throwable) {
            Outcome.Error(DramerexExpectedError(e))
        }

    fun storeDeliveryInfo(
        cartType: CartType,
        deliveryType: DeliveryType,
        addressId: Int?,
        restaurantId: Int?,
    ) {
        // The address is looked up only for a non-null id. The restaurant lookup is called even
        // when restaurantId is null.
        val address = addressId?.let { profileInteractor.getAddressById(it) }
        val restaurant = storageService.getRestaurantById(restaurantId)
        // The other cart types keep no delivery info here, so for them this call does nothing.
        when (cartType) {
            CartType.REGULAR ->
                storeRegularDeliveryInfo(deliveryType, address, restaurant)

            CartType.BEZ_TARELOK ->
                storeBezTarelokDeliveryInfo(deliveryType, address, restaurant)

            else -> Unit
        }
    }

    fun storeRegularDeliveryInfo(
        deliveryType: DeliveryType,
        address: Address?,
        restaurant: Restaurant?,
    ) {
        // The delivery type is saved first for every value, including ones the when below ignores.
        addressStorage.deliveryType = deliveryType
        // The stored delivery time result is cleared each time regular delivery info is written.
        createOrderStorage.deliveryTimeResult = null
        // Any delivery type other than DELIVERY or PICKUP only updates the saved delivery type.
        when (deliveryType) {
            DeliveryType.DELIVERY -> {
                // For delivery, the address is saved only if it was found. The restaurant becomes
                // both the delivery restaurant and the preferred restaurant id.
                address?.let { addressStorage.pickedAddress = it }
                restaurant?.let {
                    addressStorage.deliveryRestaurant = it
                    addressStorage.preferredRestaurantId = it.pk
                }
            }

            DeliveryType.PICKUP -> {
                restaurant?.let {
                    // For pickup, the address is not touched. The restaurant becomes the pickup
                    // restaurant and the preferred id, which getRestaurantId can later return
                    // through storageService.
                    addressStorage.pickupRestaurant = it
                    addressStorage.preferredRestaurantId = it.pk
                }
            }

            else -> Unit
        }
    }

    fun storeBezTarelokDeliveryInfo(
        deliveryType: DeliveryType,
        address: Address?,
        restaurant: Restaurant?,
    ) {
        // This mirrors storeRegularDeliveryInfo but writes to bezTarelokStorage. It does not clear
        // the delivery time result.
        bezTarelokStorage.deliveryType = deliveryType
        when (deliveryType) {
            DeliveryType.DELIVERY -> {
                // As in the regular path, a missing address leaves the stored one in place.
                address?.let { bezTarelokStorage.pickedAddress = it }
                restaurant?.let {
                    bezTarelokStorage.deliveryRestaurant = it
                    bezTarelokStorage.preferredRestaurantId = it.pk
                }
            }

            DeliveryType.PICKUP -> {
                // Pickup sets both the pickup restaurant and the preferred id. A null restaurant
                // changes nothing beyond the delivery type.
                restaurant?.let {
                    bezTarelokStorage.pickupRestaurant = it
                    bezTarelokStorage.preferredRestaurantId = it.pk
                }
            }

            else -> Unit
        }
    }
}
