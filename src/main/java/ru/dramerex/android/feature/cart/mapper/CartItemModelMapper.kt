/*
 * Turns cart item responses plus an optional pre-check response into CartItemModel rows for a
 * list. map forwards to mapExpandedItems, which first computes per-item available quantities with
 * buildLefts. It then formats each price, picks the subtitle, availability and title color from
 * the pre-check, and drops items lacking an amount or a dish. A null pre-check means every item
 * counts as available and no quantity limit is set.
 */
package ru.dramerex.android.feature.cart.mapper

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString

import androidx.annotation.ColorInt
import androidx.collection.ArrayMap

import javax.inject.Inject

import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.feature.cart.recyclerview.item.cart.CartItemModel
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.feature.cart.service.dto.ReasonForUnavailableItem
import ru.dramerex.android.feature.cart.service.dto.getAvailableItem
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter
import ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper.DishUrlMapper
import ru.dramerex.android.service.dto.AdditionalOptions
import ru.dramerex.android.service.dto.CartItemResponse
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.Dish

class CartItemModelMapper @Inject constructor(
    private val dishUrlMapper: DishUrlMapper,
    private val priceFormatter: PriceFormatter,
    private val resourcesWrapper: ResourcesWrapper
) {
    fun map(
        items: List<CartItemResponse>,
        preCheck: PreCheckResponse?,
        areButtonsVisible: Boolean = true,
        needToCutComment: Boolean = true,
        needToShowCommentButton: Boolean = true,
        isOrderHistoryItem: Boolean = false,
        mode: DramerexMode = DramerexMode.Regular
    ): List<BaseItemModel> = mapExpandedItems(
        items,
        preCheck,
        areButtonsVisible,
        needToCutComment,
        needToShowCommentButton,
        isOrderHistoryItem,
        mode,
    )

    private fun mapExpandedItems(
        items: List<CartItemResponse>,
        preCheck: PreCheckResponse?,
        areButtonsVisible: Boolean,
        needToCutComment: Boolean,
        needToShowCommentButton: Boolean,
        isOrderHistoryItem: Boolean = false,
        mode: DramerexMode = DramerexMode.Regular
    ): List<BaseItemModel> {
        // The quantities are built over the full list before filtering, so lefts[index] still
        // matches its item even when earlier items are skipped.
        val lefts: List<Int?> = buildLefts(items, preCheck)
        return items
            .mapIndexedNotNull { index, item ->
                val price: String = getPrice(cartItemResponse = item) ?: return@mapIndexedNotNull null
                val itemCount: String = getItemCount(cartItemResponse = item)
                val dish: Dish = item.dish ?: return@mapIndexedNotNull null
                CartItemModel(
                    imageUrl = dishUrlMapper.map(dish),
                    title = dish.name,
                    additionalAttributesText = if (isRemainsReason(item, preCheck)) SpannableStringBuilder() else buildAdditionalOptionsLine(
                        dish = dish,
                        cartItem = item,
                        preCheck = preCheck,
                    ),
                    count = if (isOrderHistoryItem) 0 else item.count,
                    price = if (isOrderHistoryItem) itemCount else price,
                    comment = item.comment.orEmpty(),
                    id = item.id,
                    isAvailable = if (isRemainsReason(item, preCheck)) true else isAvailable(item, preCheck),
                    areButtonsVisible = areButtonsVisible,
                    isCompliment = item.complimentId != null,
                    needToCutComment = needToCutComment,
                    needToShowCommentButton = needToShowCommentButton,
                    additionalTextColor = getColor(isAvailable(item, preCheck)),
                    mode = mode,
                    left = lefts[index],
                    sku = dish.sku,
                )
            }
    }

    private fun getPrice(cartItemResponse: CartItemResponse): String? {
        // Example: amount 200, modifiers 50 and 30, count 2 gives (200 + 80) * 2 = 560 for the
        // formatter; a null amount returns null and the item is dropped.
        val price: Int = cartItemResponse.amount ?: return null
        val formattedPrice: Int = (price + getModifiersPrice(cartItem = cartItemResponse))
            .times(cartItemResponse.count)
        return priceFormatter.format(
            price = formattedPrice,
        )
    }

    private fun getModifiersPrice(cartItem: CartItemResponse): Int {
        return cartItem.modifiers
            .sumOf {
                // Modifiers with a null amount add 0, and when the item has a complimentId every
                // modifier adds 0, so only the base amount is charged.
                val modifierPrice: Int = it.amount ?: return@sumOf 0
                if (cartItem.complimentId != null) {
                    return@sumOf 0
                }
                modifierPrice
            }
    }

    @ColorInt
    private fun getColor(isAvailable: Boolean): Int {
        return if (isAvailable) {
            resourcesWrapper.getColor(R.color.secondary)
        } else {
            resourcesWrapper.getColor(R.color.second)
        }
    }

    private fun isRemainsReason(
        cartItem: CartItemResponse,
        preCheck: PreCheckResponse?,
    ): Boolean {
        // A null pre-check or no matching entry gives a null reason, which is not REMAINS.
        val reason = preCheck
            ?.getAvailableItem(cartItem)
            ?.reason

        return reason == ReasonForUnavailableItem.REMAINS
    }

    private fun buildAdditionalOptionsLine(
        dish: Dish,
        cartItem: CartItemResponse,
        preCheck: PreCheckResponse?,
    ): Spanned {
        // Available items list their chosen options; unavailable ones show the pre-check
        // description, or an empty string if there is none.
        return if (isAvailable(cartItem, preCheck)) {
            // Keeps modifiers that match a dish additional option by sku, in modifier order;
            // unmatched modifiers are ignored.
            val selectedAdditionalOptions: List<AdditionalOptions> = cartItem.modifiers
                .mapNotNull { modifier ->
                    dish.additionalOptions.firstOrNull { additionalOption ->
                        modifier.sku == additionalOption.sku
                    }
                }

            // Only the first switching option, in dish order, that has a modifier with the same
            // sku is shown.
            val selectedSwitchingOption: AdditionalOptions? = dish.switchingOptions
                .firstNotNullOfOrNull { switchingOption ->
                    switchingOption.takeIf {
                        cartItem.modifiers.firstOrNull { modifier ->
                            switchingOption.sku == modifier.sku
                        } != null
                    }
                }

            buildString(additionalOptions = selectedAdditionalOptions, switchingOption = selectedSwitchingOption)
        } else {
            SpannedString(preCheck?.getAvailableItem(cartItem)?.description.orEmpty())
        }
    }

    private fun buildString(
        additionalOptions: List<AdditionalOptions>,
        switchingOption: AdditionalOptions?,
    ): Spanned {
        // Result is the switching option name on its own line, then the title, a space and the
        // option names, e.g. "A\n<title> B, C"; it is empty if neither part is present.
        return SpannableStringBuilder.valueOf(
            buildString {
                switchingOption?.name?.let { name ->
                    append(name + '\n')
                }
                additionalOptions
                    .takeIf { additionalOptions ->
                        additionalOptions.isNotEmpty()
                    }
                    ?.let { additionalOptions: List<AdditionalOptions> ->
                        val additionalOptionsTitle: String = resourcesWrapper.getString(R.string.item_cart_additional_attributes_title_text_view)
                        append("$additionalOptionsTitle ")
                        // joinToString separates with ", ", and a null name becomes an empty
                        // entry.
                        append(additionalOptions.joinToString { it.name.orEmpty() })
                    }
            }
        )
    }

    private fun isAvailable(cartItem: CartItemResponse, preCheck: PreCheckResponse?): Boolean {
        // With a pre-check, an item lacking a matching entry counts as unavailable, because
        // available must be exactly true.
        if (preCheck == null) return true
        return preCheck
            .getAvailableItem(cartItem)
            ?.available == true
    }

    private fun getItemCount(cartItemResponse: CartItemResponse): String {
        return resourcesWrapper.getString(
            R.string.order_details_cart_item_count,
            cartItemResponse.count.toString()
        )
    }

    private fun getDishLeft(sku: Int, preCheck: PreCheckResponse?): Int? {
        // Takes the last pre-check entry with this sku and returns null when there is no pre-check
        // or no match.
        if (preCheck == null) return null
        return preCheck.itemsAvailable
            .lastOrNull { item -> item.sku == sku }
            ?.left
    }

    /**
     * Quantity per item: null means no limit, and a negative left from the item's unavailable
     * pre-check entry (matched by id) is a shortage carried per sku. Example: left -5, count 3
     * stores -2 and shows 0; a later item of the same sku with count 4 stores 2 and shows 2; any
     * further item then shows its full count.
     */
    private fun buildLefts(items: List<CartItemResponse>, preCheck: PreCheckResponse?): List<Int?> {
        /**
         * sku - накопленный остаток
         */
        val skus: ArrayMap<Int, Int> = ArrayMap()
        return items.map { cartItemResponse ->
            val left: Int = preCheck
                ?.itemsAvailable
                ?.firstOrNull { item -> item.id == cartItemResponse.id && !item.available }
                ?.left ?: Int.MAX_VALUE
            when {
                left < 0 -> {
                    // Once the sku has a stored total, only the sign of this item's own left
                    // matters, not its value.
                    val preLeft: Int? = skus[cartItemResponse.sku]
                    if (preLeft == null) {
                        val newLeftForSave: Int = left + cartItemResponse.count
                        skus.put(cartItemResponse.sku, newLeftForSave)
                        // Negative totals are clamped to 0 for display while the raw total is
                        // stored.
                        if (newLeftForSave != 0 && newLeftForSave > 0) newLeftForSave else 0
                    } else {
                        if (preLeft >= 0) {
                            cartItemResponse.count
                        } else {
                            val newLeftForSave: Int = preLeft + cartItemResponse.count
                            skus.put(cartItemResponse.sku, newLeftForSave)
                            if (newLeftForSave != 0 && newLeftForSave > 0) newLeftForSave else 0
                        }
                    }
                }
                // Zero left means the whole count is reported.
                left == 0 -> cartItemResponse.count
                else -> null
            }
        }
    }


}
