/*
 * Converts Dish DTOs into DishItemModel rows for the menu list. map serves regular dishes and
 * compliments through its optional parameters, while mapComplimentType2 builds a row for a dish
 * selection. Main image URLs come from DishUrlMapper, gallery URLs from
 * DishAdditionalImagesMapper, price text from PriceFormatter and localized strings from
 * ResourcesWrapper. The zoom animation flag is read from AnimationStorage on every call.
 */
package ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper

import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.auth.AnimationStorage
import ru.dramerex.android.feature.compliments.service.DishSelection
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter
import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.ComplimentBadgeType
import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.ComplimentStatus
import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.DishItemModel
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.Dish

class DishResponseMapper @Inject constructor(
    private val urlMapper: DishUrlMapper,
    private val resourcesWrapper: ResourcesWrapper,
    private val priceFormatter: PriceFormatter,
    private val dishAdditionalImagesMapper: DishAdditionalImagesMapper,
    private val animationStorage: AnimationStorage
) {

    /**
     * deliveryType has no default, so every caller must pass it, even if only as null.
     */
    fun map(
        dish: Dish,
        complimentPrice: Int? = null,
        complimentId: Int? = null,
        complimentSubtitle: String? = null,
        complimentStatus: ComplimentStatus? = null,
        complimentType: Int? = null,
        complimentBadgeType: ComplimentBadgeType? = null,
        isCartSuggestItem: Boolean = false,
        recommendationId: Int? = null,
        mode: DramerexMode = DramerexMode.Regular,
        deliveryType: DeliveryType?,
        showAvailableOutdatedLabel: Boolean = true,
        countInCart: Int? = null,
        hasRemaining: Boolean = true,
        isCartButtonEnabled: Boolean = true,
        videoUrl: String? = null,
        isReplacementDish: Boolean = false,
        isCartItem: Boolean = false,
    ): DishItemModel {
        // A bonus of null or 0 gives no text; a bonus of 5 fills the format string with "5".
        val bonusText =
            if (dish.loyaltyExtraBonusPercent != null && dish.loyaltyExtraBonusPercent != 0) {
                resourcesWrapper.getString(
                    R.string.dish_item_loyalty_bonus, dish.loyaltyExtraBonusPercent.toString()
                )
            } else {
                null
            }

        // Because of the sku fallback, this list always has at least one URL.
        val imageUrls = dishAdditionalImagesMapper.map(
            dish = dish
        )
        // imageUrl is always the sku-only URL, separate from the sorted gallery in imageUrls.
        return DishItemModel(
            imageUrl = urlMapper.map(
                dish = dish,
            ),
            videoUrl = videoUrl,
            title = dish.name,
            subtitleWeight = complimentSubtitle ?: buildSubtitleWeight(dish),
            subtitlePrice = if (complimentId == null) buildSubtitlePrice(dish) else
                if (complimentPrice != null)
                    priceFormatter.format(complimentPrice)
                else ""
            ,
            complimentPrice = complimentPrice,
            complimentPriceFormatted = if (complimentPrice != null) priceFormatter.format(complimentPrice) else null,
            complimentId = complimentId,
            complimentStatus = complimentStatus,
            complimentType = (complimentType),
            complimentBadgeType = complimentBadgeType,
            tertiaryText = null,
            dishId = dish.sku.toString(),
            dish = dish,
            additionalImages = if (isCartSuggestItem) imageUrls.firstOrNull()
                ?.let { listOf(it) } ?: emptyList() else imageUrls,
            loyaltyExtraBonusPercent = bonusText,
            showAnimation = animationStorage.showZoomAnimation,
            isCartSuggestItem = isCartSuggestItem,
            recommendationId = recommendationId,
            mode = mode,
            deliveryType = deliveryType,
            showAvailableOutdatedLabel = showAvailableOutdatedLabel &&
                    complimentStatus != ComplimentStatus.Repaid &&
                    complimentStatus != ComplimentStatus.Expired,
            countInCart = countInCart,
            hasRemaining = hasRemaining,
            isCartButtonEnabled = isCartButtonEnabled,
            isReplacementDish = isReplacementDish,
            isCartItem = isCartItem,
        )
    }

    /**
     * The numeric part is turned into an Int, and a value of zero or null becomes empty. For
     * example, 250 and "g" give "250 g" for the format string. Only when both parts are missing is
     * the joined text, a single space, blank, so an empty string is returned. A string part alone,
     * such as "pcs", still gets formatted, with a leading space.
     */
    private fun buildSubtitleWeight(dish: Dish): String {
        val weightNumber = dish.weightNumericPart?.toInt()?.takeIf { it != 0 }?.toString() ?: ""
        val weight = "$weightNumber ${dish.weightStringPart.orEmpty()}"
        return if (weight.isBlank()) {
            ""
        } else {
            resourcesWrapper.getString(R.string.dish_item_subtitle_weight_format, weight)
        }
    }

    private fun buildSubtitlePrice(dish: Dish): String {
        return priceFormatter.format(dish.price)
    }

    /**
     * Requires dishSelection.dish to be non-empty, because first() throws on an empty list. isUsed
     * clears priceNumber, and the price text, gallery and outdated label are always empty or off.
     */
    fun mapComplimentType2(
        dishSelection: DishSelection,
        subtitle: String,
        complimentId: Int,
        complimentPrice: Int,
        complimentStatus: ComplimentStatus? = null,
        complimentBadgeType: ComplimentBadgeType? = null,
        isUsed: Boolean,
    ): DishItemModel {
        // The first dish supplies the image, sku and dish reference, while the title comes from
        // the selection's name.
        val firstDish = dishSelection.dish.first()

        return DishItemModel(
            imageUrl = getComplimentImageUrl(dish = firstDish),
            videoUrl = null,
            title = dishSelection.name,
            subtitleWeight = subtitle,
            subtitlePrice = "",
            complimentPrice = if (isUsed) null else complimentPrice,
            complimentPriceFormatted = null,
            complimentId = complimentId,
            complimentStatus = complimentStatus,
            complimentType = (2),
            complimentBadgeType = complimentBadgeType,
            tertiaryText = null,
            dishId = firstDish.sku.toString(),
            dish = firstDish,
            additionalImages = emptyList(),
            loyaltyExtraBonusPercent = null,
            showAnimation = animationStorage.showZoomAnimation,
            isCartSuggestItem = false,
            recommendationId = null,
            mode = DramerexMode.Regular,
            deliveryType = null,
            showAvailableOutdatedLabel = false,
            countInCart = null,
            hasRemaining = true,
            isCartButtonEnabled = true,
        )
    }

    /**
     * This repeats the sorting and fallback of DishAdditionalImagesMapper.map but keeps only the
     * first URL. first() cannot fail, because the fallback always adds one URL.
     */
    private fun getComplimentImageUrl(dish: Dish): String {
        val urls = mutableListOf<String>()
        dish.additionalImages?.sortedBy { it.sortOrder }?.forEach { image ->
            urls.add(String.format(URL_FORMAT, dish.sku, image.folder))
        }
        if (urls.isEmpty()) {
            urls.add(mapSkuImage(dish = dish))
        }

        return urls.first()
    }

    private fun mapSkuImage(dish: Dish): String {
        return String.format(URL_FORMAT_SKU_IMAGE, dish.sku)
    }
}

/**
 * Private top-level constants are scoped to this file, so the same names declared in the other
 * mapper files do not clash.
 */
private const val URL_FORMAT = "https://imgs.dish-images.example/%d/%s/584x396.jpg"

private const val URL_FORMAT_SKU_IMAGE = "https://imgs.dish-images.example/%d/584x396.jpg"
