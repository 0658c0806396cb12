/*
 * The body that marks every message of a thread as read.
 */
package ru.dramerex.android.v2.feature.chat.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ChatMarkThreadAsReadRequest(
    @SerializedName("thread") @Expose val thread: Long,
)
