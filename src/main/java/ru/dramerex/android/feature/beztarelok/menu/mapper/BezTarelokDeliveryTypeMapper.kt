/*
 * Turns the delivery choice held in BezTarelokStorage into display strings and view models for the
 * Bez Tarelok menu. Each public entry point reads bezTarelokStorage.deliveryType and branches on
 * it: pickup uses the stored pickup restaurant, delivery uses the picked address plus a
 * delivery-time line, and anything else falls back to a select-delivery model. Two overloads of
 * getBezTarelokDeliveryTypeModel build either a BezTarelokDeliveryTypeModel or a
 * DashboardDeliveryTypeModel from the same storage. The delivery-time line is left out whenever
 * isRestaurantClosed reports the preferred restaurant closed. That check reads AddressStorage's
 * restaurant and schedule lists at the current moment.
 */
package ru.dramerex.android.feature.beztarelok.menu.mapper

import java.util.Date
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter
import ru.dramerex.android.feature.beztarelok.menu.customview.deliverytype.BezTarelokDeliveryTypeModel
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.DashboardDeliveryTypeModel
import ru.dramerex.android.feature.order.create.mapper.DeliveryTimeTextMapper
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantCloseTimeMapper
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantWorkTimeMapper
import ru.dramerex.android.service.dto.Address
import ru.dramerex.android.service.dto.Restaurant

