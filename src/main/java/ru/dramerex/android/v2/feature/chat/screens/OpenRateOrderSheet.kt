/*
 * Returns a lambda rather than opening anything itself; invoking that lambda passes `RateOrder` to
 * the given opener.
 */
package ru.dramerex.android.v2.feature.chat.screens

import ru.dramerex.android.v2.feature.chat.widgets.ChatThreadBottomSheet

private fun OpenRateOrderSheet(openSheet: (sheet: ChatThreadBottomSheet) -> Unit) = {
    openSheet(ChatThreadBottomSheet.RateOrder)
}
