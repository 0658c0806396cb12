/*
 * The kind of a chat thread or message, read and sent by Gson under its JSON name.
 */
package ru.dramerex.android.v2.feature.chat.service

import com.google.gson.annotations.SerializedName

enum class ChatThreadType {
    @SerializedName("regular")
    REGULAR,
}
