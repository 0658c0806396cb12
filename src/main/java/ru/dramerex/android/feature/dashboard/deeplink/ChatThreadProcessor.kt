/*
 * Deeplink target naming a chat thread by its Long thread id alone.
 */
package ru.dramerex.android.feature.dashboard.deeplink

class ChatThreadProcessor(val threadId: Long) : DeeplinkProcessor()
