/*
 * Who wrote a chat message: inbound comes from support to the user, outbound from the user.
 */
package ru.dramerex.android.v2.feature.chat.service

import com.google.gson.annotations.SerializedName

enum class ChatMessageDirectionType {
    @SerializedName("inbound")
    INBOUND,

    @SerializedName("outbound")
    OUTBOUND,
}
