/*
 * Builds the list-row model for a saved order template. It looks up the template's address through
 * the profile interactor, picks the delivery line by delivery type, and joins the plural dish
 * count and the formatted discounted price into one subtitle. It keeps no state between calls.
 */
package ru.dramerex.android.v2.feature.order.preset

import javax.inject.Inject

import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter
import ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper.DishUrlMapper
import ru.dramerex.android.service.dto.template.OrderTemplate
import ru.dramerex.android.service.dto.template.calculateDishesCount
import ru.dramerex.android.v2.feature.order.preset.list.OrderPresetItemModel
import ru.dramerex.android.v2.state.ProfileInteractor

class OrderPresetItemMapper @Inject constructor(
    private val profileInteractor: ProfileInteractor,
    private val addressStringFormatter: AddressStringFormatter,
    private val resourcesWrapper: ResourcesWrapper,
    private val priceFormatter: PriceFormatter,
    private val dishUrlMapper: DishUrlMapper
) {

    fun map(preset: OrderTemplate): OrderPresetItemModel {
        // Only the first three dishes are shown in the preset preview
        val dishes = preset.items?.take(3)?.mapNotNull { it.dish }
        // A template with no address id, or an id the interactor cannot resolve, leaves address
        // null, so a DELIVERY row shows an empty line.
        val address = preset.address?.let { profileInteractor.getAddressById(it) }

        // DELIVERY rows show the formatted address, and every other type shows the deliveryFrom
        // name.
        val deliveryText = when (preset.deliveryType) {
            DeliveryType.DELIVERY -> address?.let {
                addressStringFormatter.format(it, false, true, true)
            } ?: ""
            else -> preset.deliveryFrom?.name ?: ""
        }

        val dishCount = preset.calculateDishesCount()
        // The same count both picks the plural form and fills its placeholder.
        val dishesAmount = resourcesWrapper.getQuantityString(R.plurals.dish_count, dishCount)
            .format(dishCount)

        // With no discounted amount, the subtitle ends in the bullet and a space.
        val price = preset.amountWithDiscount
            ?.let { priceFormatter.format(it) } ?: ""

        // A missing order position becomes 0, and a template with no items gets an empty image
        // list.
        return OrderPresetItemModel(
            preset.id,
            preset.theOrder ?: 0,
            dishes?.map { dishUrlMapper.map(it) } ?: listOf(),
            preset.name,
            preset.deliveryType,
            deliveryText,
            "$dishesAmount • $price"
        )
    }

}
