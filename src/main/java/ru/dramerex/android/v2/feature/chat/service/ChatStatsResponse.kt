/*
 * The user's chat totals, read by Gson: how many support messages are still unread.
 */
package ru.dramerex.android.v2.feature.chat.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ChatStatsResponse(
    @SerializedName("unread_messages") @Expose val unreadMessages: Int?,
)
