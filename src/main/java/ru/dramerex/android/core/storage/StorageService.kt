/*
 * Routes every read and write of per-cart checkout state to the storage object that owns that cart
 * type, so callers pass a CartType instead of choosing a storage themselves. The state covers the
 * chosen restaurant, delivery type, delivery time, address, recipient, payment and cart contents.
 * Each method is a `when` over CartType: types a storage does not keep are ignored on write and
 * read back as null or a fixed value. The usual cycle is to seed state from a Cart with
 * saveDeliveryInfoFromCart, update it through the store and set methods, test it with
 * shouldAskDeliveryType, and reset it with clearDeliveryResult. Restaurant and address ids are
 * always resolved against the lists held by addressStorage.
 */
package ru.dramerex.android.core.storage

import javax.inject.Inject

import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.airport.AirportStorage
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage
import ru.dramerex.android.core.storage.cart.CartStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.cart.SpecialCartStorage
import ru.dramerex.android.core.storage.cart.TableCartStorage
import ru.dramerex.android.core.storage.compliments.ComplimentsStorage
import ru.dramerex.android.core.storage.ontable.OnTableStorage
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.DeliveryTimeResult
import ru.dramerex.android.feature.order.create.domain.OrderPaymentType
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.Card
import ru.dramerex.android.feature.recipient.create.domain.Recipient
import ru.dramerex.android.service.dto.AdditionalOptions
import ru.dramerex.android.service.dto.Address
import ru.dramerex.android.service.dto.Cart
import ru.dramerex.android.service.dto.CartItemResponse
import ru.dramerex.android.service.dto.Restaurant
import ru.dramerex.android.service.dto.calculateDishCount
import ru.dramerex.android.service.dto.calculateTotalCountForSku
import ru.dramerex.android.service.dto.getCartItem
import ru.dramerex.android.service.dto.getDeliveryTimeResult

/**
 * Holds no state of its own; each constructor dependency is one per-cart-type storage. REGULAR
 * state is split between addressStorage (restaurant, address, type) and orderStorage (time,
 * recipient, payment), so both must change together for that cart type.
 */
