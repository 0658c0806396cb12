/*
 * After a one-second delay, shows the thread loading indicator only if loading has not finished
 * meanwhile.
 */
package ru.dramerex.android.v2.feature.chat

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

private suspend fun ChatViewModel.updateThreadLoadingState(
    isLoadingFinish: Ref.BooleanRef
) {
    delay(1000)
    if (!isLoadingFinish.element) {
        chatState = chatState.copy(
            loading = true
        )
    }
}
