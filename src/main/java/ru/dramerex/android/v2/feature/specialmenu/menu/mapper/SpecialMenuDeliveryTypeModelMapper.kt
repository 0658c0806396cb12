/*
 * Builds the delivery-type header model for the special menu from what SpecialMenuStorage holds.
 * map picks the branch by the stored delivery type: delivery needs a picked address, pickup needs
 * a restaurant found by the preferred id, and anything else, null included, gets a model that
 * shows the select-place hint. Both filled branches share the same delivery time text.
 */
package ru.dramerex.android.v2.feature.specialmenu.menu.mapper

import javax.inject.Inject

import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.StorageService
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.DashboardDeliveryTypeModel
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.ExactTime
import ru.dramerex.android.feature.order.create.mapper.DeliveryTimeFormatter
import ru.dramerex.android.service.dto.Address

class SpecialMenuDeliveryTypeModelMapper @Inject constructor(
    private val specialMenuStorage: SpecialMenuStorage,
    private val resourcesWrapper: ResourcesWrapper,
    private val deliveryTimeFormatter: DeliveryTimeFormatter,
    private val addressStringFormatter: AddressStringFormatter,
    private val storageService: StorageService,
) {

    /**
     * Reads the storage on each call, so the model follows the latest stored choice.
     */
    fun map(): DashboardDeliveryTypeModel {
        val deliveryType = specialMenuStorage.deliveryType
        return when (deliveryType) {
            DeliveryType.DELIVERY -> getDeliveryModel(deliveryType)
            DeliveryType.PICKUP -> getPickUpModel(deliveryType)
            else -> buildSelectDeliveryModel(deliveryType)
        }
    }

    private fun getDeliveryModel(deliveryType: DeliveryType?): DashboardDeliveryTypeModel {
        // An address is required; without one the delivery type is kept but the type choice replaces
        // the strings.
        return if (specialMenuStorage.pickedAddress != null) {
            val deliveryTime = getDeliveryTimeText()
            val addressName = specialMenuStorage
                .pickedAddress
                ?.let(::getAddressName)

            DashboardDeliveryTypeModel(
                deliveryType = deliveryType,
                topString = null,
                centralString = addressName,
                bottomString = deliveryTime,
                needToSelectDeliveryType = false
            )
        } else buildSelectDeliveryModel(deliveryType)
    }

    private fun buildSelectDeliveryModel(deliveryType: DeliveryType?): DashboardDeliveryTypeModel {
        return DashboardDeliveryTypeModel(
            deliveryType = deliveryType,
            topString = null,
            centralString = null,
            bottomString = null,
            needToSelectDeliveryType = true
        )
    }

    /**
     * Only an ExactTime result can be formatted; any other type makes the cast throw, and
     * runCatching turns that, like any formatter failure, into null, so the model has no time
     * text.
     */
    private fun getDeliveryTimeText(): String? {
        return runCatching {
            specialMenuStorage
                .deliveryTimeResult
                ?.let { deliveryTimeFormatter.formatWithMonth(it as ExactTime) }
        }.getOrNull()
    }

    private fun getAddressName(it: Address): String = addressStringFormatter.format(
        addressDto = it,
        shouldReplaceWithName = true,
        shouldReplaceWithAddressSummary = true
    )

    private fun getPickUpModel(deliveryType: DeliveryType?): DashboardDeliveryTypeModel {
        // A restaurant missing for the preferred id also falls back to the select model.
        val pickUpId = specialMenuStorage.preferredRestaurantId
        val point = storageService.getRestaurantById(pickUpId)

        // Pickup fills topString with the restaurant address and centralString with its name, while
        // delivery leaves topString null.
        return if (point != null) {
            val deliveryTime = getDeliveryTimeText()
            DashboardDeliveryTypeModel(
                deliveryType = deliveryType,
                topString = point.address,
                centralString = point.name,
                bottomString = deliveryTime,
                needToSelectDeliveryType = false
            )
        } else buildSelectDeliveryModel(deliveryType)
    }
}
