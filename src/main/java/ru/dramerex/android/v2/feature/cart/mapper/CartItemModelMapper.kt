/*
 * Turns cart item responses and dishes into the cart screen's item and suggestion models, using
 * the optional pre-check to split items into two lists. mapAvailableItems keeps items that the
 * pre-check marks available or limited by remains, and mapUnavailableItems keeps exactly the rest,
 * so each item with a dish and a price lands in one list only. Availability, remains reason and
 * descriptions all come from getAvailableItem on the pre-check. The remaining-count list from
 * buildLefts is built up front and read by index while mapping.
 */
package ru.dramerex.android.v2.feature.cart.mapper

import androidx.collection.ArrayMap
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.feature.cart.service.dto.ReasonForUnavailableItem
import ru.dramerex.android.feature.cart.service.dto.getAvailableItem
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter
import ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper.DishAdditionalImagesMapper
import ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper.DishUrlMapper
import ru.dramerex.android.service.dto.AdditionalOptions
import ru.dramerex.android.service.dto.CartItemResponse
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.feature.cart.widgets.CartItemModel
import ru.dramerex.android.v2.feature.cart.widgets.CartSuggestedDishModel

class CartItemModelMapper @Inject constructor(
    private val dishUrlMapper: DishUrlMapper,
    private val resourcesWrapper: ResourcesWrapper,
    private val priceFormatter: PriceFormatter,
    private val dishAdditionalImagesMapper: DishAdditionalImagesMapper
) {

    fun mapAvailableItems(
        items: List<CartItemResponse>,
        preCheck: PreCheckResponse?
    ): List<CartItemModel> {
        // Computed before mapping because one item's count depends on earlier items of the same
        // sku; the result is index-aligned with items, not with the filtered output.
        var skuCount = buildLefts(items, preCheck)
        // mapIndexedNotNull keeps the original index even when items are skipped, so
        // skuCount[index] still matches the right item.
        return items.mapIndexedNotNull { index, item ->
            val dish = item.dish ?: return@mapIndexedNotNull null
            val price = getPrice(item) ?: return@mapIndexedNotNull null
            val isRemainsReason = isRemainsReason(item, preCheck)
            // Remains-limited items stay here even though the pre-check reports them as
            // unavailable.
            if (!isRemainsReason && !isItemAvailable(item, preCheck)) return@mapIndexedNotNull null
            CartItemModel(
                itemId = item.id,
                image = dishUrlMapper.map(dish),
                name = dish.name,
                additionalAttributes = if (isRemainsReason) {
                    // For remains-limited items the pre-check's description replaces the options
                    // line.
                    buildUnavailableDescription(item, preCheck)
                } else {
                    buildAdditionalOptionsLine(
                        dish = dish,
                        cartItem = item,
                        preCheck = preCheck
                    )
                },
                quantity = item.count,
                price = price,
                comment = item.comment.orEmpty(),
                isCommentEnabled = preCheck?.cartType != CartType.BEZ_TARELOK,
                left = skuCount[index],
                leftFromPreCheck = getLeftFromPreCheck(item, preCheck),
                isCompliment = item.complimentId  != null,
                dishSku = dish.sku
            )
        }
    }

    fun mapUnavailableItems(
        items: List<CartItemResponse>,
        preCheck: PreCheckResponse?
    ): List<CartItemModel> = items.mapNotNull { item ->
        val dish = item.dish ?: return@mapNotNull null
        val price = getPrice(item) ?: return@mapNotNull null
        // This is the exact complement of the filter in mapAvailableItems; with a null pre-check
        // every item counts as available, so this list is empty.
        if (isRemainsReason(item, preCheck) || isItemAvailable(item, preCheck)) {
            return@mapNotNull null
        }
        CartItemModel(
            itemId = item.id,
            image = dishUrlMapper.map(dish),
            name = dish.name,
            additionalAttributes = buildAdditionalOptionsLine(
                dish = dish,
                cartItem = item,
                preCheck = preCheck
            ),
            quantity = item.count,
            price = price,
            comment = item.comment.orEmpty(),
            isCommentEnabled = false,
            dishSku = dish.sku
        )
    }

    private fun isRemainsReason(cartItem: CartItemResponse, preCheck: PreCheckResponse?): Boolean {
        // No pre-check means no reason can apply.
        val availableItem = (preCheck ?: return false).getAvailableItem(cartItem)
        return availableItem?.reason == ReasonForUnavailableItem.REMAINS
    }

    fun mapSuggestedDishes(dishes: List<Dish>): List<CartSuggestedDishModel> = dishes.map {
        CartSuggestedDishModel(
            it.pk,
            it.sku,
            dishUrlMapper.map(it),
            it.name,
            "${buildSubtitleWeight(it)} ${buildSubtitlePrice(it)}",
            dishAdditionalImagesMapper.map(it)
        )
    }

    private fun buildUnavailableDescription(
        cartItem: CartItemResponse,
        preCheck: PreCheckResponse?
    ): String {
        // Returns an empty string when there is no pre-check, no matching entry or no description.
        return (preCheck ?: return "").getAvailableItem(cartItem)?.description.orEmpty()
    }

    private fun buildAdditionalOptionsLine(
        dish: Dish,
        cartItem: CartItemResponse,
        preCheck: PreCheckResponse?
    ): String {
        val isItemAvailable = isItemAvailable(cartItem, preCheck)
        if (isItemAvailable) {
            // Modifiers are matched to the dish's options by sku, in modifier order; modifiers
            // with no matching option are dropped.
            val additionalOptions = cartItem.modifiers.mapNotNull { modifier ->
                dish.additionalOptions.firstOrNull { it.sku == modifier.sku }
            }
            // Only the first switching option whose sku appears among the modifiers is shown.
            val switchingOption = dish.switchingOptions.firstOrNull { option ->
                cartItem.modifiers.any { it.sku == option.sku }
            }
            return buildString(additionalOptions, switchingOption)
        } else {
            // Reached for unavailable items, whose subtitle is the pre-check's description instead
            // of the options.
            if (preCheck == null) return ""
            val unavailableItem = preCheck.getAvailableItem(cartItem)
            return unavailableItem?.description.orEmpty()
        }
    }

    private fun isItemAvailable(
        cartItem: CartItemResponse,
        preCheck: PreCheckResponse?
    ): Boolean {
        if (preCheck == null) return true
        // An item with no pre-check entry counts as unavailable, because null never equals true.
        return preCheck.getAvailableItem(cartItem)?.available == true
    }

    private fun buildString(
        additionalOptions: List<AdditionalOptions>,
        switchingOption: AdditionalOptions?
    ): String {
        val builder = StringBuilder()
        // Example: switching option "Oat" with options [Syrup, Cream] gives "Oat\n<title> Syrup,
        // Cream", using joinToString's default ", " separator.
        switchingOption?.name?.let { builder.append("$it\n") }

        if (additionalOptions.isNotEmpty()) {
            builder.append(
                "${
                    resourcesWrapper.getString(R.string.item_cart_additional_attributes_title_text_view)
                } "
            )
            builder.append(additionalOptions.joinToString(transform = { it.name.orEmpty() }))
        }
        // trimEnd drops the trailing newline when only a switching option was appended.
        return builder.toString().trimEnd()
    }

    private fun getPrice(cartItemResponse: CartItemResponse): String? {
        val amount = cartItemResponse.amount ?: return null
        // Modifier prices are added per unit before multiplying by count. Example: amount 200,
        // modifiers 50 and 30, count 2 gives 560.
        return priceFormatter.format((amount + getModifiersPrice(cartItemResponse)) * cartItemResponse.count)
    }

    private fun getModifiersPrice(cartItem: CartItemResponse) = cartItem.modifiers.sumOf {
        // When a compliment is set, modifiers add nothing to the price.
        if (cartItem.complimentId == null) it.amount ?: 0 else 0
    }

    private fun buildSubtitleWeight(dish: Dish): String {
        // A zero or missing numeric part is left out. Example: 250.0 becomes "250".
        val weightString = dish.weightNumericPart?.toInt()?.takeIf { it != 0 }?.toString() ?: ""

        // If both parts are empty, the string " " is blank and the whole weight becomes "".
        return "$weightString ${dish.weightStringPart ?: ""}".takeIf { it.isNotBlank() }
            ?.let { resourcesWrapper.getString(R.string.dish_item_subtitle_weight_format, it) }
            ?: ""
    }

    private fun buildSubtitlePrice(dish: Dish): String {
        return priceFormatter.format(dish.price)
    }

    // Per cart item: how many units can still be taken, spreading a negative remainder over items of the same sku
    private fun buildLefts(
        items: List<CartItemResponse>,
        preCheck: PreCheckResponse?
    ): List<Int?> {
        val counts = mutableListOf<Int?>()
        val left = ArrayMap<Int, Int>()
        items.forEach { item ->
            val notAvailableReason =
                preCheck?.itemsAvailable
                    ?.firstOrNull { it.id == item.id && !it.available }
            // Only entries for this exact item id that are not available are read; otherwise
            // Int.MAX_VALUE routes the item to null.
            val skul = notAvailableReason?.left ?: Int.MAX_VALUE
            val leftCount = when {
                // Example for one sku: item A with count 1 and left -3 stores -2 and yields 0.
                // Item B with count 5 then yields 5 + -2 = 3 and stores 3, and any later item
                // yields its full count.
                skul < 0 -> when {
                    left[item.sku] == null -> {
                        val remains = item.count + skul
                        left[item.sku] = remains
                        remains.takeIf { it > 0 } ?: 0
                    }

                    // Once an earlier item has absorbed the shortfall, later items of that sku
                    // keep their whole count.
                    left[item.sku]!! >= 0 ->
                        item.count

                    else -> {
                        val remains = item.count + left[item.sku]!!
                        left[item.sku] = remains
                        remains.takeIf { it > 0 } ?: 0
                    }
                }

                // A zero left reports the item's full count, without touching the per-sku map.
                skul == 0 ->
                    item.count

                else -> null
            }

            counts += leftCount
        }
        return counts
    }

    private fun getLeftFromPreCheck(item: CartItemResponse, preCheck: PreCheckResponse?): Int? {
        // Unlike buildLefts, this matches the entry by id regardless of its available flag.
        return preCheck?.itemsAvailable?.firstOrNull { x -> x.id == item.id }?.left
    }
}
