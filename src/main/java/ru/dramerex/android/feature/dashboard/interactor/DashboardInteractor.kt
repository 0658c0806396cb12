/*
 * Gives the dashboard two suspend entry points, each handing off directly to one collaborator:
 * registering a push token through the token use case, and fetching chat statistics from the chat
 * service.
 */
package ru.dramerex.android.feature.dashboard.interactor

import javax.inject.Inject
import ru.dramerex.android.feature.dashboard.usecase.PutFCMTokenUseCase
import ru.dramerex.android.v2.feature.chat.service.ChatStatsResponse
import ru.dramerex.android.v2.service.ChatService

class DashboardInteractor @Inject constructor(
    private val putFCMTokenUseCase: PutFCMTokenUseCase,
    private val chatService: ChatService,
) {

    suspend fun putFCMToken(token: String) {
        putFCMTokenUseCase.putFCMToken(token)
    }

    suspend fun getChatStats(): ChatStatsResponse {
        return chatService.getStat()
    }
}
