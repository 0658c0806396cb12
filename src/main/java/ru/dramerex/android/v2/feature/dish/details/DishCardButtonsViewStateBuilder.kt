/*
 * Decides the secondary button on a dish details card: whether it is enabled, which style it uses,
 * and which title and subtitle it carries. buildButtonsState reads the delivery type stored for
 * the cart, then walks an ordered list of dish flags and picks one builder. Most builders count
 * the candidate restaurants and choose singular text with a looked-up name for one, plural text
 * for several, and buildFallbackButtonsState when nothing fits. Every result is a copy of
 * defaultDishCardButtonsViewState, and only the delivery path suspends, calling the address
 * service and refilling deliveryRestaurantsList as a side effect.
 */
package ru.dramerex.android.v2.feature.dish.details

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

import ru.dramerex.android.R
import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.StorageService
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.dashboard.fragment.menu.service.AddressRestaurant
import ru.dramerex.android.feature.dish.details.mapper.DishAvailableMapper
import ru.dramerex.android.feature.dish.details.mapper.DishSecondaryButtonStyle
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.service.dto.search.DishAvailableInterval
import ru.dramerex.android.v2.feature.dish.details.buttons.DishCardButtonsViewState
import ru.dramerex.android.v2.feature.dish.details.buttons.defaultDishCardButtonsViewState
import ru.dramerex.android.v2.service.AddressService

/**
 * Holds no state of its own apart from deliveryRestaurantsList. Every other lookup goes through
 * the injected storages, the mapper and the address service at call time, so the same dish can
 * yield a different state after the picked address, delivery time or preferred restaurant changes.
 */
