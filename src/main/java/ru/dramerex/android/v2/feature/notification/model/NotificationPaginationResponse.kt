/*
 * Gson maps one page of a paginated notifications response onto this data class: the total count,
 * the notifications on the current page, nullable next and previous page references, and optional
 * unread counts split into order and other.
 */
package ru.dramerex.android.v2.feature.notification.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ru.dramerex.android.service.dto.Notification

data class NotificationPaginationResponse(
    @SerializedName("count")
    @Expose
    val count: Int,

    @SerializedName("next")
    @Expose
    val next: String?,

    @SerializedName("previous")
    @Expose
    val previous: String?,

    @SerializedName("results")
    @Expose
    val results: List<Notification>,

    @SerializedName("unread_count_order")
    @Expose
    val unreadCountOrder: Int?,

    @SerializedName("unread_count_other")
    @Expose
    val unreadCountOther: Int?,
)
