/*
 * Builds the dashboard's delivery-type label, either as one string or as a
 * DashboardDeliveryTypeModel, from an optional PreCheckResponse and the order state kept in
 * StorageService, AddressStorage and SettingStorage. Both entry points branch on the response's
 * delivery type. The pickup branch looks up the preferred restaurant and a pickup time; the
 * delivery branch looks up the picked address and a delivery time. In both, a stored non-ASAP
 * ExactTime is formatted as an exact time. Otherwise the time comes from a minutes value, taken
 * from the response or, for pickup, from the restaurant. Every lookup is keyed by the response's
 * cart type when there is one.
 */
package ru.dramerex.android.feature.order.create.mapper

import java.util.Locale

import javax.inject.Inject

import ru.dramerex.android.R
import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.StorageService
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.settings.SettingStorage
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.DashboardDeliveryTypeModel
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.ExactTime

class DeliveryTypeTextMapper @Inject constructor(
    private val resourcesWrapper: ResourcesWrapper,
    private val addressStorage: AddressStorage,
    private val addressStringFormatter: AddressStringFormatter,
    private val deliveryTimeTextMapper: DeliveryTimeTextMapper,
    private val createOrderStorage: CreateOrderStorage,
    private val deliveryTimeFormatter: DeliveryTimeFormatter,
    private val storageService: StorageService,
    private val settingStorage: SettingStorage
) {

    /**
     * Returns the blank label for ON_TABLE and for a null response, because a null response makes
     * the subject null; closedTime only affects the pickup branch.
     */
    fun getDeliveryTypeText(response: PreCheckResponse? = null, closedTime: Int = 0): String =
            when (response?.deliveryType) {
                DeliveryType.PICKUP -> {
                    getPickupText(response, closedTime)
                }
                DeliveryType.DELIVERY -> {
                    getDeliveryText(response)
                }
                DeliveryType.ON_TABLE, null -> resourcesWrapper.getString(R.string.dashboard_menu_delivery_type_blank)
            }

    /**
     * Returns null only for ON_TABLE; the other branches always build a model.
     */
    fun getDeliveryTypeModel(
            response: PreCheckResponse? = null,
            cartType: CartType,
            closedTime: Int = 0
    ): DashboardDeliveryTypeModel? = when (response?.deliveryType) {
        DeliveryType.PICKUP -> getPickupModel(response, cartType = cartType, closedTime)
        DeliveryType.DELIVERY -> getDeliveryModel(response, cartType)
        DeliveryType.ON_TABLE -> null
        // Without a response, airport carts still get a pickup model built from stored state
        // alone. Other carts get a model that carries only the stored delivery type, with its last
        // flag set to true.
        null -> if (cartType == CartType.AIRPORT) {
            getPickupModel(response, cartType, closedTime)
        } else {
            val deliveryType = storageService.getDeliveryType(cartType)
            DashboardDeliveryTypeModel(deliveryType, null, null, null, false, true)
        }
    }

    /**
     * Get pickup label
     * */
    private fun getPickupText(response: PreCheckResponse?, closedTime: Int): String {
        // With no response this text falls back to REGULAR, whereas the model path uses the
        // caller's cartType.
        val type = response?.cartType ?: CartType.REGULAR
        val restaurantName = getRestaurantName(cartType = type)
        val pickupType = getDeliveryTypeName(type)
        val pickupMinutes = getPickupTime(response, type, closedTime)
        return getPickupText(
                restaurantName,
                pickupType,
                when {
                    // The forecast wrapper applies only when the response has no interval and a
                    // time exists. For example, a null interval and a time of "15 min" give the
                    // forecast string, while a present interval passes the time through unchanged
                    // or as null.
                    response?.interval == null && pickupMinutes != null -> resourcesWrapper.getString(
                            R.string.forecast_pickup_time,
                            pickupMinutes
                    )
                    else -> pickupMinutes
                }
        )
    }

    /**
     * Get pickup label model
     * */
    private fun getPickupModel(
            response: PreCheckResponse?,
            cartType: CartType,
            closedTime: Int
    ): DashboardDeliveryTypeModel {
        // The response's cart type decides airport handling and the restaurant lookup.
        // getPickupTime's airport check and the stored delivery type still use the cartType
        // parameter.
        val isAirport = (response?.cartType ?: cartType) == CartType.AIRPORT
        val type = response?.cartType ?: cartType
        val restaurant = getRestaurant(cartType = type)
        val pickupMinutes = getPickupTime(response, cartType, closedTime)
        val deliveryType = storageService.getDeliveryType(cartType)
        // Airport carts get the airport string with the time lowercased. A stored ASAP result and
        // a missing result both get the ASAP string. Only a stored non-ASAP result shows the
        // lowercased time on its own.
        val pickupTime = when {
            isAirport -> resourcesWrapper.getString(
                    R.string.dashboard_menu_delivery_type_airport_pickup,
                    pickupMinutes?.lowercase(Locale.getDefault()).orEmpty()
            )
            storageService.getDeliveryTimeResult(response?.cartType ?: cartType)?.isAsap == true -> resourcesWrapper.getString(
                    R.string.dashboard_menu_delivery_type_pickup_asap,
                    pickupMinutes.orEmpty()
            )
            else -> when {
                storageService.getDeliveryTimeResult(response?.cartType ?: cartType) != null -> {
                    pickupMinutes?.lowercase(Locale.getDefault()).orEmpty()
                }
                else -> {
                    resourcesWrapper.getString(
                            R.string.dashboard_menu_delivery_type_pickup_asap,
                            pickupMinutes.orEmpty()
                    )
                }
            }
        }
        return DashboardDeliveryTypeModel(
                deliveryType,
                restaurant?.address.orEmpty(),
                restaurant?.name.orEmpty(),
                pickupTime,
                false,
                false
        )
    }

    /**
     * Returns null when no preferred restaurant is stored, even if the response carries minutes.
     */
    private fun getPickupTime(
            response: PreCheckResponse?,
            cartType: CartType,
            closedTime: Int
    ): String? {
        val timeResult = storageService.getDeliveryTimeResult(response?.cartType ?: cartType)
        val restaurantId = storageService.getPreferredRestaurantId(response?.cartType ?: cartType) ?: return null
        val restaurant = storageService.getRestaurantById(restaurantId)
        return when {
            // Yields null when the stored non-ASAP result is not an ExactTime.
            timeResult?.isAsap == false -> {
                (timeResult as? ExactTime)?.let { deliveryTimeFormatter.format(it) }
            }
            // Response minutes win over the restaurant's, and closedTime is added before mapping.
            // For example, 20 response minutes with closedTime 30 become map(50, PICKUP). Airport
            // carts get "" rather than null, so callers treat the time as present.
            cartType != CartType.AIRPORT -> (response?.deliveryTime?.minutes ?: restaurant?.deliveryTime?.minutes)
                    ?.let { deliveryTimeTextMapper.map(it + closedTime, DeliveryType.PICKUP) }
            else -> ""
        }
    }

    private fun getDeliveryTypeName(cartType: CartType) = if (cartType == CartType.AIRPORT) {
        resourcesWrapper.getString(R.string.item_delivery_type_takeaway_new)
    } else {
        resourcesWrapper.getString(R.string.item_delivery_type_takeaway)
    }

    private fun getRestaurant(cartType: CartType) =
            storageService.getPreferredRestaurantId(cartType = cartType)?.let {
                storageService.getRestaurantById(it)
            }

    private fun getRestaurantName(cartType: CartType) =
            storageService.getPreferredRestaurantId(cartType = cartType)?.let {
                storageService.getRestaurantById(it)?.name
            }

    /**
     * Drops parts in order: a missing time gives the format without time, and a missing restaurant
     * name gives the blank pickup format whether or not a time exists.
     */
    private fun getPickupText(
            restaurantName: String?,
            pickupType: String,
            time: String?
    ): String {
        return when {
            restaurantName != null && time != null -> resourcesWrapper.getString(
                    R.string.dashboard_menu_delivery_type_full_format,
                    pickupType,
                    restaurantName,
                    time
            )
            restaurantName != null -> resourcesWrapper.getString(
                    R.string.dashboard_menu_delivery_type_pickup_format,
                    pickupType,
                    restaurantName
            )
            else -> resourcesWrapper.getString(
                    R.string.dashboard_menu_delivery_type_pickup_blank,
                    pickupType
            )
        }
    }

    /**
     * Get delivery label
     * */
    private fun getDeliveryText(response: PreCheckResponse?): String {
        val addressName = getAddressName(response)
        // Any stored time result, ASAP or not, wraps the text in the "by time" string with the
        // text lowercased; otherwise the text is used as is.
        val deliveryTime = getDeliveryTimeForCart(response).let {
            if (storageService.getDeliveryTimeResult(response?.cartType) != null) {
                resourcesWrapper.getString(
                        R.string.dashboard_menu_delivery_type_delivery_by_time,
                        it?.lowercase(Locale.getDefault()).orEmpty()
                )
            } else {
                it
            }
        }
        return getDeliveryText(addressName, deliveryTime)
    }

    /**
     * Falls back to a fallback string when no time is known, so the result is null only when a
     * non-ASAP result is not an ExactTime.
     */
    private fun getDeliveryTimeForCart(response: PreCheckResponse?): String? {
        val deliveryTimeResult = storageService.getDeliveryTimeResult(response?.cartType)
        val timeFromResponse = response?.deliveryTime?.minutes
        return if (deliveryTimeResult?.isAsap == false) {
            (deliveryTimeResult as? ExactTime)?.let { deliveryTimeFormatter.format(it) }
        } else if (timeFromResponse != null) {
            resourcesWrapper.getString(
                    R.string.dashboard_menu_delivery_type_delivery,
                    deliveryTimeTextMapper.mapDeliveryInterval(timeFromResponse)
            )
        } else {
            resourcesWrapper.getString(R.string.dashboard_menu_delivery_type_delivery_fallback)
        }
    }

    /**
     * Get delivery label model
     * */
    private fun getDeliveryModel(
            response: PreCheckResponse?,
            cartType: CartType
    ): DashboardDeliveryTypeModel {
        val addressName = getAddressName(response)
        val deliveryTime = getDeliveryTime(response)
        val deliveryRestaurant = getDeliveryRestaurant(response?.cartType)
        // The warning needs a stored DELIVERY type, no stored time result and a derived time. With
        // no stored result, that time can only come from the response minutes.
        val shouldShowWarning = (storageService.getDeliveryType(response?.cartType) ==
                DeliveryType.DELIVERY) && storageService.getDeliveryTimeResult(
                response?.cartType
        ) == null && deliveryTime != null
        // deliveryType is keyed by the cartType parameter, while the other fields use the
        // response's cart type. The restaurant name appears only when the setting allows it.
        return DashboardDeliveryTypeModel(
                deliveryType = storageService.getDeliveryType(cartType),
                topString = deliveryRestaurant.takeIf { settingStorage.isShowRestaurantNameOnDeliveryPicker },
                centralString = addressName,
                bottomString = if (createOrderStorage.deliveryTimeResult != null) {
                    deliveryTime?.lowercase(Locale.getDefault()).orEmpty()
                } else deliveryTime,
                needToShowDeliveryInfoView = shouldShowWarning,
                false
        )
    }

    /**
     * Uses the same three-step fallback as the pickup text: full format, then address only, then
     * blank. A time without an address still gives the blank string.
     */
    private fun getDeliveryText(addressName: String?, deliveryTime: String?): String {
        return when {
            addressName != null && deliveryTime != null -> {
                resourcesWrapper.getString(
                        R.string.dashboard_menu_delivery_type_delivery_full_format,
                        deliveryTime,
                        addressName
                )
            }
            addressName != null -> {
                resourcesWrapper.getString(
                        R.string.dashboard_menu_delivery_type_delivery_address_format,
                        addressName
                )
            }
            else -> {
                resourcesWrapper.getString(R.string.dashboard_menu_delivery_type_delivery_blank)
            }
        }
    }

    /**
     * Unlike getDeliveryTimeForCart, this returns null when nothing is known and uses the "within"
     * wording, so the model's warning check can detect a missing time.
     */
    private fun getDeliveryTime(response: PreCheckResponse?): String? {
        val deliveryTimeResult = storageService.getDeliveryTimeResult(response?.cartType)
        val timeFromResponse = response?.deliveryTime?.minutes
        return when {
            deliveryTimeResult?.isAsap == false -> {
                (deliveryTimeResult as? ExactTime)?.let { deliveryTimeFormatter.format(deliveryTime = it) }
            }
            timeFromResponse != null -> resourcesWrapper.getString(
                    R.string.dashboard_menu_delivery_type_delivery_within,
                    deliveryTimeTextMapper.mapDeliveryInterval(timeFromResponse)
            )
            else -> null
        }
    }

    /**
     * Null when no address is picked for the cart; otherwise it is formatted with the city and
     * default-address label visible.
     */
    private fun getAddressName(response: PreCheckResponse?): String? {
        val address = storageService.getPickedAddress(response?.cartType)
        return address?.let {
            addressStringFormatter.format(it, shouldReplaceWithName = true, shouldReplaceWithAddressSummary = true)
        }
    }

    /**
     * Only REGULAR carts show the delivery restaurant; other and null cart types get null.
     */
    private fun getDeliveryRestaurant(cartType: CartType?): String? = when (cartType) {
        CartType.REGULAR -> addressStorage.deliveryRestaurant?.name?.let {
            resourcesWrapper.getString(
                    R.string.dashboard_menu_delivery_type_from_restaurant,
                    it
            )
        }
        else -> null
    }
}
