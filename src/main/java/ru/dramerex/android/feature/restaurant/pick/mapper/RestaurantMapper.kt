/*
 * Turns a Restaurant DTO plus schedule, location, delivery and cart context into UI models:
 * RestaurantItemModel for a list row and RestaurantPickModel for the pickup screen. Both paths
 * combine the same helper mappers for distance, photos, work time and closure. The list path takes
 * the schedule as an argument, while the pickup path reads it from AddressStorage. The mini button
 * label depends on the cart type and on which restaurant the storage tied to that cart prefers.
 */
package ru.dramerex.android.feature.restaurant.pick.mapper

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
import ru.dramerex.android.feature.dashboard.fragment.menu.service.AddressRestaurant
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter
import ru.dramerex.android.feature.order.create.mapper.DeliveryTimeTextMapper
import ru.dramerex.android.feature.restaurant.list.mapper.RestaurantDistanceMapper
import ru.dramerex.android.feature.restaurant.list.mapper.RestaurantLocationMapper
import ru.dramerex.android.feature.restaurant.pick.recyclerview.item.RestaurantItemModel
import ru.dramerex.android.feature.restaurant.pick.service.RestaurantScheduleResponse
import ru.dramerex.android.service.dto.Restaurant
import ru.dramerex.android.v2.feature.delivery.pickup.RestaurantPickModel

/**
 * Holds only injected collaborators, and storage is read at call time, so the same restaurant can
 * map differently once a preferred restaurant changes.
 */
