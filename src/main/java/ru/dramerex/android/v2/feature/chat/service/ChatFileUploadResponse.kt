/*
 * The server's reply to a chat file upload: the id that a new message then lists among its files.
 */
package ru.dramerex.android.v2.feature.chat.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ChatFileUploadResponse(
    @SerializedName("id") @Expose val id: Long,
)
