/*
 * Turns a Restaurant DTO into a RestaurantsListScreenItem for the list screen. map reads the
 * stored schedule list once and gives the same list to the work-time and close-time mappers, so
 * every schedule-derived field of one item comes from one snapshot. Closed state, closing text and
 * button visibility are decided first. buildMiniButtonText then picks the button caption from the
 * cart type, the delivery type and whichever storage keeps the preferred restaurant for that cart.
 */
package ru.dramerex.android.v2.feature.restaurant.list

import android.location.Location
import java.util.Date
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage
import ru.dramerex.android.feature.restaurant.list.mapper.RestaurantDistanceMapper
import ru.dramerex.android.feature.restaurant.list.mapper.RestaurantLocationMapper
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantCloseTimeMapper
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantPhotoUrlMapper
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantWorkTimeMapper
import ru.dramerex.android.feature.restaurant.pick.service.RestaurantScheduleResponse
import ru.dramerex.android.service.dto.Restaurant

/**
 * Holds no state beyond its injected collaborators; each call reads storage afresh, so results
 * follow the current schedule and preferred restaurants.
 */
class RestaurantsListScreenItemMapper @Inject constructor(
    private val urlMapper: RestaurantPhotoUrlMapper,
    private val restaurantWorkTimeMapper: RestaurantWorkTimeMapper,
    private val addressStorage: AddressStorage,
    private val resourcesWrapper: ResourcesWrapper,
    private val restaurantCloseTimeMapper: RestaurantCloseTimeMapper,
    private val specialMenuStorage: SpecialMenuStorage,
    private val bezTarelokStorage: BezTarelokStorage,
    private val distanceMapper: RestaurantDistanceMapper,
    private val locationMapper: RestaurantLocationMapper
) {

    /**
     * date defaults to now and drives the schedule-based closed check. selectedDeliveryType has no
     * default, so callers that skip earlier defaults must pass it by name. A null location leaves
     * distance null.
     */
    fun map(
        restaurant: Restaurant,
        location: Location? = null,
        cartType: CartType? = CartType.REGULAR,
        date: Date = Date(),
        shouldShowMiniButton: Boolean = true,
        selectedDeliveryType: DeliveryType?
    ): RestaurantsListScreenItem {
        // Read once per item and shared by the closed check, closing date, closing days and work
        // time so that they agree.
        val schedule: List<RestaurantScheduleResponse> = addressStorage.restaurantScheduleList

        val distance: Float? = location?.let {
            distanceMapper.map(restaurant, it)
        }

        // Special carts trust the restaurant's own closed flag, treating null as open; every other
        // cart, including a null cartType, derives closure from the schedule at date.
        val isRestaurantClosed: Boolean =
            when (cartType) {
                CartType.SPECIAL -> restaurant.closed ?: false
                else -> restaurantCloseTimeMapper.isRestaurantClosed(
                    restaurant,
                    schedule,
                    date
                )
            }

        // Whitespace-only results collapse to an empty string, so the later blank checks treat
        // them as having no closing date.
        val closeDate = restaurantCloseTimeMapper.mapClosedDate(restaurant, schedule)
            .takeIf { it.isNotBlank() }
            .orEmpty()

        val closedReason = restaurant.closedReason.orEmpty()

        // Generic closed label, reused as a prefix when no reason is given and as the final
        // fallback text.
        val label = resourcesWrapper.getString(R.string.restaurant_item_closed)

        // Open restaurants without an upcoming closing date get no description;
        // otherwise a closing date is prefixed by its reason, or the reason alone is shown
        val closingDescription = when {
            !isRestaurantClosed && closeDate.isBlank() -> ""
            // Examples: closed with date D and reason R gives R, a colon, a line break and D.
            // Closed with no reason gives the label, a colon, a line break and D. Open with D
            // equal to the today string after trimming gives the same label form. Open with a
            // later D gives the will-close text, a line break and D.
            closeDate.isNotBlank() -> when {
                isRestaurantClosed && closedReason.isBlank() -> "$label:"
                isRestaurantClosed -> "$closedReason:"
                closeDate.trim() == resourcesWrapper.getString(R.string.today) -> "$label:"
                else -> resourcesWrapper.getString(R.string.restaurant_item_will_closed)
            } + "\n" + closeDate
            // Reached only for a closed restaurant with no closing date: show its reason, or the
            // generic label when the reason is empty.
            closedReason.isNotBlank() -> closedReason
            else -> label
        }

        // A null isAvailableForTakeaway counts as available; only an explicit false hides the
        // button.
        val isMiniButtonVisible =
            shouldShowMiniButton &&
                !isRestaurantClosed &&
                restaurant.isAvailableForTakeaway != false

        // The caption is built even when the button ends up hidden.
        val buttonLabel = buildMiniButtonText(
            cartType = cartType,
            selectedDeliveryType = selectedDeliveryType,
            restaurantId = restaurant.pk
        )

        // Work time is wrapped in its format string only when non-blank, otherwise left empty; a
        // null reservation flag hides the booking button.
        return RestaurantsListScreenItem(
            restId = restaurant.pk,
            images = urlMapper.map(restaurant),
            name = restaurant.name.orEmpty(),
            distance = distance,
            distanceStr = locationMapper.map(distance),
            address = restaurant.address,
            workTime = restaurantWorkTimeMapper.map(restaurant, schedule)
                .takeIf { it.isNotBlank() }
                ?.let { resourcesWrapper.getString(R.string.restaurant_item_work_time_format, it) }
                .orEmpty(),
            isClosed = isRestaurantClosed,
            closingTime = restaurantCloseTimeMapper.mapClosedDays(restaurant, schedule)
                .takeIf { it.isNotBlank() }.orEmpty(),
            closingReason = closingDescription,
            isButtonVisible = isMiniButtonVisible,
            buttonLabel = buttonLabel,
            lat = restaurant.lat,
            lon = restaurant.lon,
            isAirportRestaurant = restaurant.isAirport,
            isBookButtonVisible = restaurant.isAvailableForReservation ?: false
        )
    }

    /**
     * For carts that track a preferred restaurant, the matching restaurant gets the
     * pickup-from-here or delivery caption. Other restaurants get the generic or
     * delivery-restaurant caption.
     */
    fun buildMiniButtonText(
        cartType: CartType?,
        selectedDeliveryType: DeliveryType?,
        restaurantId: Int?
    ): String =
        when (cartType) {
            CartType.REGULAR ->
                when (selectedDeliveryType) {
                    // Regular carts compare against the preferred restaurant kept in
                    // AddressStorage.
                    DeliveryType.DELIVERY ->
                        if (addressStorage.preferredRestaurantId == restaurantId)
                            resourcesWrapper.getString(R.string.item_restaurant_mini_button_delivery)
                        else
                            resourcesWrapper.getString(R.string.item_restaurant_mini_button_delivery_restaurant)
                    DeliveryType.PICKUP ->
                        if (addressStorage.preferredRestaurantId == restaurantId)
                            resourcesWrapper.getString(R.string.item_restaurant_mini_button_pickup_from_here)
                        else
                            resourcesWrapper.getString(R.string.item_restaurant_mini_button)

                    else -> resourcesWrapper.getString(R.string.item_restaurant_mini_button)
                }
            // The delivery type is ignored here: the only branch checks the special-menu preferred
            // restaurant.
            CartType.SPECIAL ->
                when (selectedDeliveryType) {
                    else ->
                        if (specialMenuStorage.preferredRestaurantId == restaurantId)
                            resourcesWrapper.getString(R.string.item_restaurant_mini_button_pickup_from_here)
                        else
                            resourcesWrapper.getString(R.string.item_restaurant_mini_button)
                }
            // Same rules as REGULAR, but the preferred restaurant comes from BezTarelokStorage.
            CartType.BEZ_TARELOK ->
                when (selectedDeliveryType) {
                    DeliveryType.DELIVERY ->
                        if (bezTarelokStorage.preferredRestaurantId == restaurantId)
                            resourcesWrapper.getString(R.string.item_restaurant_mini_button_delivery)
                        else
                            resourcesWrapper.getString(R.string.item_restaurant_mini_button_delivery_restaurant)
                    DeliveryType.PICKUP ->
                        if (bezTarelokStorage.preferredRestaurantId == restaurantId)
                            resourcesWrapper.getString(R.string.item_restaurant_mini_button_pickup_from_here)
                        else
                            resourcesWrapper.getString(R.string.item_restaurant_mini_button)

                    else -> resourcesWrapper.getString(R.string.item_restaurant_mini_button)
                }
            // On-table carts get an empty caption, and airport carts always get the generic one
            // with no preferred-restaurant check.
            CartType.ON_TABLE -> ""
            CartType.AIRPORT -> resourcesWrapper.getString(R.string.item_restaurant_mini_button)
            // No preferred-restaurant lookup here: delivery always shows the delivery-restaurant
            // caption, anything else the generic one.
            CartType.COMPLIMENT_IN_RESTAURANT ->
                when (selectedDeliveryType) {
                    DeliveryType.DELIVERY ->
                        resourcesWrapper.getString(R.string.item_restaurant_mini_button_delivery_restaurant)
                    DeliveryType.PICKUP ->
                        resourcesWrapper.getString(R.string.item_restaurant_mini_button)

                    else -> resourcesWrapper.getString(R.string.item_restaurant_mini_button)
                }

            else -> resourcesWrapper.getString(R.string.item_restaurant_mini_button)
        }
}
