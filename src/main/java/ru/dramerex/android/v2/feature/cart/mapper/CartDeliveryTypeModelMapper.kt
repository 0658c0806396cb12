/*
 * Turns a pre-check response into a display-only delivery-type model for the cart, made of a
 * "from" text and a time text. The "from" text depends on the delivery type: the formatted
 * delivery address, the pickup restaurant's name, or nothing for ON_TABLE. The time text depends
 * on the cart type. It combines server values from the pre-check with locally stored state: the
 * chosen delivery time, the preferred restaurant for the cart type, and the restaurant list and
 * schedules. In the pickup and delivery builders, a stored non-ASAP time is shown as an exact
 * formatted time; otherwise minute estimates are rendered through string resources.
 */
package ru.dramerex.android.v2.feature.cart.mapper

import java.util.Date

import javax.inject.Inject

import ru.dramerex.android.R
import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.StorageService
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.DashboardDeliveryTypeModel
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.ExactTime
import ru.dramerex.android.feature.order.create.mapper.DeliveryTimeFormatter
import ru.dramerex.android.feature.order.create.mapper.DeliveryTimeTextMapper
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantCloseTimeMapper
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantWorkTimeMapper
import ru.dramerex.android.service.dto.Restaurant

class CartDeliveryTypeModelMapper @Inject constructor(
    private val createOrderStorage: CreateOrderStorage,
    private val addressStorage: AddressStorage,
    private val restaurantWorkTimeMapper: RestaurantWorkTimeMapper,
    private val storageService: StorageService,
    private val deliveryTimeTextMapper: DeliveryTimeTextMapper,
    private val deliveryTimeFormatter: DeliveryTimeFormatter,
    private val resourcesWrapper: ResourcesWrapper,
    private val addressStringFormatter: AddressStringFormatter,
    private val specialMenuStorage: SpecialMenuStorage,
    private val restaurantCloseTimeMapper: RestaurantCloseTimeMapper,
    private val bezTarelokStorage: BezTarelokStorage
) {

    /**
     * The second model field is always an empty string and isEnabled is always false. The "from"
     * text and the time text are built independently of each other.
     */
    fun map(preCheck: PreCheckResponse): DashboardDeliveryTypeModel = preCheck.let {
        val withTime: String = when (preCheck.deliveryType) {
            DeliveryType.DELIVERY -> buildDeliveryFromString(preCheck)
            DeliveryType.PICKUP -> buildTakeawayFromString(preCheck)
            DeliveryType.ON_TABLE -> ""
        }

        val timeString: String = buildTimeString(preCheck)
        DashboardDeliveryTypeModel(preCheck.deliveryType, "", withTime, timeString, needToSelectDeliveryType = false)
    }

    /**
     * Cart types other than the four listed fall to else and give an empty time string.
     */
    private fun buildTimeString(preCheck: PreCheckResponse): String {
        val timeString = when (preCheck.cartType) {
            CartType.REGULAR -> buildRegularCartTimeString(preCheck)
            CartType.BEZ_TARELOK -> bezTarelokCartTimeString(preCheck)
            CartType.SPECIAL -> buildSpecialCartTimeString(preCheck)
            CartType.AIRPORT -> buildAirportCartTimeString(preCheck)
            else -> ""
        }
        return timeString
    }

    /**
     * ASAP is assumed when createOrderStorage holds no delivery time result. So a pickup with
     * nothing stored takes the schedule-aware path, while delivery, on-table, or a pickup with a
     * chosen time goes to buildDeliveryTime. The helpers then read the time again from
     * storageService for this cart type, not from createOrderStorage.
     */
    private fun buildRegularCartTimeString(preCheck: PreCheckResponse): String {
        val deliveryType = preCheck.deliveryType
        val deliveryTimeResult = createOrderStorage.deliveryTimeResult
        val isAsap = deliveryTimeResult?.isAsap ?: true
        return if (deliveryType == DeliveryType.PICKUP && isAsap) {
            getDeliveryTextWithSchedule(preCheck)
        } else {
            buildDeliveryTime(preCheck) ?: ""
        }
    }

    /**
     * Special carts show only the pre-check interval, formatted as a date-time range; a null
     * interval gives an empty string.
     */
    private fun buildSpecialCartTimeString(preCheck: PreCheckResponse): String {
        return preCheck.interval
            ?.let { deliveryTimeFormatter.formatDateTimeRange(it) }
            .orEmpty()
    }

    /**
     * Airport carts add zero minutes. In buildPickupTime, an airport cart with no stored exact
     * time reaches the else branch and gets an empty string, so only a chosen exact time is ever
     * shown.
     */
    private fun buildAirportCartTimeString(preCheck: PreCheckResponse): String {
        return buildPickupTime(preCheck, 0) ?: ""
    }

    private fun bezTarelokCartTimeString(preCheck: PreCheckResponse): String {
        return when (preCheck.deliveryType) {
            DeliveryType.DELIVERY -> {
                // The check uses the restaurant preferred for this cart type. If that restaurant
                // is closed or missing from the list, no time is shown, whatever minutes the
                // pre-check carries.
                val isRestaurantClosed = isRestaurantClosed(bezTarelokStorage.preferredRestaurantId)
                if (isRestaurantClosed) return ""
                // A missing deliveryTime or minutes value collapses to an empty string through
                // orEmpty.
                return preCheck
                    .deliveryTime
                    ?.minutes
                    ?.let { deliveryTimeTextMapper.mapDeliveryInterval(it) }
                    ?.let {
                        resourcesWrapper.getString(
                            R.string.dashboard_menu_delivery_type_bez_tarelok_delivery_within,
                            it
                        )
                    }
                    .orEmpty()
            }
            // Unlike regular carts, pickup here does not add minutes until opening; the pre-check
            // minutes are mapped straight into the pickup forecast text.
            DeliveryType.PICKUP -> {
                return preCheck
                    .deliveryTime
                    ?.minutes
                    ?.let {
                        resourcesWrapper.getString(
                            R.string.forecast_pickup_time,
                            deliveryTimeTextMapper.map(it, DeliveryType.PICKUP)
                        )
                    }
                    .orEmpty()
            }
            DeliveryType.ON_TABLE -> ""
        }
    }


    /**
     * If the stored pickup restaurant is currently closed, the minutes until it opens are added to
     * the estimate. For example, 20 minutes of preparation plus 90 minutes until opening is mapped
     * as 110. With no stored restaurant, or an open one, the offset is 0.
     */
    private fun getDeliveryTextWithSchedule(preCheck: PreCheckResponse): String {
        val pickupRestaurant = addressStorage.pickupRestaurant
        val closedTime = if (pickupRestaurant != null && !restaurantWorkTimeMapper.isRestaurantOpen(pickupRestaurant)) {
            restaurantWorkTimeMapper.getMinutesForOpen(pickupRestaurant)
        } else {
            0
        }
        return buildPickupTime(preCheck, closedTime) ?: ""
    }

    private fun buildPickupTime(preCheck: PreCheckResponse, closedTime: Int): String? {
        val cartType = preCheck.cartType
        val deliveryTimeResult = storageService.getDeliveryTimeResult(preCheck.cartType)
        // Without a preferred restaurant for this cart type nothing is built, not even a stored
        // exact time; callers turn the null into an empty string.
        val preferredRestaurantId = storageService.getPreferredRestaurantId(preCheck.cartType)
            ?: return null
        val restaurantById = storageService.getRestaurantById(preferredRestaurantId)
        val timeStringRes = when {
            // A stored non-ASAP result is formatted only when it is an ExactTime; any other type
            // yields null.
            deliveryTimeResult != null && !deliveryTimeResult.isAsap -> {
                val exact = deliveryTimeResult as? ExactTime ?: return null
                deliveryTimeFormatter.format(exact)
            }
            cartType != CartType.AIRPORT -> {
                // Pre-check minutes take priority over the restaurant's own delivery time, and
                // closedTime is added before mapping. If both are null, the branch gives null.
                val deliveryTime = (preCheck.deliveryTime?.minutes ?: restaurantById?.deliveryTime?.minutes)
                    ?.let { deliveryTimeTextMapper.map(it + closedTime, DeliveryType.PICKUP) }
                    ?.let { resourcesWrapper.getString(R.string.forecast_pickup_time, it) }
                deliveryTime
            }
            else -> {
                ""
            }
        }
        return timeStringRes
    }

    private fun buildDeliveryTime(preCheck: PreCheckResponse): String? {
        val deliveryTimeResult = storageService.getDeliveryTimeResult(preCheck.cartType)
        return when {
            // The same exact-time rule as for pickup: a non-ASAP result that is not an ExactTime
            // gives null.
            deliveryTimeResult != null && !deliveryTimeResult.isAsap -> {
                val exact = deliveryTimeResult as? ExactTime ?: return null
                deliveryTimeFormatter.format(exact)
            }
            // Delivery estimates go through the interval mapping rather than the pickup mapping.
            // With no minutes the result is an empty string rather than null, and the caller
            // treats both the same.
            preCheck.deliveryTime?.minutes != null -> {
                val minutes = preCheck.deliveryTime?.minutes ?: return null
                resourcesWrapper.getString(
                    R.string.dashboard_menu_delivery_type_delivery_within,
                    deliveryTimeTextMapper.mapDeliveryInterval(minutes)
                )
            }
            else -> ""
        }
    }

    private fun buildDeliveryFromString(preCheck: PreCheckResponse): String {
        // A pre-check without an address gives an empty "from" text; otherwise default prefixes
        // are added and the house part is truncated.
        val address = preCheck.address ?: return ""
        return addressStringFormatter.format(address, shouldReplaceWithAddressSummary = true, needToCropAddressSummary = true)
    }

    private fun buildTakeawayFromString(preCheck: PreCheckResponse): String {
        // An unknown restaurant id, or one with no name, gives an empty string.
        return storageService.getRestaurantById(preCheck.restaurantId)?.name.orEmpty()
    }

    private fun isRestaurantClosed(restaurantId: Int?): Boolean {
        // A restaurant absent from the stored list counts as closed.
        val restaurant: Restaurant = addressStorage.restaurantsList.firstOrNull { it.pk == restaurantId }
            ?: return true
        // A restaurant counts as open only if the schedule list does not mark it closed at the
        // current time and the work-time mapper also reports it open; failing either check means
        // closed.
        val hot = !restaurantCloseTimeMapper.isRestaurantClosed(
            restaurant = restaurant,
            schedule = addressStorage.restaurantScheduleList,
            date = Date()
        ) && restaurantWorkTimeMapper.isRestaurantOpen(restaurant)
        return !hot
    }

}
