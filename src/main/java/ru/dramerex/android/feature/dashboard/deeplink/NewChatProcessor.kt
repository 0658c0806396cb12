/*
 * Singleton deeplink target for starting a chat, holding no thread id.
 */
package ru.dramerex.android.feature.dashboard.deeplink

object NewChatProcessor : DeeplinkProcessor()