class StorageService @Inject constructor(
    private val addressStorage: AddressStorage,
    private val airportStorage: AirportStorage,
    private val specialMenuStorage: SpecialMenuStorage,
    private val bezTarelokStorage: BezTarelokStorage,
    private val orderStorage: CreateOrderStorage,
    private val onTableStorage: OnTableStorage,
    private val cartStorage: CartStorage,
    private val tableCartStorage: TableCartStorage,
    private val specialCartStorage: SpecialCartStorage,
    private val complimentsStorage: ComplimentsStorage
) {

    /**
     * runCatching turns any exception thrown while reading a storage property into null, so
     * callers never see a failure here. ON_TABLE reads the pk of addressStorage.onTableRestaurant
     * rather than a stored id, and COMPLIMENT_IN_RESTAURANT or a null cartType gives null.
     */
    fun getPreferredRestaurantId(cartType: CartType?): Int? {
        return runCatching {
            when (cartType) {
                CartType.REGULAR -> addressStorage.preferredRestaurantId
                CartType.AIRPORT -> airportStorage.preferredRestaurantId
                CartType.SPECIAL -> specialMenuStorage.preferredRestaurantId
                CartType.BEZ_TARELOK -> bezTarelokStorage.preferredRestaurantId
                CartType.ON_TABLE -> addressStorage.onTableRestaurant?.pk
                else -> null
            }
        }.getOrNull()
    }

    /**
     * Writes nothing when the id matches no restaurant in either list of getRestaurantById.
     * AIRPORT and ON_TABLE are ignored. For REGULAR it fills deliveryRestaurant, the field
     * shouldAskDeliveryType checks when the type is DELIVERY, and it leaves pickupRestaurant
     * untouched.
     */
    fun storeDeliveryRestaurant(cartType: CartType?, restaurantId: Int) {
        val restaurant = getRestaurantById(restaurantId) ?: return

        when (cartType) {
            CartType.REGULAR -> {
                addressStorage.preferredRestaurantId = restaurantId
                addressStorage.deliveryRestaurant = restaurant
            }
            CartType.SPECIAL -> {
                specialMenuStorage.preferredRestaurantId = restaurantId
                specialMenuStorage.addressRestaurant = restaurant
            }
            CartType.BEZ_TARELOK -> {
                bezTarelokStorage.deliveryRestaurant = restaurant
                bezTarelokStorage.preferredRestaurantId = restaurant.pk
            }
            else -> {

            }
        }
    }

    /**
     * AIRPORT and ON_TABLE return constants rather than stored values, so setDeliveryType has no
     * effect on what this method returns for those two types.
     */
    fun getDeliveryType(cartType: CartType?): DeliveryType? {
        return when (cartType) {
            CartType.REGULAR -> addressStorage.deliveryType
            CartType.AIRPORT -> DeliveryType.PICKUP
            CartType.SPECIAL -> specialMenuStorage.deliveryType
            CartType.BEZ_TARELOK -> bezTarelokStorage.deliveryType
            CartType.ON_TABLE -> DeliveryType.ON_TABLE
            else -> null
        }
    }

    /**
     * Only REGULAR, SPECIAL and BEZ_TARELOK keep a delivery type. Other types fall through the
     * empty branch and are dropped without any signal.
     */
    fun setDeliveryType(cartType: CartType, deliveryType: DeliveryType) {
        when (cartType) {
            CartType.REGULAR -> addressStorage.deliveryType = deliveryType
            CartType.SPECIAL -> specialMenuStorage.deliveryType = deliveryType
            CartType.BEZ_TARELOK -> bezTarelokStorage.deliveryType = deliveryType
            else -> {
            }
        }
    }

    /**
     * BEZ_TARELOK, ON_TABLE and COMPLIMENT_IN_RESTAURANT keep no delivery time, so they read null.
     * The REGULAR time lives in orderStorage, not in addressStorage.
     */
    fun getDeliveryTimeResult(cartType: CartType?): DeliveryTimeResult? {
        return when (cartType) {
            CartType.REGULAR -> orderStorage.deliveryTimeResult
            CartType.AIRPORT -> airportStorage.deliveryTimeResult
            CartType.SPECIAL -> specialMenuStorage.deliveryTimeResult
            else -> null
        }
    }

    /**
     * This is the nullable counterpart of storeDeliveryTimeResult. It also handles SPECIAL, which
     * storeDeliveryTimeResult ignores.
     */
    fun setDeliveryTimeResult(cartType: CartType?, deliveryTimeResult: DeliveryTimeResult?) {
        when (cartType) {
            CartType.REGULAR -> orderStorage.deliveryTimeResult = deliveryTimeResult
            CartType.AIRPORT -> airportStorage.deliveryTimeResult = deliveryTimeResult
            CartType.SPECIAL -> specialMenuStorage.deliveryTimeResult = deliveryTimeResult
            else -> {

            }
        }
    }

    /**
     * AIRPORT always yields null because airport orders never hold an address; ON_TABLE and the
     * compliment type fall to null as well.
     */
    fun getPickedAddress(cartType: CartType?): Address? {
        return when (cartType) {
            CartType.REGULAR -> addressStorage.pickedAddress
            CartType.AIRPORT -> null
            CartType.SPECIAL -> specialMenuStorage.pickedAddress
            CartType.BEZ_TARELOK -> bezTarelokStorage.pickedAddress
            else -> null
        }
    }

    /**
     * Clears only the fields listed in each branch. For REGULAR, deliveryRestaurant survives, but
     * nulling preferredRestaurantId is enough for shouldAskDeliveryType to return true. For
     * AIRPORT only the time is cleared, so the preferred restaurant is kept.
     */
    fun clearDeliveryResult(cartType: CartType?) {
        when (cartType) {
            CartType.REGULAR -> {
                addressStorage.preferredRestaurantId = null
                orderStorage.deliveryTimeResult = null
                addressStorage.pickupRestaurant = null
                addressStorage.deliveryType = null
                addressStorage.pickedAddress = null
            }
            CartType.AIRPORT -> {
                airportStorage.deliveryTimeResult = null
            }
            CartType.SPECIAL -> {
                specialMenuStorage.preferredRestaurantId = null
                specialMenuStorage.deliveryTimeResult = null
                specialMenuStorage.deliveryType = null
                specialMenuStorage.pickedAddress = null
            }
            CartType.BEZ_TARELOK -> {
                bezTarelokStorage.preferredRestaurantId = null
                bezTarelokStorage.deliveryType = null
            }
            else -> {

            }
        }
    }

    /**
     * Searches the regular restaurant list first and the airport list second. If both lists hold
     * the same pk, the regular entry wins. A null id, or a pk found in neither list, gives null.
     */
    fun getRestaurantById(id: Int?): Restaurant? {
        if (id == null) return null
        return addressStorage.restaurantsList.firstOrNull { it.pk == id }
            ?: addressStorage.airportRestaurantsList.firstOrNull { it.pk == id }
    }

    /**
     * Unlike getRestaurantById, this never falls back to the regular list.
     */
    fun getAirportRestaurantById(id: Int?): Restaurant? {
        if (id == null) return null
        return addressStorage.airportRestaurantsList.firstOrNull { it.pk == id }
    }

    /**
     * Returns true when the stored selection for this cart type is incomplete. All three of these
     * lookups repeat the per-type mapping of getPreferredRestaurantId and getDeliveryType, except
     * that ON_TABLE falls to null here, so ON_TABLE and COMPLIMENT_IN_RESTAURANT always yield
     * true.
     */
    fun shouldAskDeliveryType(cartType: CartType): Boolean {
        val preferredRestaurantId: Int? = when (cartType) {
            CartType.REGULAR -> addressStorage.preferredRestaurantId
            CartType.AIRPORT -> airportStorage.preferredRestaurantId
            CartType.SPECIAL -> specialMenuStorage.preferredRestaurantId
            CartType.BEZ_TARELOK -> bezTarelokStorage.preferredRestaurantId
            else -> null
        }
        val deliveryType: DeliveryType? = when (cartType) {
            CartType.REGULAR -> addressStorage.deliveryType
            CartType.AIRPORT -> DeliveryType.PICKUP
            CartType.SPECIAL -> specialMenuStorage.deliveryType
            CartType.BEZ_TARELOK -> bezTarelokStorage.deliveryType
            else -> null
        }
        // The restaurant that must be present depends on the delivery type: the delivery
        // restaurant for DELIVERY and the pickup one for PICKUP. AIRPORT reuses the preferred id,
        // so an airport cart needs only that id to be set.
        val restaurantPk: Int? = when (cartType) {
            CartType.REGULAR -> when (deliveryType) {
                DeliveryType.DELIVERY -> addressStorage.deliveryRestaurant?.pk
                DeliveryType.PICKUP -> addressStorage.pickupRestaurant?.pk
                else -> null
            }
            CartType.AIRPORT -> airportStorage.preferredRestaurantId
            CartType.SPECIAL -> when (deliveryType) {
                DeliveryType.DELIVERY -> specialMenuStorage.addressRestaurant?.pk
                DeliveryType.PICKUP -> specialMenuStorage.preferredRestaurant?.pk
                else -> null
            }
            CartType.BEZ_TARELOK -> when (deliveryType) {
                DeliveryType.DELIVERY -> bezTarelokStorage.deliveryRestaurant?.pk
                DeliveryType.PICKUP -> bezTarelokStorage.pickupRestaurant?.pk
                else -> null
            }
            else -> null
        }
        // A saved address matters only on the DELIVERY path below. AIRPORT has no address field
        // here.
        val savedAddress: Address? = when (cartType) {
            CartType.REGULAR -> addressStorage.pickedAddress
            CartType.SPECIAL -> specialMenuStorage.pickedAddress
            CartType.BEZ_TARELOK -> bezTarelokStorage.pickedAddress
            else -> null
        }

        // Example: REGULAR with type PICKUP, preferred id 5 and pickupRestaurant pk 5 gives false
        // even with no address saved. The same cart with type DELIVERY and no pickedAddress gives
        // true. A null delivery type always reaches the else branch and yields true.
        return if (deliveryType == DeliveryType.DELIVERY) {
            (preferredRestaurantId == null || savedAddress == null || restaurantPk == null)
        } else {
            (preferredRestaurantId == null || deliveryType == null || restaurantPk == null)
        }
    }

    /**
     * Copies the delivery choices held by a Cart into the storage for its type. AIRPORT, ON_TABLE
     * and compliment carts are ignored.
     */
    fun saveDeliveryInfoFromCart(cart: Cart) {
        when (cart.cartType) {
            CartType.REGULAR -> saveDeliveryInfoFromRegularCart(cart)
            CartType.SPECIAL -> saveDeliveryInfoFromSpecialCart(cart)
            CartType.BEZ_TARELOK -> saveDeliveryInfoFromBezTarelokCart(cart)
            else -> {

            }
        }
    }

    /**
     * The cart's address id wins over the stored picked address. The id only counts if it matches
     * an entry in addressStorage.addressList; otherwise deliveryAddress is null.
     */
    private fun saveDeliveryInfoFromRegularCart(cart: Cart) {
        val addressId = cart.address ?: addressStorage.pickedAddress?.id
        val deliveryAddress = addressId?.let { id ->
            addressStorage.addressList.firstOrNull { it.id == id }
        }
        // Resolves to the imported Cart extension, not to the member above that takes a CartType,
        // so the time comes from the cart and not from storage.
        val savedDeliveryTimeResult = cart.getDeliveryTimeResult()

        when (cart.deliveryType) {
            // A delivery cart whose address cannot be resolved wipes the whole REGULAR selection,
            // including the time in orderStorage. That makes shouldAskDeliveryType return true
            // afterwards.
            DeliveryType.DELIVERY -> {
                if (deliveryAddress != null) {
                    addressStorage.deliveryType = DeliveryType.DELIVERY
                    addressStorage.preferredRestaurantId = cart.deliveryFrom?.pk
                    addressStorage.deliveryRestaurant = cart.deliveryFrom
                    addressStorage.pickedAddress = deliveryAddress
                    orderStorage.deliveryTimeResult = savedDeliveryTimeResult
                } else {
                    addressStorage.deliveryType = null
                    addressStorage.preferredRestaurantId = null
                    addressStorage.deliveryRestaurant = null
                    addressStorage.pickedAddress = null
                    orderStorage.deliveryTimeResult = null
                }
            }
            // Pickup is stored even when no address resolves; the address is then set to null,
            // which the pickup check in shouldAskDeliveryType does not need.
            DeliveryType.PICKUP -> {
                addressStorage.deliveryType = DeliveryType.PICKUP
                addressStorage.pickupRestaurant = cart.deliveryFrom
                addressStorage.preferredRestaurantId = cart.deliveryFrom?.pk
                addressStorage.pickedAddress = deliveryAddress
                orderStorage.deliveryTimeResult = savedDeliveryTimeResult
            }
            else -> {

            }
        }
    }

    /**
     * Pickup keeps the previously stored address. Delivery is only accepted when the address id
     * resolves against addressStorage's list, and otherwise clears every SPECIAL delivery field.
     */
    private fun saveDeliveryInfoFromSpecialCart(cart: Cart) {
        when (cart.deliveryType) {
            DeliveryType.PICKUP -> {
                specialMenuStorage.deliveryType = DeliveryType.PICKUP
                specialMenuStorage.preferredRestaurant = cart.deliveryFrom
                specialMenuStorage.preferredRestaurantId = cart.deliveryFrom?.pk
            }
            DeliveryType.DELIVERY -> {
                val addressId = cart.address ?: specialMenuStorage.pickedAddress?.id
                val deliveryAddress = addressId?.let { id ->
                    addressStorage.addressList.firstOrNull { it.id == id }
                }
                if (deliveryAddress != null) {
                    specialMenuStorage.deliveryType = DeliveryType.DELIVERY
                    specialMenuStorage.preferredRestaurantId = cart.deliveryFrom?.pk
                    specialMenuStorage.addressRestaurant = cart.deliveryFrom
                    specialMenuStorage.pickedAddress = deliveryAddress
                } else {
                    specialMenuStorage.deliveryType = null
                    specialMenuStorage.preferredRestaurantId = null
                    specialMenuStorage.addressRestaurant = null
                    specialMenuStorage.pickedAddress = null
                }
            }
            else -> {

            }
        }
    }

    /**
     * Unlike the regular path, the address id is taken from the cart alone, with no fallback to a
     * stored address.
     */
    private fun saveDeliveryInfoFromBezTarelokCart(cart: Cart) {
        val addressId = cart.address
        val pickedAddress = addressId?.let {
            addressStorage.addressList.firstOrNull { address ->
                address.id == it
            }
        }
        when (cart.deliveryType) {
            DeliveryType.PICKUP -> {
                bezTarelokStorage.deliveryType = DeliveryType.PICKUP
                bezTarelokStorage.pickupRestaurant = cart.deliveryFrom
                bezTarelokStorage.preferredRestaurantId = cart.deliveryFrom?.pk
                bezTarelokStorage.pickedAddress = pickedAddress
            }
            // For delivery, the address's department number is used as the restaurant id. If it is
            // null, the preferred id and delivery restaurant keep their old values. If it matches
            // no known restaurant, deliveryRestaurant becomes null while the id is still stored.
            DeliveryType.DELIVERY -> {
                if (pickedAddress != null) {
                    pickedAddress.bezTarelokDepartmentNumber?.let { departmentNumber ->
                        val restaurant = getRestaurantById(departmentNumber)
                        bezTarelokStorage.preferredRestaurantId = departmentNumber
                        bezTarelokStorage.deliveryRestaurant = restaurant
                    }
                    bezTarelokStorage.deliveryType = DeliveryType.DELIVERY
                    bezTarelokStorage.pickedAddress = pickedAddress
                } else {
                    bezTarelokStorage.preferredRestaurantId = null
                    bezTarelokStorage.deliveryRestaurant = null
                    bezTarelokStorage.deliveryType = null
                    bezTarelokStorage.pickedAddress = null
                }
            }
            else -> {

            }
        }
    }

    /**
     * Drops each stored picked address that is missing from the given list, together with one
     * restaurant field of the same storage. Membership uses Address equality via contains, so a
     * matching entry must compare equal, not just share an id.
     */
    fun checkAddressesInStorage(addressList: List<Address>) {
        addressStorage.pickedAddress?.let {
            if (addressList.contains(it).not()) {
                addressStorage.pickedAddress = null
                addressStorage.deliveryRestaurant = null
            }
        }
        bezTarelokStorage.pickedAddress?.let {
            if (addressList.contains(it).not()) {
                bezTarelokStorage.pickedAddress = null
                bezTarelokStorage.deliveryRestaurant = null
            }
        }
        specialMenuStorage.pickedAddress?.let {
            if (addressList.contains(it).not()) {
                specialMenuStorage.pickedAddress = null
                specialMenuStorage.addressRestaurant = null
            }
        }
    }

    /**
     * Written without else, so this when is exhaustive over the six cart types. Adding a CartType
     * stops it compiling until a branch is added; the same holds for the payment, card and
     * cart-count lookups below.
     */
    fun getSelectedRecipient(cartType: CartType): Recipient? {
        return when (cartType) {
            CartType.REGULAR -> {
                orderStorage.recipient
            }
            CartType.AIRPORT -> {
                airportStorage.recipient
            }
            CartType.SPECIAL -> {
                specialMenuStorage.recipient
            }
            CartType.BEZ_TARELOK -> {
                bezTarelokStorage.recipient
            }
            CartType.COMPLIMENT_IN_RESTAURANT -> null
            CartType.ON_TABLE -> {
                onTableStorage.recipient
            }
        }
    }

    /**
     * Compliment carts keep no recipient, so a recipient passed with that type is dropped.
     */
    fun saveSelectedRecipient(recipient: Recipient?, cartType: CartType) {
        when (cartType) {
            CartType.REGULAR -> {
                orderStorage.recipient = recipient
            }
            CartType.AIRPORT -> {
                airportStorage.recipient = recipient
            }
            CartType.SPECIAL -> {
                specialMenuStorage.recipient = recipient
            }
            CartType.BEZ_TARELOK -> {
                bezTarelokStorage.recipient = recipient
            }
            CartType.ON_TABLE -> {
                onTableStorage.recipient = recipient
            }
            else -> {
            }
        }
    }

    /**
     * REGULAR payment data lives in orderStorage, next to the REGULAR recipient and time.
     */
    fun getSavedPaymentType(cartType: CartType): OrderPaymentType? {
        return when (cartType) {
            CartType.REGULAR -> orderStorage.paymentType
            CartType.AIRPORT -> airportStorage.paymentType
            CartType.SPECIAL -> specialMenuStorage.paymentType
            CartType.BEZ_TARELOK -> bezTarelokStorage.paymentType
            CartType.COMPLIMENT_IN_RESTAURANT -> null
            CartType.ON_TABLE -> onTableStorage.paymentType
        }
    }

    fun getSavedCard(cartType: CartType): Card? {
        return when (cartType) {
            CartType.REGULAR -> orderStorage.card
            CartType.AIRPORT -> airportStorage.card
            CartType.SPECIAL -> specialMenuStorage.card
            CartType.BEZ_TARELOK -> bezTarelokStorage.card
            CartType.COMPLIMENT_IN_RESTAURANT -> null
            CartType.ON_TABLE -> onTableStorage.card
        }
    }

    /**
     * Only REGULAR and AIRPORT are written, and a null clears the stored time. Use
     * setDeliveryTimeResult to reach SPECIAL.
     */
    fun storeDeliveryTimeResult(cartType: CartType, deliveryTimeResult: DeliveryTimeResult?) {
        when (cartType) {
            CartType.REGULAR -> orderStorage.deliveryTimeResult = deliveryTimeResult
            CartType.AIRPORT -> airportStorage.deliveryTimeResult = deliveryTimeResult
            else -> {

            }
        }
    }

    /**
     * Counts cart lines matching the SKU, modifiers, note and compliment id, and returns 0 when
     * the storage holds no cart. SPECIAL and ON_TABLE always pass a null compliment id, whatever
     * the caller supplies.
     */
    fun getDishCartCount(
        dishSku: Int,
        modifiers: List<AdditionalOptions>,
        note: String,
        complimentId: Int?,
        cartType: CartType
    ): Int {
        return when (cartType) {
            CartType.REGULAR -> cartStorage.cart?.let {
                it.calculateDishCount(dishSku, modifiers, note, complimentId)
            } ?: 0
            CartType.AIRPORT -> airportStorage.cart?.let {
                it.calculateDishCount(dishSku, modifiers, note, complimentId)
            } ?: 0
            CartType.SPECIAL -> specialCartStorage.cart?.let {
                it.calculateDishCount(dishSku, modifiers, note, null)
            } ?: 0
            CartType.BEZ_TARELOK -> bezTarelokStorage.cart?.let {
                it.calculateDishCount(dishSku, modifiers, note, complimentId)
            } ?: 0
            CartType.COMPLIMENT_IN_RESTAURANT -> complimentsStorage.getCart()?.let {
                it.calculateDishCount(dishSku, modifiers, note, complimentId)
            } ?: 0
            CartType.ON_TABLE -> tableCartStorage.cart?.let {
                it.calculateDishCount(dishSku, modifiers, note, null)
            } ?: 0
        }
    }

    /**
     * Counts the SKU across all lines regardless of modifiers or note, so it is at least the value
     * getDishCartCount gives for the same SKU. A missing cart counts as 0.
     */
    fun getTotalCountInCartForSku(dishSku: Int, cartType: CartType): Int {
        return when (cartType) {
            CartType.REGULAR -> cartStorage.cart?.calculateTotalCountForSku(dishSku) ?: 0
            CartType.AIRPORT -> airportStorage.cart?.calculateTotalCountForSku(dishSku) ?: 0
            CartType.SPECIAL -> specialCartStorage.cart?.calculateTotalCountForSku(dishSku) ?: 0
            CartType.BEZ_TARELOK -> bezTarelokStorage.cart?.calculateTotalCountForSku(dishSku) ?: 0
            CartType.COMPLIMENT_IN_RESTAURANT -> complimentsStorage.getCart()?.calculateTotalCountForSku(dishSku) ?: 0
            CartType.ON_TABLE -> tableCartStorage.cart?.calculateTotalCountForSku(dishSku) ?: 0
        }
    }

    /**
     * Uses the same matching rules as getDishCartCount, including the null compliment id for
     * SPECIAL and ON_TABLE. The result is null when there is no cart or no line matches.
     */
    fun getCartItem(
        dishSku: Int,
        modifiers: List<AdditionalOptions>,
        note: String,
        complimentId: Int?,
        cartType: CartType
    ): CartItemResponse? {
        return when (cartType) {
            CartType.REGULAR -> cartStorage.cart?.getCartItem(dishSku, modifiers, note, complimentId)
            CartType.AIRPORT -> airportStorage.cart?.getCartItem(dishSku, modifiers, note, complimentId)
            CartType.SPECIAL -> specialCartStorage.cart?.getCartItem(dishSku, modifiers, note, null)
            CartType.BEZ_TARELOK -> bezTarelokStorage.cart?.getCartItem(dishSku, modifiers, note, complimentId)
            CartType.COMPLIMENT_IN_RESTAURANT -> complimentsStorage.getCart()?.getCartItem(dishSku, modifiers, note, complimentId)
            CartType.ON_TABLE -> tableCartStorage.cart?.getCartItem(dishSku, modifiers, note, null)
        }
    }

    /**
     * Stores only the id. Airport reads such as the restaurant pk in shouldAskDeliveryType rely on
     * this id alone.
     */
    fun storeAirportRestaurant(restaurant: Restaurant) {
        airportStorage.preferredRestaurantId = restaurant.pk
    }

    /**
     * Sets the id, restaurant and PICKUP type together, which is everything shouldAskDeliveryType
     * needs to return false for a BEZ_TARELOK pickup.
     */
    fun storeBezTarelokPickupRestaurant(restaurant: Restaurant) {
        bezTarelokStorage.preferredRestaurantId = restaurant.pk
        bezTarelokStorage.pickupRestaurant = restaurant
        bezTarelokStorage.deliveryType = DeliveryType.PICKUP
    }

    /**
     * Switches REGULAR to pickup without clearing the picked address or the delivery restaurant,
     * so a later return to DELIVERY can reuse them.
     */
    fun storeRegularRestaurant(restaurant: Restaurant) {
        addressStorage.deliveryType = DeliveryType.PICKUP
        addressStorage.preferredRestaurantId = restaurant.pk
        addressStorage.pickupRestaurant = restaurant
    }

    /**
     * SPECIAL pickup stores its restaurant in preferredRestaurant, the field shouldAskDeliveryType
     * reads for SPECIAL pickup, not in addressRestaurant.
     */
    fun storeSpecialMenuRestaurant(restaurant: Restaurant) {
        specialMenuStorage.deliveryType = DeliveryType.PICKUP
        specialMenuStorage.preferredRestaurantId = restaurant.pk
        specialMenuStorage.preferredRestaurant = restaurant
    }
}
