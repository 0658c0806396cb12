/*
 * Gson model of a chat push extra. Thread id and total unread count are nullable, while is_chat is
 * declared non-nullable.
 */
package ru.dramerex.android.feature.push

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal data class PushChatExtra(
    @Expose
    @SerializedName("thread_id")
    val threadId: Long?,

    @Expose
    @SerializedName("current_total_unread_messages")
    val unreadCount: Int?,

    @Expose
    @SerializedName("is_chat")
    val isChat: Boolean,
)
