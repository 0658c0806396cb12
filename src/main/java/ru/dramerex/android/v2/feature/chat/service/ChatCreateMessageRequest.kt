/*
 * The body of a new chat message: its text, the ids of files uploaded for it, and the thread it
 * goes to; a null thread id opens a new thread of the given type.
 */
package ru.dramerex.android.v2.feature.chat.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ChatCreateMessageRequest(
    @SerializedName("thread_type") @Expose val threadType: ChatThreadType,
    @SerializedName("text") @Expose val messageText: String,
    @SerializedName("thread") @Expose val threadId: Long?,
    @SerializedName("files") @Expose val files: List<Long>,
)