class BezTarelokDeliveryTypeMapper @Inject constructor(
    private val resourcesWrapper: ResourcesWrapper,
    private val bezTarelokStorage: BezTarelokStorage,
    private val deliveryTimeTextMapper: DeliveryTimeTextMapper,
    private val restaurantCloseTimeMapper: RestaurantCloseTimeMapper,
    private val restaurantWorkTimeMapper: RestaurantWorkTimeMapper,
    private val addressStorage: AddressStorage,
    private val addressStringFormatter: AddressStringFormatter
) {
    /**
     * Returns a one-line summary. Pickup and delivery each get their own format, while ON_TABLE or
     * an unset type get the blank placeholder resource.
     */
    fun getBezTarelokDeliveryString(): String {
        val deliveryType = bezTarelokStorage.deliveryType
        return when (deliveryType) {
            DeliveryType.PICKUP -> getPickupText()
            DeliveryType.DELIVERY -> getDeliveryText()
            else -> resourcesWrapper.getString(
                R.string.dashboard_menu_delivery_type_blank
            )
        }
    }

    private fun getPickupText(): String {
        val restaurant = bezTarelokStorage.pickupRestaurant
        // Only the name is passed on, so a missing restaurant and a restaurant with a null name
        // both end up on the blank pickup format.
        return getPickupText(
            restaurantName = restaurant?.name,
            deliveryTypeName = resourcesWrapper.getString(
                R.string.item_delivery_type_takeaway_new
            )
        )
    }

    private fun getPickupText(
        restaurantName: String?,
        deliveryTypeName: String
    ): String {
        // With a name, the format takes two arguments: the type label, then the name. Without one,
        // it takes only the type label.
        return if (restaurantName != null) {
            resourcesWrapper.getString(
                R.string.dashboard_menu_delivery_type_pickup_format,
                deliveryTypeName,
                restaurantName
            )
        } else {
            resourcesWrapper.getString(
                R.string.dashboard_menu_delivery_type_pickup_blank,
                deliveryTypeName
            )
        }
    }


    private fun getDeliveryText(): String {
        val address = bezTarelokStorage.pickedAddress
        // Only the address name is used here, so a null address and a null name both give the
        // delivery blank string.
        return getDeliveryText(addressName = address?.name)
    }

    private fun getDeliveryText(addressName: String?): String {
        return if (addressName != null) {
            resourcesWrapper.getString(
                R.string.dashboard_menu_delivery_type_delivery_address_format,
                addressName
            )
        } else {
            resourcesWrapper.getString(
                R.string.dashboard_menu_delivery_type_delivery_blank
            )
        }
    }

    /**
     * Builds the menu's delivery view model. ON_TABLE gets an empty-text select model and ignores
     * deliveryNotAvailableString; only an unset type shows that string. Kotlin prefers the
     * overload that needs no default arguments. A call with just a PreCheckResponse therefore
     * resolves to the DashboardDeliveryTypeModel overload below. To reach this one, pass
     * deliveryNotAvailableString explicitly, even as null.
     */
    fun getBezTarelokDeliveryTypeModel(
        preCheckResponse: PreCheckResponse?,
        deliveryNotAvailableString: String? = null
    ): BezTarelokDeliveryTypeModel {
        val deliveryType = bezTarelokStorage.deliveryType
        return when (deliveryType) {
            DeliveryType.PICKUP -> getPickUpModel()
            DeliveryType.DELIVERY -> getDeliveryModel(preCheckResponse)
            DeliveryType.ON_TABLE -> getSelectDeliveryModel()
            else -> getSelectDeliveryModel(deliveryNotAvailableString)
        }
    }

    /**
     * With no message the text is an empty string, and address, name and minutes are all null.
     */
    private fun getSelectDeliveryModel(deliveryNotAvailableString: String? = null) = BezTarelokDeliveryTypeModel(
        deliveryType = deliveryNotAvailableString ?: "",
        address = null,
        restaurant = null,
        deliveryTime = null
    )

    private fun getDeliveryModel(preCheckResponse: PreCheckResponse?): BezTarelokDeliveryTypeModel {
        // Delivery without a picked address becomes the select model, with no message.
        return if (bezTarelokStorage.pickedAddress != null) {
            val deliveryText = resourcesWrapper.getString(
                R.string.bez_tarelok_delivery_view_delivery
            )
            // The address is formatted as its saved name or summary when set, with the flat.
            val address = bezTarelokStorage.pickedAddress?.let { getAddressName(it) }
            val restaurantText = getRestaurantText()
            val deliveryTimeText = getDeliveryTimeText(preCheckResponse)

             // Arguments are positional, so their order must follow the model's constructor.
             BezTarelokDeliveryTypeModel(
                deliveryText,
                address,
                restaurantText,
                deliveryTimeText
            )
        } else {
            getSelectDeliveryModel()
        }
    }

    private fun getRestaurantText(): String {
        // Removes every "Bez Tarelok " occurrence from the delivery restaurant's name, e.g. "Bez
        // Tarelok Centre" becomes "Centre". A missing restaurant or name gives an empty string.
        return bezTarelokStorage.deliveryRestaurant?.name?.replace("Bez Tarelok ", "") ?: ""
    }

    private fun getPickUpModel(): BezTarelokDeliveryTypeModel {
        val restaurant = bezTarelokStorage.pickupRestaurant
        // Without a stored pickup restaurant, the select model is returned instead.
        return if (restaurant != null) {
            BezTarelokDeliveryTypeModel(
                deliveryType = resourcesWrapper.getString(
                    R.string.bez_tarelok_delivery_view_pickup
                ),
                address = getRestaurantText(restaurant),
                restaurant = null,
                deliveryTime = null
            )
        } else {
            getSelectDeliveryModel()
        }
    }

    /**
     * A null name is formatted as an empty string; the address is passed as it is.
     */
    private fun getRestaurantText(restaurant: Restaurant): String {
        return resourcesWrapper.getString(
            R.string.bez_tarelok_delivery_view_restaurant,
            restaurant.name ?: "",
            restaurant.address
        )
    }

    /**
     * Returns null in three cases: the preferred restaurant (not necessarily the delivery
     * restaurant) counts as closed, the pre-check has no delivery minutes, or the interval mapper
     * yields null. Otherwise the formatted interval is wrapped in the delivery-within resource.
     */
    private fun getDeliveryTimeText(preCheckResponse: PreCheckResponse?): String? {
        return if (isRestaurantClosed(bezTarelokStorage.preferredRestaurantId)) {
            null
        } else {
            val minutes = preCheckResponse?.deliveryTime?.minutes
            minutes?.let {
                val formattedMinutes = deliveryTimeTextMapper.mapDeliveryInterval(it)
                formattedMinutes?.let {
                    resourcesWrapper.getString(
                        R.string.dashboard_menu_delivery_type_bez_tarelok_delivery_within,
                        formattedMinutes
                    )

                }
            }
        }
    }

    private fun getAddressName(address: Address): String {
        return addressStringFormatter.format(
            addressDto = address,
            shouldReplaceWithName = true,
            shouldReplaceWithAddressSummary = true
        )
    }
    /**
     * A restaurant missing from AddressStorage's list counts as closed, which includes a null
     * restaurantId that no entry matches. Otherwise it is closed if the schedule check at the
     * current moment says so or the work-time mapper says it is not open. Either check alone is
     * enough.
     */
    private fun isRestaurantClosed(restaurantId: Int?): Boolean {

        val currentRestaurant = addressStorage.restaurantsList.find {
            it.pk == restaurantId
        } ?: return true

        val restaurantClosed = restaurantCloseTimeMapper.isRestaurantClosed(
            restaurant = currentRestaurant,
            schedule =  addressStorage.restaurantScheduleList,
            date = Date()
        )

        return restaurantClosed || !restaurantWorkTimeMapper.isRestaurantOpen(currentRestaurant)
    }

    /**
     * Dashboard variant: pickup and delivery keep their type. ON_TABLE and an unset type both fall
     * to a choose-address model with a null deliveryType.
     */
    fun getBezTarelokDeliveryTypeModel(
        ptePreCheckResponse: PreCheckResponse?,
    ): DashboardDeliveryTypeModel {
        val deliveryType = bezTarelokStorage.deliveryType
        return when (deliveryType) {
            DeliveryType.PICKUP -> getPickUpModel(deliveryType)
            DeliveryType.DELIVERY -> getDeliveryModel(ptePreCheckResponse, deliveryType)
            else -> buildSelectDeliveryModel()
        }
    }

    private fun getDeliveryModel(
        deliveryTypeResponse: PreCheckResponse?,
        deliveryType: DeliveryType,
    ): DashboardDeliveryTypeModel {
        // A picked address turns the choose-address prompt off. Otherwise the prompt model keeps
        // the current type.
        if (bezTarelokStorage.pickedAddress != null) {
            val deliveryTime = getDeliveryTimeText(deliveryTypeResponse)
            return DashboardDeliveryTypeModel(
                deliveryType = deliveryType,
                topString = null,
                centralString = bezTarelokStorage.pickedAddress?.let { getAddressName(it) },
                bottomString = deliveryTime,
                needToSelectDeliveryType = false
            )
        } else {
            return buildSelectDeliveryModel(deliveryType)
        }
    }

    /**
     * deliveryType defaults to null, so the generic fallback carries no type.
     */
    private fun buildSelectDeliveryModel(deliveryType: DeliveryType? = null): DashboardDeliveryTypeModel {

        return DashboardDeliveryTypeModel(
            deliveryType = deliveryType,
            topString = null,
            centralString = null,
            bottomString = null,
            needToSelectDeliveryType = true
        )
    }

    private fun getPickUpModel(deliveryType: DeliveryType): DashboardDeliveryTypeModel {
        val restaurant = bezTarelokStorage.pickupRestaurant
        return if (restaurant != null) {
            // Null address and name are replaced with empty strings, and the restaurant name goes
            // into the centralString field.
            DashboardDeliveryTypeModel(
                deliveryType = deliveryType,
                topString = restaurant.address ?: "",
                centralString = restaurant.name ?: "",
                bottomString = null,
                needToSelectDeliveryType = false
            )
        } else {
            buildSelectDeliveryModel(deliveryType)
        }
    }
}
