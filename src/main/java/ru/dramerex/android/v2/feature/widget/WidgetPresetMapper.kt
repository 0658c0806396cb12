/*
 * Turns saved order templates into list rows for the widget, matching each template against the
 * user's address list. Each call builds a fresh set of formatters from the Context, then maps
 * every preset on its own into dish thumbnails, a line with the dish count and price, and either
 * an address or a pickup place.
 */
package ru.dramerex.android.v2.feature.widget

import android.content.Context

import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter
import ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper.DishUrlMapper
import ru.dramerex.android.service.dto.Address
import ru.dramerex.android.service.dto.template.OrderTemplate
import ru.dramerex.android.service.dto.template.calculateDishesCount
import ru.dramerex.android.v2.feature.order.preset.list.OrderPresetItemModel

object WidgetPresetMapper {

    internal fun map(
        context: Context,
        presets: List<OrderTemplate>,
        addresses: List<Address>,
    ): List<OrderPresetItemModel> {
        val dishUrlMapper = DishUrlMapper()
        val priceFormatter = PriceFormatter()
        val resourcesWrapper = ResourcesWrapper(context)
        val addressStringFormatter = AddressStringFormatter(resourcesWrapper = resourcesWrapper)
        return presets.map { preset ->
            val presetDishes = preset.items?.take(3)?.mapNotNull { it.dish }
            // The plural resource is chosen by the dish count, and its format placeholder is then
            // filled with the same count.
            val dishesCountText = preset.calculateDishesCount().let {
                val text = resourcesWrapper.getQuantityString(R.plurals.dish_count, it)
                String.format(text, it)
            }
            val dishesTotalCostText = preset.amountWithDiscount?.let { priceFormatter.format(it) }.orEmpty()
            // A preset stores only an address id. An id that is not found in addresses gives null.
            val presetAddress = preset.address?.let { addressId ->
                addresses.find { it.id == addressId }
            }
            // Delivery presets show the formatted address, including flat and porch, or an empty
            // string if it is missing. Other delivery types show the name from deliveryFrom.
            val addressText = if (preset.deliveryType == DeliveryType.DELIVERY) {
                if (presetAddress == null) {
                    ""
                } else {
                    addressStringFormatter.format(
                        addressDto = presetAddress,
                    )
                }
            } else {
                preset.deliveryFrom?.name
            }
            // With no discounted amount, the price after the bullet in description is empty. A
            // missing theOrder becomes 0.
            OrderPresetItemModel(
                id = preset.id,
                index = preset.theOrder ?: 0,
                images = presetDishes?.map { dishUrlMapper.map(it) } ?: emptyList(),
                presetName = preset.name,
                deliveryType = preset.deliveryType,
                deliveryText = addressText.orEmpty(),
                presetDescription = "$dishesCountText • $dishesTotalCostText",
            )
        }
    }
}
