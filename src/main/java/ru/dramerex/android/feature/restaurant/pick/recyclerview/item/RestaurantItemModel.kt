/*
 * Holds everything one restaurant row in the pick list shows, along with the source Restaurant,
 * its cart type and closure details; distance and locationText can change after construction.
 */
package ru.dramerex.android.feature.restaurant.pick.recyclerview.item

import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.Restaurant

/**
 * Because distance and locationText are var, changing them later also changes what equals and
 * hashCode report for the row.
 */
data class RestaurantItemModel(
    val title: String,
    val address: String,
    val workTime: String,
    val photos: List<String>,
    val isShowPhotos: Boolean,
    val restaurant: Restaurant,
    val isMiniButtonVisible: Boolean = false,
    val miniButtonText: String,
    val cartType: CartType?,
    var distance: Float? = null,
    var locationText: String = "",
    val deliveryInfo: String? = null,
    val deliveryCost: Int? = null,
    val closed: Boolean,
    val closedReason: String?,
    val closedDate: String,
    val closedDays: String,
    val dishSkuForScroll: Int?,
    val isSelected: Boolean = false,
)
