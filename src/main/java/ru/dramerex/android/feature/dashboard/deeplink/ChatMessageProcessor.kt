/*
 * Deeplink target naming a chat message by thread id and message id, both Long.
 */
package ru.dramerex.android.feature.dashboard.deeplink

class ChatMessageProcessor(val threadId: Long, val messageId: Long) : DeeplinkProcessor()
