/*
 * Wraps one page of order history as OrderResponse items, with a count and nullable next and
 * previous links for paging between pages.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ru.dramerex.android.service.dto.order.create.OrderResponse

data class OrderHistoryPaginationResponse(
    @Expose @SerializedName("count") val count: Int,
    @Expose @SerializedName("next") val next: String?,
    @Expose @SerializedName("previous") val previous: String?,
    @Expose @SerializedName("results") val results: List<OrderResponse>,
)
