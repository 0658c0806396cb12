/*
 * Holds the display data for one dish row in a restaurant menu list: media URLs, preformatted
 * title, weight and price strings, compliment details, delivery and cart state, and the source
 * Dish the row came from.
 */
package ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item

import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.Dish

/**
 * Defaults describe a plain menu row: regular mode, label shown, stock remaining, cart button
 * enabled, and not a suggestion, replacement or cart item. As a data class, equality and copy span
 * every field, dish included.
 */
data class DishItemModel(
    val imageUrl: String?,
    val videoUrl: String?,
    val title: String,
    val subtitleWeight: String,
    val subtitlePrice: String,
    val complimentPrice: Int?,
    val complimentPriceFormatted: String?,
    val complimentId: Int?,
    val complimentStatus: ComplimentStatus?,
    val complimentType: Int? = null,
    val complimentBadgeType: ComplimentBadgeType? = null,
    val tertiaryText: String?,
    val dishId: String,
    val dish: Dish,
    val additionalImages: List<String>?,
    val loyaltyExtraBonusPercent: String?,
    val showAnimation: Boolean,
    val isCartSuggestItem: Boolean = false,
    val recommendationId: Int? = null,
    val mode: DramerexMode = DramerexMode.Regular,
    val deliveryType: DeliveryType?,
    val showAvailableOutdatedLabel: Boolean = true,
    val countInCart: Int? = null,
    val hasRemaining: Boolean = true,
    val isCartButtonEnabled: Boolean = true,
    val isReplacementDish: Boolean = false,
    val isCartItem: Boolean = false,
)
