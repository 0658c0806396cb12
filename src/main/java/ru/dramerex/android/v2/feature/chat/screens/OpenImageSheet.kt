/*
 * Opens the Image variant of the chat bottom sheet through the opener the caller passes in.
 */
package ru.dramerex.android.v2.feature.chat.screens

import ru.dramerex.android.v2.feature.chat.widgets.ChatThreadBottomSheet

/**
 * Opens the image sheet.
 *
 * @param openSheet The action to open the image sheet.
 */
internal suspend fun openImageSheet(openSheet: (ChatThreadBottomSheet) -> Unit) {
    openSheet(ChatThreadBottomSheet.Image)
}
