/*
 * The kind of a chat attachment; its name goes into the upload URL.
 */
package ru.dramerex.android.v2.feature.chat.service

enum class ChatFileType {
    IMAGE,
    VIDEO,
}
