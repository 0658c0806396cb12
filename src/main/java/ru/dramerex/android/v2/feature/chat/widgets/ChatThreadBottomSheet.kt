/*
 * Closed set of two singleton cases, Image and RateOrder, for exhaustive matching.
 */
package ru.dramerex.android.v2.feature.chat.widgets

sealed class ChatThreadBottomSheet {
    object Image: ChatThreadBottomSheet()
    object RateOrder: ChatThreadBottomSheet()
}
