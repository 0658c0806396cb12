/*
 * Holds upload text with its chat thread type and an optional thread id.
 */
package ru.dramerex.android.v2.feature.chat.model

import ru.dramerex.android.v2.feature.chat.service.ChatThreadType

data class ChatUploadDocumentModel(
    val threadId: Long?,
    val threadType: ChatThreadType,
    val text: String,
)
