/*
 * Where a chat message sits in a run of messages from the same side: the first of the run, one in
 * the middle, the last, or a message on its own. The bubble's corners and spacing follow it.
 */
package ru.dramerex.android.v2.feature.chat.widgets

enum class MessageTypeInGroup {
    FIRST,
    AVERAGE,
    LAST,
    SEPARATE,
}