class DishCardButtonsViewStateBuilder @Inject constructor(
    private val resourcesWrapper: ResourcesWrapper,
    private val addressStorage: AddressStorage,
    private val createOrderStorage: CreateOrderStorage,
    private val storageService: StorageService,
    private val dishAvailableMapper: DishAvailableMapper,
    private val bezTarelokStorage: BezTarelokStorage,
    private val addressService: AddressService,
) {

    /**
     * Restaurants at the picked address that also appear in the dish's delivery list, as found by
     * the last run of buildSelectDeliveryRestaurantState. It is cleared and refilled only on that
     * path; when buildButtonsState takes any other branch, or the address lookup fails, the
     * previous contents stay in place.
     */
    val deliveryRestaurantsList = mutableListOf<AddressRestaurant>()

    /**
     * Branches are checked top to bottom and the first match wins, so their order sets priority.
     * For example, a dish with isAvailableNow false that is flagged both
     * only-in-physical-restaurant and only-in-special gets the physical restaurant state. A null
     * isAvailableNow gives the untouched default, true keeps the default but disables the
     * secondary button, and only false reaches the remaining checks.
     */
    suspend fun buildButtonsState(dish: Dish, complimentId: Int?, cartType: CartType): DishCardButtonsViewState {
        // Read once up front because both the will-be-available check and the final delivery and
        // pickup branches depend on it. A null value makes isAvailableForDeliveryType false and
        // sends the dish past all of those branches toward the fallback.
        val deliveryType = getDeliveryType(cartType)

        return when {
            dish.isAvailableNow == null -> {
                defaultDishCardButtonsViewState
            }

            dish.isAvailableNow == true -> {
                defaultDishCardButtonsViewState.copy(isSecondaryButtonEnabled = false)
            }

            dish.isOnlyInPhysicalRestaurant == true -> {
                buildOnlyInPhysicalRestaurantsState(dish, complimentId)
            }

            // Dishes that are only in the special menu point to that menu from every other cart;
            // inside the special cart the checks simply continue.
            dish.isOnlyInSpecial == true && cartType != CartType.SPECIAL -> {
                buildOnlyInSpecialMenuState(dish)
            }

            // The will-be-available text is used only when all of these hold: the availability
            // moment is still ahead of the reference time from isAvailableTimePassed, the cart is
            // not the special one, and the dish is flagged as available for the stored delivery
            // type. Once that time has passed, the dish drops through to the later checks instead.
            dish.whenItWillAvailable != null &&
                    !isAvailableTimePassed(dish.whenItWillAvailable, cartType) &&
                    cartType != CartType.SPECIAL &&
                    isAvailableForDeliveryType(dish, deliveryType) -> {

                // The no-plate cart gets its own builder, which first offers pickup at no-plate
                // restaurants before falling back to the availability text.
                if (cartType == CartType.BEZ_TARELOK)
                    buildWhenBTDishWillAvailableState(dish, cartType)
                else buildWhenDishWillAvailableState(dish)
            }

            // Airport-only dishes get different text depending on whether the user is already in
            // the airport cart.
            dish.isOnlyInAero == true && cartType != CartType.SPECIAL -> {
                if (cartType == CartType.AIRPORT) {
                    buildAvailableInOtherAirportRestaurantState(dish)
                } else {
                    buildOnlyInAeroRestaurantState(dish)
                }
            }

            // Runs before the delivery and pickup branches, so a dish with no restaurants in
            // either stop-list-free list gets the fallback instead of an empty selection.
            isRestaurantByDeliveryTypeIsEmpty(dish) -> {
                buildFallbackButtonsState(dish)
            }

            // Delivery and pickup are reached only when the dish is not restricted by any earlier
            // flag and has at least one restaurant in one of the stop-list-free lists.
            deliveryType == DeliveryType.DELIVERY -> {
                buildDeliveryTypeState(dish, cartType)
            }

            deliveryType == DeliveryType.PICKUP -> {
                buildPickupTypeState(dish, cartType)
            }

            else -> {
                buildFallbackButtonsState(dish)
            }
        }
    }

    /**
     * Chooses by the size of dish.restaurant. None gives the plain default, one gives the singular
     * physical restaurant text with its name from storageService, and two or more give the plural
     * text. A restaurant id that storageService cannot resolve still yields the singular text,
     * with an empty name. Many other builders end here when their own data is missing.
     */
    private fun buildFallbackButtonsState(dish: Dish): DishCardButtonsViewState {
        val defaultState = defaultDishCardButtonsViewState
        val size = dish.restaurant.size

        return when {
            size == 0 -> defaultState

            size == 1 -> {
                val restaurantId = dish.restaurant.firstOrNull() ?: return defaultDishCardButtonsViewState
                val restaurantName = storageService.getRestaurantById(restaurantId)?.name ?: ""
                defaultState.copy(
                    secondaryButtonStyle = DishSecondaryButtonStyle.FALLBACK,
                    isSecondaryButtonEnabled = true,
                    secondaryButtonTitle = resourcesWrapper.getString(R.string.activity_dish_details_secondary_button_physical_restaurant),
                    secondaryButtonSubtitle = resourcesWrapper.getString(
                        R.string.activity_dish_details_subhead_secondary_button_physical_restaurant,
                        restaurantName
                    )
                )
            }

            else -> {
                defaultState.copy(
                    secondaryButtonStyle = DishSecondaryButtonStyle.FALLBACK,
                    isSecondaryButtonEnabled = true,
                    secondaryButtonTitle = resourcesWrapper.getString(R.string.activity_dish_details_secondary_button_physical_restaurants),
                    secondaryButtonSubtitle = resourcesWrapper.getString(R.string.activity_dish_details_subhead_secondary_button_physical_restaurants)
                )
            }
        }
    }

    /**
     * A compliment id takes priority over the restaurant list and shows the compliment style with
     * no title. Otherwise a null or empty inWhichPhysicalRestaurant falls back. A single entry is
     * named from addressStorage.restaurantsList, where a missing pk leaves the name empty, and
     * several entries give plural text.
     */
    private fun buildOnlyInPhysicalRestaurantsState(dish: Dish, complimentId: Int?): DishCardButtonsViewState {
        val defaultState = defaultDishCardButtonsViewState

        val inWhichPhysicalRestaurant = dish.inWhichPhysicalRestaurant ?: return buildFallbackButtonsState(dish)

        return when {
            complimentId != null -> {
                defaultState.copy(
                    secondaryButtonStyle = DishSecondaryButtonStyle.COMPLIMENT_ON_TABLE,
                    isSecondaryButtonEnabled = true,
                    secondaryButtonTitle = null,
                    secondaryButtonSubtitle = resourcesWrapper.getString(R.string.activity_dish_details_subhead_secondary_button_physical_restaurants)
                )
            }

            inWhichPhysicalRestaurant.isEmpty() -> {
                buildFallbackButtonsState(dish)
            }

            inWhichPhysicalRestaurant.size == 1 -> {
                val restaurant = inWhichPhysicalRestaurant.first()
                val restaurantName = addressStorage.restaurantsList.firstOrNull { it.pk == restaurant }?.name ?: ""
                defaultState.copy(
                    secondaryButtonStyle = DishSecondaryButtonStyle.IN_PHYSICAL_RESTAURANT,
                    isSecondaryButtonEnabled = true,
                    secondaryButtonTitle = resourcesWrapper.getString(R.string.activity_dish_details_secondary_button_physical_restaurant),
                    secondaryButtonSubtitle = resourcesWrapper.getString(
                        R.string.activity_dish_details_subhead_secondary_button_physical_restaurant,
                        restaurantName
                    )
                )
            }

            else -> {
                defaultState.copy(
                    secondaryButtonStyle = DishSecondaryButtonStyle.IN_PHYSICAL_RESTAURANT,
                    isSecondaryButtonEnabled = true,
                    secondaryButtonTitle = resourcesWrapper.getString(R.string.activity_dish_details_secondary_button_physical_restaurants),
                    secondaryButtonSubtitle = resourcesWrapper.getString(R.string.activity_dish_details_subhead_secondary_button_physical_restaurants)
                )
            }
        }
    }

    /**
     * The dish argument is not read; the state is fixed text pointing the user to the special
     * menu.
     */
    private fun buildOnlyInSpecialMenuState(dish: Dish): DishCardButtonsViewState {
        return defaultDishCardButtonsViewState.copy(
            secondaryButtonStyle = DishSecondaryButtonStyle.SPECIAL_MENU,
            isSecondaryButtonEnabled = true,
            secondaryButtonTitle = resourcesWrapper.getString(R.string.activity_dish_details_secondary_button_show_special_menu),
            secondaryButtonSubtitle = resourcesWrapper.getString(R.string.activity_dish_details_subhead_secondary_button_show_special_menu)
        )
    }

    /**
     * Restaurants come from the dish's takeaway list only when the stored delivery type is pickup;
     * they are resolved through storageService and kept only when isBezTarelok is set. If any
     * remain, the pickup style with no-plate text is shown. Otherwise the will-be-available text
     * is built with no title, and it falls back when the date is missing or the mapper returns
     * null.
     */
    private fun buildWhenBTDishWillAvailableState(dish: Dish, cartType: CartType): DishCardButtonsViewState {
        val defaultState = defaultDishCardButtonsViewState

        val restaurantsWithBezTarelok = with(getDeliveryType(cartType)) {
            if (this == DeliveryType.PICKUP) {
                dish.restaurantByDeliveryType?.takeaway ?: listOf()
            } else listOf()
        }.mapNotNull { storageService.getRestaurantById(it) }.filter { it.isBezTarelok }

        if (restaurantsWithBezTarelok.isEmpty()) {
            return dish.whenItWillAvailable?.let {
                val date = it.date ?: return@let null
                // Keeps the first five characters, so a time such as "14:30:00" becomes "14:30"; a
                // null time passes null to the mapper.
                val time = it.time?.substring(0, 5)
                val dishAvailableMap = dishAvailableMapper.map(date, time) ?: return@let null
                defaultState.copy(
                    secondaryButtonStyle = DishSecondaryButtonStyle.NOT_AVAILABLE,
                    isSecondaryButtonEnabled = true,
                    secondaryButtonTitle = null,
                    secondaryButtonSubtitle = dishAvailableMap
                )
            } ?: buildFallbackButtonsState(dish)
        }
        else return defaultState.copy(
            secondaryButtonStyle = DishSecondaryButtonStyle.PICKUP,
            isSecondaryButtonEnabled = true,
            secondaryButtonTitle = resourcesWrapper.getString(R.string.activity_dish_details_secondary_button_pickup_restaurant_bt),
            secondaryButtonSubtitle = resourcesWrapper.getString(R.string.activity_dish_details_subhead_secondary_button_pickup_restaurants_bt)
        )
    }

    /**
     * Uses the same date and time handling as the no-plate variant, but with a select-time title.
     * A missing date or a null mapper result ends in the fallback.
     */
    private fun buildWhenDishWillAvailableState(dish: Dish): DishCardButtonsViewState {
        return dish.whenItWillAvailable?.let {
            val date = it.date ?: return@let null
            val time = it.time?.substring(0, 5)
            val dishAvailableMap = dishAvailableMapper.map(date, time) ?: return@let null
            defaultDishCardButtonsViewState.copy(
                secondaryButtonStyle = DishSecondaryButtonStyle.NOT_AVAILABLE,
                isSecondaryButtonEnabled = true,
                secondaryButtonTitle = resourcesWrapper.getString(R.string.activity_dish_details_secondary_button_select_time),
                secondaryButtonSubtitle = dishAvailableMap
            )
        } ?: buildFallbackButtonsState(dish)
    }

    /**
     * Used when the cart is already the airport one. A single airport restaurant that equals the
     * preferred restaurant returns the plain default with no extra button. A different or
     * unresolved one shows its name, left empty when it is not found in airportRestaurantsList.
     * Two or more give plural pickup text, and a null or empty list falls back.
     */
    private fun buildAvailableInOtherAirportRestaurantState(dish: Dish): DishCardButtonsViewState {
        val inWhichAeroRestaurant = dish.inWhichAeroRestaurant ?: return buildFallbackButtonsState(dish)
        val defaultState = defaultDishCardButtonsViewState

        return when {
            inWhichAeroRestaurant.isEmpty() -> {
                buildFallbackButtonsState(dish)
            }

            inWhichAeroRestaurant.size == 1 -> {
                val restaurant = addressStorage.airportRestaurantsList.firstOrNull { it.pk == inWhichAeroRestaurant.firstOrNull() }
                if (restaurant?.pk != addressStorage.preferredRestaurantId) {
                    defaultState.copy(
                        secondaryButtonStyle = DishSecondaryButtonStyle.ONLY_IN_AIRO,
                        isSecondaryButtonEnabled = true,
                        secondaryButtonTitle = resourcesWrapper.getString(R.string.activity_dish_details_secondary_button_pickup_restaurant),
                        secondaryButtonSubtitle = resourcesWrapper.getString(
                            R.string.activity_dish_details_subhead_secondary_button_pickup_restaurant,
                            restaurant?.name ?: ""
                        )
                    )
                } else defaultDishCardButtonsViewState
            }

            else -> {
                defaultState.copy(
                    secondaryButtonStyle = DishSecondaryButtonStyle.ONLY_IN_AIRO,
                    isSecondaryButtonEnabled = true,
                    secondaryButtonTitle = resourcesWrapper.getString(R.string.activity_dish_details_secondary_button_pickup_restaurants),
                    secondaryButtonSubtitle = resourcesWrapper.getString(R.string.activity_dish_details_subhead_secondary_button_pickup_restaurants)
                )
            }
        }
    }

    /**
     * Used for non-airport carts. If the preferred restaurant id is among the dish's airport
     * restaurants, the fallback is used. Otherwise the airport style is shown, with the singular
     * title for exactly one airport restaurant and the plural title for any other count, including
     * an empty list.
     */
    private fun buildOnlyInAeroRestaurantState(dish: Dish): DishCardButtonsViewState {
        val inWhichAeroRestaurant = dish.inWhichAeroRestaurant ?: return buildFallbackButtonsState(dish)
        val isDeliveryByPreviousId = inWhichAeroRestaurant.contains(addressStorage.preferredRestaurantId)

        return if (isDeliveryByPreviousId) {
            buildFallbackButtonsState(dish)
        } else {
            defaultDishCardButtonsViewState.copy(
                secondaryButtonStyle = DishSecondaryButtonStyle.ONLY_IN_AIRO,
                isSecondaryButtonEnabled = true,
                secondaryButtonTitle = if (inWhichAeroRestaurant.size == 1) {
                    resourcesWrapper.getString(R.string.activity_dish_details_secondary_button_show_aero_restaurant)
                } else resourcesWrapper.getString(R.string.activity_dish_details_secondary_button_show_aero),
                secondaryButtonSubtitle = resourcesWrapper.getString(R.string.activity_dish_details_subhead_secondary_button_show_aero)
            )
        }
    }

    /**
     * The no-plate cart always gets the delivery-list-is-empty state here. Other carts need a
     * non-empty stop-list-free delivery list before the address-based lookup runs; a null or empty
     * list gives the same empty state.
     */
    private suspend fun buildDeliveryTypeState(dish: Dish, cartType: CartType): DishCardButtonsViewState {
        return if (cartType == CartType.BEZ_TARELOK) {
            buildSelectDeliveryTypeWhenDeliveryListIsEmpty()
        } else if (dish.restaurantByDeliveryTypeWoStopList?.delivery?.isNotEmpty() == true) {
            buildSelectDeliveryRestaurantState(dish, cartType)
        } else buildSelectDeliveryTypeWhenDeliveryListIsEmpty()
    }

    /**
     * Resolves an address from addressStorage first, then from bezTarelokStorage for the no-plate
     * cart, and falls back when neither has one picked. The stored delivery time, when present, is
     * passed to the service together with the address id.
     */
    private suspend fun buildSelectDeliveryRestaurantState(dish: Dish, cartType: CartType): DishCardButtonsViewState {
        val address = addressStorage.pickedAddress
            ?: (if (cartType == CartType.BEZ_TARELOK) bezTarelokStorage.pickedAddress else null)
            ?: return buildFallbackButtonsState(dish)
        val dateTime = createOrderStorage.deliveryTimeResult?.formatWithT()

        // The outer runCatching turns a failed service call into an immediate fallback return from
        // the whole method. The second runCatching runs the block with the service result as
        // receiver, so this.restaurants refers to that result, and any exception inside the block
        // also becomes the fallback.
        val addressRestaurantList = runCatching { addressService.getRestaurantListAtThisAddress(address.id, dateTime) }.getOrElse { return buildFallbackButtonsState(dish) }.runCatching {

            val defaultState = defaultDishCardButtonsViewState
            // Intersects the service result with the dish's delivery list that respects the stop
            // list, so a restaurant returned by the service but absent from that list is dropped.
            // A null list ends in the fallback.
            val availableRestaurants = dish.restaurantByDeliveryType?.delivery ?: return@runCatching buildFallbackButtonsState(dish)
            val deliveredRestaurants = this.restaurants?.filter { availableRestaurants.contains(it.id) }
            // Cleared before adding, so the list never mixes results from two calls.
            deliveryRestaurantsList.clear()
            deliveryRestaurantsList.addAll(deliveredRestaurants ?: listOf())

            // Zero matches give pickup text when the dish has takeaway restaurants, otherwise
            // delivery text. One match names the restaurant from addressStorage.restaurantsList,
            // left empty when it is not found. More matches give plural text. A null restaurants
            // list gives a null size and lands in the else branch.
            when (deliveredRestaurants?.size) {
                0 -> {
                    val hasTakeawayRestaurants = dish.restaurantByDeliveryTypeWoStopList?.takeaway.isNullOrEmpty().not()
                    if (hasTakeawayRestaurants) {
                        defaultState.copy(
                            secondaryButtonStyle = DishSecondaryButtonStyle.DELIVERY,
                            isSecondaryButtonEnabled = true,
                            secondaryButtonTitle = resourcesWrapper.getString(R.string.activity_dish_details_secondary_button_pickup),
                            secondaryButtonSubtitle = resourcesWrapper.getString(R.string.activity_dish_details_subhead_secondary_button_delivery_impossible)
                        )
                    } else {
                        defaultState.copy(
                            secondaryButtonStyle = DishSecondaryButtonStyle.DELIVERY,
                            isSecondaryButtonEnabled = true,
                            secondaryButtonTitle = resourcesWrapper.getString(R.string.activity_dish_details_secondary_button_delivery),
                            secondaryButtonSubtitle = resourcesWrapper.getString(R.string.activity_dish_details_dish_subhead_secondary_button_delivery_list_is_empty)
                        )
                    }
                }

                1 -> {
                    defaultState.copy(
                        secondaryButtonStyle = DishSecondaryButtonStyle.DELIVERY,
                        isSecondaryButtonEnabled = true,
                        secondaryButtonTitle = resourcesWrapper.getString(R.string.activity_dish_details_secondary_button_delivery_restaurant),
                        secondaryButtonSubtitle = resourcesWrapper.getString(
                            R.string.activity_dish_details_subhead_secondary_button_delivery_restaurant,
                            addressStorage.restaurantsList.firstOrNull { it.pk == deliveredRestaurants?.firstOrNull()?.id }?.name.orEmpty()
                        )
                    )
                }

                else -> {
                    defaultState.copy(
                        secondaryButtonStyle = DishSecondaryButtonStyle.DELIVERY,
                        isSecondaryButtonEnabled = true,
                        secondaryButtonTitle = resourcesWrapper.getString(R.string.activity_dish_details_secondary_button_delivery_restaurants),
                        secondaryButtonSubtitle = resourcesWrapper.getString(R.string.activity_dish_details_subhead_secondary_button_delivery_restaurants)
                    )
                }
            }
        }.getOrElse { buildFallbackButtonsState(dish) }

        return addressRestaurantList
    }

    /**
     * Takes no dish input; it is fixed text for when no delivery restaurant is available.
     */
    private fun buildSelectDeliveryTypeWhenDeliveryListIsEmpty(): DishCardButtonsViewState {
        return defaultDishCardButtonsViewState.copy(
            secondaryButtonStyle = DishSecondaryButtonStyle.DELIVERY_IS_EMPTY,
            isSecondaryButtonEnabled = true,
            secondaryButtonTitle = resourcesWrapper.getString(R.string.activity_dish_details_dish_secondary_button_delivery_list_is_empty),
            secondaryButtonSubtitle = resourcesWrapper.getString(R.string.activity_dish_details_dish_subhead_secondary_button_delivery_list_is_empty)
        )
    }

    /**
     * Reports an empty pickup list only when the stop-list-free takeaway list is null or empty
     * and, for the airport cart, the dish's airport restaurant list is also null or empty;
     * non-airport carts always count airport restaurants as empty. For example, an airport cart
     * with no takeaway restaurants and two airport restaurants gets the selection state in airport
     * style.
     */
    private fun buildPickupTypeState(dish: Dish, cartType: CartType): DishCardButtonsViewState {
        val defaultState = defaultDishCardButtonsViewState
        val isTakeawayIsEmpty = dish.restaurantByDeliveryTypeWoStopList?.takeaway.isNullOrEmpty()
        val isAvailableAeroRestaurantsEmpty = if (cartType != CartType.AIRPORT) true else dish.inWhichAeroRestaurant.isNullOrEmpty()

        return if (isTakeawayIsEmpty && isAvailableAeroRestaurantsEmpty == true) {
            defaultState.copy(
                secondaryButtonStyle = DishSecondaryButtonStyle.PICKUP_IS_EMPTY,
                isSecondaryButtonEnabled = true,
                secondaryButtonTitle = resourcesWrapper.getString(R.string.activity_dish_details_dish_secondary_button_pickup_list_is_empty),
                secondaryButtonSubtitle = resourcesWrapper.getString(R.string.activity_dish_details_dish_subhead_secondary_button_pickup_list_is_empty)
            )
        } else {
            buildSelectPickupRestaurantState(dish, cartType)
        }
    }

    /**
     * The airport list wins when the cart is the airport one and that list is non-empty. Otherwise
     * the stop-list-free takeaway list is used, treated as empty when absent.
     */
    private fun buildSelectPickupRestaurantState(dish: Dish, cartType: CartType): DishCardButtonsViewState {
        val airportRestaurant = if (cartType == CartType.AIRPORT) dish.inWhichAeroRestaurant else null
        val pickupList = dish.restaurantByDeliveryTypeWoStopList
        val restaurantsList = pickupList?.takeaway ?: listOf()

        return if (airportRestaurant.isNullOrEmpty().not()) {
            buildSelectPickupRestaurantState(dish, airportRestaurant ?: listOf(), true)
        } else buildSelectPickupRestaurantState(dish, restaurantsList, false)
    }

    /**
     * Counts the chosen list. None falls back; one is looked up by pk in the airport or regular
     * restaurant list and falls back when not found; several give plural text. The button style
     * follows isAirport.
     */
    private fun buildSelectPickupRestaurantState(dish: Dish, restaurantsList: List<Int>, isAirport: Boolean): DishCardButtonsViewState {
        val defaultState = defaultDishCardButtonsViewState

        return when (restaurantsList.size) {
            0 -> buildFallbackButtonsState(dish)

            1 -> {
                val restaurant = if (isAirport) {
                    addressStorage.airportRestaurantsList.firstOrNull { it.pk == restaurantsList.firstOrNull() }
                } else {
                    addressStorage.restaurantsList.firstOrNull { it.pk == restaurantsList.firstOrNull() }
                }

                restaurant?.let {
                    defaultState.copy(
                        secondaryButtonStyle = if (isAirport) DishSecondaryButtonStyle.ONLY_IN_AIRO else DishSecondaryButtonStyle.PICKUP,
                        isSecondaryButtonEnabled = true,
                        secondaryButtonTitle = resourcesWrapper.getString(R.string.activity_dish_details_secondary_button_pickup_restaurant),
                        secondaryButtonSubtitle = resourcesWrapper.getString(R.string.activity_dish_details_subhead_secondary_button_pickup_restaurant, it.name ?: "")
                    )
                } ?: buildFallbackButtonsState(dish)
            }

            else -> {
                defaultState.copy(
                    secondaryButtonStyle = if (isAirport) DishSecondaryButtonStyle.ONLY_IN_AIRO else DishSecondaryButtonStyle.PICKUP,
                    isSecondaryButtonEnabled = true,
                    secondaryButtonTitle = resourcesWrapper.getString(R.string.activity_dish_details_secondary_button_pickup_restaurants),
                    secondaryButtonSubtitle = resourcesWrapper.getString(R.string.activity_dish_details_subhead_secondary_button_pickup_restaurants)
                )
            }
        }
    }

    /**
     * Decides whether the moment a dish becomes available is already behind a reference time,
     * defaulting a missing date to today and a missing time to midnight. The reference is the
     * device clock formatted to minutes for the no-plate cart, and the chosen delivery time for
     * the regular cart. The live clock is used for any other cart, or when no delivery time is
     * stored. Any exception yields false, which keeps the dish eligible for the will-be-available
     * branch.
     */
    private fun isAvailableTimePassed(interval: DishAvailableInterval?, cartType: CartType): Boolean {
        return runCatching {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.forLanguageTag("ru"))
            val sdfWithoutSec = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.forLanguageTag("ru"))
            val ymdSdf = SimpleDateFormat("yyyy-MM-dd", Locale.forLanguageTag("ru"))

            val date = interval?.date ?: ymdSdf.format(Date())
            val time = interval?.time ?: "00:00:00"
            // Seconds are part of this pattern, so an interval time such as "14:30" without
            // seconds fails to parse and the whole check returns false.
            val availableTime = sdf.parse("$date $time")

            val currentTime = when (cartType) {
                CartType.BEZ_TARELOK -> {
                    sdfWithoutSec.format(getCurrentTime())
                }

                CartType.REGULAR -> {
                    createOrderStorage.deliveryTimeResult?.format()
                }

                else -> {
                    null
                }
            }

            // Reference times are parsed at minute precision, and reaching the exact minute counts
            // as passed: availability at 12:00:00 and a delivery time of 12:00 compare equal, so
            // the time is treated as passed. The live clock branch uses a strict after, which also
            // compares seconds and milliseconds.
            if (currentTime != null) {
                val currentTimeParsed = sdfWithoutSec.parse(currentTime)
                currentTimeParsed.after(availableTime) || currentTimeParsed == availableTime
            } else {
                getCurrentTime().after(availableTime)
            }
        }.getOrElse { false }
    }

    /**
     * Returns the current instant from Calendar.getInstance. A Date holds no zone, and callers
     * compare or format it with their own formatters.
     */
    private fun getCurrentTime(): Date {
        val tf = SimpleDateFormat("HH:mm:ss", Locale.forLanguageTag("ru"))
        tf.timeZone = TimeZone.getTimeZone("Europe/Moscow")
        val calendar = Calendar.getInstance()

        return calendar.time
    }

    /**
     * Returns the dish's takeaway or delivery flag, whichever matches the stored type, counting
     * only an explicit true. A null type gives false.
     */
    private fun isAvailableForDeliveryType(dish: Dish, deliveryType: DeliveryType?): Boolean {
        return when (deliveryType) {
            DeliveryType.PICKUP -> {
                dish.isAvailableForTakeaway == true
            }

            DeliveryType.DELIVERY -> {
                dish.isAvailableForDelivery == true
            }

            else -> false
        }
    }

    /**
     * Reads the delivery type stored for the given cart type through storageService; the result
     * may be null.
     */
    private fun getDeliveryType(cartType: CartType): DeliveryType? {
        return storageService.getDeliveryType(cartType)
    }

    /**
     * True only when both stop-list-free lists, delivery and takeaway, are null or empty.
     */
    private fun isRestaurantByDeliveryTypeIsEmpty(dish: Dish): Boolean {
        val isDeliveryEmpty = dish.restaurantByDeliveryTypeWoStopList?.delivery ?: listOf()
        val isTakeawayEmpty = dish.restaurantByDeliveryTypeWoStopList?.takeaway ?: listOf()

        return isDeliveryEmpty.isEmpty() && isTakeawayEmpty.isEmpty()
    }
}
