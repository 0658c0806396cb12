/*
 * Carries a Sber ID sign-in result from the activity that receives the login deeplink to the auth
 * sheet's view model that started the sign-in. A result published while nobody listens is dropped.
 */
package ru.dramerex.android.v2.feature.auth

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import sid.sdk.auth.model.SIDResultModel

object SberAuthResultBus {

    private val results = MutableSharedFlow<SIDResultModel>(extraBufferCapacity = 1)

    val events: SharedFlow<SIDResultModel> = results

    suspend fun publish(result: SIDResultModel) {
        results.emit(result)
    }
}
