/*
 * Holds rating block state: an optional rate and tips link, plus flags for review editing, chat
 * and required rating.
 */
package ru.dramerex.android.v2.feature.order.details

data class OrderDetailsRateItemModel(
    val rate: Int? = null,
    val tipsUrl: String?,
    val isCanEditReview: Boolean,
    val isChatEnable: Boolean,
    val requireRating: Boolean
)
