/*
 * Builds one title/value row for the delivery price, using a fixed title from string resources and
 * the price formatted by PriceFormatter. Mode and the optional vertical padding pass through
 * unchanged.
 */
package ru.dramerex.android.feature.cart.mapper

import javax.inject.Inject

import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.feature.cart.recyclerview.item.titlevalue.TitleValueItemModel
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter
import ru.dramerex.android.service.dto.DramerexMode

class DeliveryPriceItemMapper @Inject constructor(
    private val resourcesWrapper: ResourcesWrapper,
    private val priceFormatter: PriceFormatter
) {

    fun map(
        deliveryPrice: Int,
        mode: DramerexMode,
        verticalPadding: Int? = null
    ) = TitleValueItemModel(
        title = getTitle(),
        value = getValue(deliveryPrice),
        verticalPadding = verticalPadding,
        mode = mode
    )

    private fun getValue(deliveryPrice: Int): String =
        priceFormatter.format(deliveryPrice)

    private fun getTitle() = resourcesWrapper.getString(R.string.item_delivery_type_delivery)
}