class RestaurantMapper @Inject constructor(
    private val resourcesWrapper: ResourcesWrapper,
    private val urlMapper: RestaurantPhotoUrlMapper,
    private val restaurantWorkTimeMapper: RestaurantWorkTimeMapper,
    private val restaurantCloseTimeMapper: RestaurantCloseTimeMapper,
    private val distanceMapper: RestaurantDistanceMapper,
    private val locationMapper: RestaurantLocationMapper,
    private val priceFormatter: PriceFormatter,
    private val deliveryTimeTextMapper: DeliveryTimeTextMapper,
    private val addressStorage: AddressStorage,
    private val specialMenuStorage: SpecialMenuStorage,
    private val bezTarelokStorage: BezTarelokStorage
) {

    /**
     * location, deliveryInfo and dishSkuForScroll are optional context. date is the moment closure
     * is checked against and defaults to now, so pass it explicitly to evaluate another time.
     */
    fun map(
        restaurant: Restaurant,
        shouldShowMiniButton: Boolean,
        schedule: List<RestaurantScheduleResponse>,
        location: Location? = null,
        deliveryInfo: AddressRestaurant? = null,
        isShowPhotos: Boolean? = true,
        cartType: CartType?,
        selectedDeliveryType: DeliveryType?,
        dishSkuForScroll: Int? = null,
        date: Date = Date(),
        isSelected: Boolean = false
    ): RestaurantItemModel {
        // Without a location the distance stays null, and locationMapper still receives that null
        // when it builds distanceText.
        val distance = location?.let {
            distanceMapper.map(restaurant, it)
        }
        val deliveryPrice = deliveryInfo?.cost?.cost
        val deliveryTime = deliveryInfo?.forecast?.minutes
        // The delivery line needs both cost and forecast. If the forecast alone is missing, the
        // text is null but price below is still set from the cost.
        val deliveryInfoText =
            if (deliveryPrice == null || deliveryTime == null) {
                null
            } else {
                resourcesWrapper.getString(
                    R.string.restaurant_item_delivery_info,
                    priceFormatter.format(deliveryPrice),
                    deliveryTimeTextMapper.mapDeliveryInterval(deliveryTime)
                )
            }

        // A null isShowPhotos counts as true, and a blank close date or close days string becomes
        // an empty string rather than null.
        return RestaurantItemModel(
            title = restaurant.name.orEmpty(),
            address = restaurant.address,
            workTime =
                restaurantWorkTimeMapper.map(restaurant, schedule).takeUnless { it.isBlank() }?.let {
                    resourcesWrapper.getString(R.string.restaurant_item_work_time_format, it)
                }.orEmpty(),
            photos = urlMapper.map(restaurant),
            isShowPhotos = isShowPhotos ?: true,
            miniButtonText = buildMiniButtonText(cartType, selectedDeliveryType, restaurant.pk),
            cartType = cartType,
            distance = distance,
            locationText = locationMapper.map(distance),
            deliveryInfo = deliveryInfoText,
            deliveryCost = deliveryPrice,
            closed = if (cartType == CartType.SPECIAL) {
                // SPECIAL carts use the restaurant's own closed flag, with null meaning open, and
                // ignore the schedule and date.
                restaurant.closed ?: false
            } else {
                // Every other cart type, null included, derives closure from the schedule at the
                // given date.
                restaurantCloseTimeMapper.isRestaurantClosed(restaurant, schedule, date)
            },
            closedReason = restaurant.closedReason,
            closedDate = restaurantCloseTimeMapper.mapClosedDate(restaurant, schedule)
                .takeUnless { it.isBlank() }.orEmpty(),
            closedDays = restaurantCloseTimeMapper.mapClosedDays(restaurant, schedule)
                .takeUnless { it.isBlank() }.orEmpty(),
            dishSkuForScroll = dishSkuForScroll,
            isSelected = isSelected,
            restaurant = restaurant,
            isMiniButtonVisible = shouldShowMiniButton
        )
    }

    /**
     * For REGULAR and BEZ_TARELOK carts, matching that cart's preferred restaurant switches
     * delivery to the plain delivery label and pickup to the pickup_from_here label. Any other
     * combination falls back to the generic label. Example: REGULAR, DELIVERY, stored preferred id
     * 5 and restaurantId 7 give the delivery_restaurant label.
     */
    fun buildMiniButtonText(cartType: CartType?, selectedDeliveryType: DeliveryType?, restaurantId: Int?): String {
        // A null cartType falls into the else branch and gets the generic label.
        return when (cartType) {
            CartType.AIRPORT -> {
                resourcesWrapper.getString(R.string.item_restaurant_mini_button)
            }
            CartType.REGULAR -> {
                when (selectedDeliveryType) {
                    DeliveryType.DELIVERY -> {
                        // REGULAR carts compare against AddressStorage's preferred restaurant.
                        if (addressStorage.preferredRestaurantId == restaurantId) {
                            resourcesWrapper.getString(R.string.item_restaurant_mini_button_delivery)
                        } else {
                            resourcesWrapper.getString(R.string.item_restaurant_mini_button_delivery_restaurant)
                        }
                    }
                    DeliveryType.PICKUP -> {
                        if (addressStorage.preferredRestaurantId == restaurantId) {
                            resourcesWrapper.getString(R.string.item_restaurant_mini_button_pickup_from_here)
                        } else {
                            resourcesWrapper.getString(R.string.item_restaurant_mini_button)
                        }
                    }
                    else -> {
                        // A null or other delivery type gets the generic label whatever the
                        // preference.
                        resourcesWrapper.getString(R.string.item_restaurant_mini_button)
                    }
                }
            }
            CartType.SPECIAL -> {
                // SPECIAL ignores selectedDeliveryType and offers only pickup wording.
                if (specialMenuStorage.preferredRestaurantId == restaurantId) {
                    resourcesWrapper.getString(R.string.item_restaurant_mini_button_pickup_from_here)
                } else {
                    resourcesWrapper.getString(R.string.item_restaurant_mini_button)
                }
            }
            // No stored preference is consulted here, so delivery always gets the
            // delivery_restaurant label.
            CartType.COMPLIMENT_IN_RESTAURANT -> {
                when (selectedDeliveryType) {
                    DeliveryType.DELIVERY -> {
                        resourcesWrapper.getString(R.string.item_restaurant_mini_button_delivery_restaurant)
                    }
                    else -> {
                        resourcesWrapper.getString(R.string.item_restaurant_mini_button)
                    }
                }
            }
            CartType.BEZ_TARELOK -> {
                when (selectedDeliveryType) {
                    DeliveryType.DELIVERY -> {
                        // BEZ_TARELOK compares against BezTarelokStorage instead of
                        // AddressStorage.
                        if (bezTarelokStorage.preferredRestaurantId == restaurantId) {
                            resourcesWrapper.getString(R.string.item_restaurant_mini_button_delivery)
                        } else {
                            resourcesWrapper.getString(R.string.item_restaurant_mini_button_delivery_restaurant)
                        }
                    }
                    DeliveryType.PICKUP -> {
                        if (bezTarelokStorage.preferredRestaurantId == restaurantId) {
                            resourcesWrapper.getString(R.string.item_restaurant_mini_button_pickup_from_here)
                        } else {
                            resourcesWrapper.getString(R.string.item_restaurant_mini_button)
                        }
                    }
                    else -> {
                        resourcesWrapper.getString(R.string.item_restaurant_mini_button)
                    }
                }
            }
            // ON_TABLE gives an empty label rather than a string resource.
            CartType.ON_TABLE -> {
                ""
            }
            else -> {
                resourcesWrapper.getString(R.string.item_restaurant_mini_button)
            }
        }
    }

    /**
     * Unlike the list overload, the schedule comes from AddressStorage at call time, and no
     * delivery or mini button data is built.
     */
    fun map(
        restaurant: Restaurant,
        cartType: CartType?,
        location: Location? = null,
        date: Date = Date()
    ): RestaurantPickModel {
        val schedule = addressStorage.restaurantScheduleList
        val distance = location?.let { distanceMapper.map(restaurant, it) }
        // A blank closedDate is turned into an empty string, so the later isNotEmpty checks treat
        // blank and empty alike.
        val closedDate = restaurantCloseTimeMapper.mapClosedDate(restaurant, schedule)
            .takeUnless { it.isBlank() }.orEmpty()
        // This is computed from the schedule for every cart type, but for SPECIAL carts the
        // closedReason check below uses restaurant.closed instead.
        val isClosed = restaurantCloseTimeMapper.isRestaurantClosed(restaurant, schedule, date)
        // photoUrl takes the first sorted URL. RestaurantPhotoUrlMapper always returns at least
        // the fallback URL, so getOrNull(0) does not yield null with that mapper.
        return RestaurantPickModel(
            restaurantId = restaurant.pk,
            restaurantName = restaurant.name.orEmpty(),
            distance = distance,
            distanceStr = locationMapper.map(distance),
            address = restaurant.address,
            photo = urlMapper.map(restaurant).getOrNull(0),
            workTime = restaurantWorkTimeMapper.map(restaurant, schedule).takeUnless { it.isBlank() }?.let {
                // Unlike the list row, a blank work time gives null here rather than an empty
                // string.
                resourcesWrapper.getString(R.string.restaurant_item_work_time_format, it)
            },
            isClosed = if (cartType == CartType.SPECIAL) {
                restaurant.closed ?: false
            } else {
                isClosed
            },
            // The reason is shown only when the restaurant is closed now or has a known closing date
            closedReason = takeIf {
                (if (cartType == CartType.SPECIAL) restaurant.closed ?: false else isClosed) ||
                    closedDate.isNotEmpty()
            }?.let {
                restaurant.closedReason
            },
            closedDate = closedDate.takeIf { it.isNotEmpty() },
            closedDays = restaurantCloseTimeMapper.mapClosedDays(restaurant, schedule).takeIf { it.isNotBlank() },
            restaurant = restaurant
        )
    }
}
