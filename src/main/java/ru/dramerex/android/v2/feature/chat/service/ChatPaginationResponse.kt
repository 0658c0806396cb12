/*
 * One page of the user's chat threads, read by Gson; next is the next page's URL, or null on the
 * last page.
 */
package ru.dramerex.android.v2.feature.chat.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ru.dramerex.android.service.dto.chat.ChatThread

data class ChatPaginationResponse(
    @SerializedName("next") @Expose val next: String?,
    @SerializedName("results") @Expose val results: List<ChatThread>,
)
