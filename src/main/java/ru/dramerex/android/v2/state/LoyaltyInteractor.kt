/*
 * Keeps the loyalty game URL and loyalty card OTP in a scoped singleton cubit state. A polling
 * loop started at construction refreshes the game URL. The card is loaded on request, either
 * suspending for the result or fire-and-forget. Failed network calls leave the previous state as
 * it was.
 */
package ru.dramerex.android.v2.state

import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.dramerex.android.core.android.application.AppLifecycleListener
import ru.dramerex.android.v2.core.state.Cubit
import ru.dramerex.android.v2.service.LoyaltyService

@Singleton
class LoyaltyInteractor(
    private val loyaltyService: LoyaltyService,
) : Cubit<LoyaltyState>(LoyaltyState(), isScoped = true) {

    init {
        // Refresh the game link every five minutes while the app is in the foreground
        cubitScope.launch(Dispatchers.IO) {
            while (true) {
                if (AppLifecycleListener.isAppInForeground) {
                    updateGame()
                }
                // 5 × 60_000 = 300,000 ms, which is five minutes between checks.
                delay(5 * 60_000)
            }
        }
    }

    fun resetState() = update { copy(gameUrl = null, loyaltyCard = null) }

    /**
     * A failed call is swallowed, so gameUrl keeps its last value.
     */
    suspend fun updateGame() {
        runCatching { loyaltyService.getGame() }.also { result ->
            if (result.isSuccess) {
                val loyaltyGame = result.getOrThrow()
                update { copy(gameUrl = loyaltyGame.gameUrl) }
            }
        }
    }

    /**
     * Returns the fetched card, or null on any failure, in which case state is not updated.
     */
    suspend fun updateLoyaltyCardSuspendable() = runCatching {
        val card = loyaltyService.getLoyaltyCardOtp()
        update { copy(loyaltyCard = card) }
        card
    }.getOrNull()

    /**
     * Returns at once; the result is seen only through state.
     */
    fun updateLoyaltyCard() {
        cubitScope.launch { updateLoyaltyCardSuspendable() }
    }
}
