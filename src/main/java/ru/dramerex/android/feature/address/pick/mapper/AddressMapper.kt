/*
 * Turns address DTOs into entries for a restaurant-selection radio group, and builds a notice when
 * chosen dishes cannot be delivered to an address. AddressStringFormatter renders the address
 * text, preferring the saved name. ResourcesWrapper supplies the localized messages.
 */
package ru.dramerex.android.feature.address.pick.mapper

import javax.inject.Inject

import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.customview.SelectAddressRadioGroupEntity
import ru.dramerex.android.service.dto.Address
import ru.dramerex.android.service.dto.Dish

class AddressMapper @Inject constructor(
    private val addressStringFormatter: AddressStringFormatter,
    private val resourcesWrapper: ResourcesWrapper
) {

    private fun buildAddressString(addressDto: Address): String {
        return addressStringFormatter.format(addressDto, shouldReplaceWithName = true)
    }

    /**
     * The entry id is the caller's list index, not an id from the DTO, so a selection maps back to
     * the address by its position.
     */
    fun mapSelectAddress(addressDto: Address, index: Int): SelectAddressRadioGroupEntity {
        return SelectAddressRadioGroupEntity(
            id = index,
            text = buildAddressString(addressDto)
        )
    }

    /**
     * A dish counts as deliverable if at least one of the restaurants in its delivery list also
     * serves this address. The method returns null when every dish is deliverable, or when the
     * address has no restaurant list.
     */
    private fun buildDishNotAvailableText(addressDto: Address, dishes: List<Dish>?): String? {
        // A single dish gets a message naming it. For example, a dish delivered only by
        // restaurants 4 and 7, at an address served by 2 and 3, gives the named message.
        if (dishes?.size == 1) {
            val deliveryList =
                dishes.first().restaurantByDeliveryTypeWoStopList?.delivery ?: listOf()
            val addressRestaurantIdList =
                addressDto.restaurantList?.map { it.id } ?: return null
            val deliveryIds = deliveryList.filter { it in addressRestaurantIdList }

            return if (deliveryIds.isEmpty()) {
                resourcesWrapper.getString(
                    R.string.dialog_delivery_type_delivery_dish_not_available,
                    dishes.first().name
                )
            } else null
        }

        val addressRestaurants =
            addressDto.restaurantList?.map { it.id } ?: return null

        // With several dishes, one undeliverable dish is enough for the generic plural message. A
        // null or empty dish list yields false, so no message.
        val isAnyDishNotAvailable = dishes?.any { dish ->
            val deliveryList = dish.restaurantByDeliveryTypeWoStopList?.delivery ?: emptyList()
            deliveryList.filter { it in addressRestaurants }.isEmpty()
        } ?: false

        return if (isAnyDishNotAvailable)
            resourcesWrapper.getString(R.string.dialog_delivery_type_delivery_dishes_not_available)
        else null
    }
}
