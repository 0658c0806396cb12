/*
 * Drives a test screen where each button writes a mock or reset value into local storages, or
 * posts an app-wide event, and other screens then act on that value when they next read it. The
 * shown state holds the profile's payment provider, the loaded loyalty levels, the name of the
 * effective level, an error message and a loading flag. Every change replaces the whole state
 * through copy, so Compose observers see one new value per step. onLoyaltyLevelSelected indexes
 * into the loaded level list, so it only works once getLoyaltyLevels has succeeded.
 */
package ru.dramerex.android.v2.feature.staging.test

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.storage.auth.AnimationStorage
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.core.storage.cart.CartStorage
import ru.dramerex.android.core.storage.notifications.NotificationsStorage
import ru.dramerex.android.core.storage.staging.StagingTestStorage
import ru.dramerex.android.feature.dashboard.events.DashboardEvent
import ru.dramerex.android.service.dto.LoyaltyLevel
import ru.dramerex.android.service.dto.TwoButtonsScreenType
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.service.OrderService
import ru.dramerex.android.v2.service.RefsService

class StagingScreenViewModel @Inject constructor(
    private val errorHandler: ComposeErrorHandler,
    private val profileStorage: ProfileStorage,
    private val stagingTestStorage: StagingTestStorage,
    private val animationStorage: AnimationStorage,
    private val orderService: OrderService,
    private val cartStorage: CartStorage,
    private val notificationsStorage: NotificationsStorage,
    private val refsService: RefsService
) : ViewModel(), ErrorListener {
    var state by mutableStateOf(StagingScreenState())

    init {
        // Registers this object as the handler's listener before any coroutine starts, so errors
        // passed to handleError can reach onError and show up as the dialog message.
        errorHandler.setErrorListener(this)
        // A missing profile or a null provider both leave an empty string.
        val paymentProvider = profileStorage.profile?.paymentProvider ?: ""
        state = state.copy(paymentProvider = paymentProvider)
        // Runs asynchronously: loyaltyLevels and userLoyaltyLevel keep their defaults until the
        // request succeeds.
        getLoyaltyLevels()
    }

    override fun onError(message: String) {
        state = state.copy(error = message)
    }

    fun hideErrorDialog() {
        state = state.copy(error = null)
    }

    fun onLoyaltyResetButtonClicked() {
        stagingTestStorage.mockedLoyalty = null
        stagingTestStorage.mockedLoyaltyState = MockedLoyaltyState.NO_MOCK
        // Reset and disable differ only in the stored state, NO_MOCK versus EMPTY_LOYALTY; both
        // clear mockedLoyalty and send the dashboard event so its loyalty view can reload.
        DramerexApplication.self.sendEvent(DashboardEvent.UpdateLoyaltyFragment)
    }

    fun onLoyaltyDisableClicked() {
        stagingTestStorage.mockedLoyalty = null
        stagingTestStorage.mockedLoyaltyState = MockedLoyaltyState.EMPTY_LOYALTY
        DramerexApplication.self.sendEvent(DashboardEvent.UpdateLoyaltyFragment)
    }

    fun onFinishCurrentLoyaltyLevelClicked() {
        stagingTestStorage.isFinishCurrentLoyaltyLevel = true
    }

    fun onReturnToCurrentLoyaltyLevelClicked() {
        stagingTestStorage.isFinishCurrentLoyaltyLevel = false
        // With the mock id cleared, buildUserLoyaltyLevel falls back to the profile's level the
        // next time it runs.
        stagingTestStorage.mockLoyaltyLevelId = null
    }

    //zk-club
    fun onZkActivatePromoButtonClicked() {
        DramerexApplication.self.sendEvent(StagingTestEvent.ZkClubActivateEvent)
    }

    fun onZkFinishPromoButtonClicked() {
        DramerexApplication.self.sendEvent(StagingTestEvent.ZkClubFinishEvent)
    }

    fun onZkFillDataButtonClicked() {
        DramerexApplication.self.sendEvent(StagingTestEvent.ZkClubFillEvent)
    }

    fun onShowDishAnimationHintClicked() {
        animationStorage.showZoomAnimation = true
    }

    fun onRateOrdersClicked() {
        viewModelScope.launch {
            // The finally block clears isLoading whether the request succeeds, fails or is
            // cancelled.
            state = state.copy(isLoading = true)
            try {
                val orders = orderService.getReviewOrders()
                // Nothing is done with each order except a 100 ms wait, so five returned orders
                // keep the loading flag on for about 500 ms.
                orders.forEach { _ ->
                    delay(100)
                }
            } catch (e: Throwable) {
                // Failures go to the error handler instead of ending the coroutine with an
                // exception.
                errorHandler.handleError(e)
            } finally {
                state = state.copy(isLoading = false)
            }
        }
    }

    fun onOrderDetailsHintButtonClicked() {
        profileStorage.lastOrderDetailsHintShowTime = 0L
    }

    fun onShowDishReplacementHintClicked() {
        cartStorage.lastDishReplacedAt = null
    }

    fun onResetLastTurnOnNotificationBottomSheetShownTimeClicked() {
        notificationsStorage.lastTurnOnNotificationBottomSheetShownTime = 0L
    }

    fun onAddCourierInfoClicked() {
        stagingTestStorage.needAddCourierInfo = true
    }

    fun onDeleteCourierInfoClicked() {
        stagingTestStorage.needAddCourierInfo = false
    }

    fun onShowWelcomeBackScreenClicked() {
        stagingTestStorage.mockWelcomeBackScreenType = TwoButtonsScreenType.RoundButton
    }

    fun onShowWelcomeBackBottomSheetClicked() {
        stagingTestStorage.mockWelcomeBackScreenType = TwoButtonsScreenType.ModalVer1
    }

    fun onShowWelcomeBackMenuCategoriesModalClicked() {
        stagingTestStorage.mockWelcomeBackScreenType = TwoButtonsScreenType.MenuCategoriesModal
    }

    fun onShowWelcomeBackMenuCategoriesScreenClicked() {
        stagingTestStorage.mockWelcomeBackScreenType = TwoButtonsScreenType.MenuCategoriesScreen
    }

    fun onRemoveMockWelcomeBackData() {
        stagingTestStorage.mockWelcomeBackScreenType = null
    }

    private fun getLoyaltyLevels() {
        viewModelScope.launch {
            // A failed request is swallowed here: no error dialog appears and the state stays
            // unchanged.
            runCatching {
                refsService.getLoyaltyLevels()
            }.onSuccess { levels ->
                state = state.copy(
                    loyaltyLevels = levels,
                    userLoyaltyLevel = buildUserLoyaltyLevel(levels)
                )
            }
        }
    }

    private fun buildUserLoyaltyLevel(loyaltyLevels: List<LoyaltyLevel>): String {
        // The mocked level id wins over the profile's level; with neither, the result is an empty
        // string. Example: no mock, profile level 3, and a list holding id 3 named Gold gives
        // Gold; if no id matches, the result is also an empty string.
        val userLoyaltyId = stagingTestStorage.mockLoyaltyLevelId
            ?: profileStorage.profile?.loyaltyData?.level
            ?: return ""
        return loyaltyLevels.find { it.id == userLoyaltyId }?.name ?: ""
    }

    fun onLoyaltyLevelSelected(index: Int) {
        // The storage is written first, so buildUserLoyaltyLevel reads the new mock id. The index
        // must be inside loyaltyLevels; before the levels have loaded, the list is empty and any
        // index throws IndexOutOfBoundsException.
        stagingTestStorage.mockLoyaltyLevelId = state.loyaltyLevels[index].id
        state = state.copy(
            userLoyaltyLevel = buildUserLoyaltyLevel(state.loyaltyLevels)
        )
    }

    fun onMockStaffClicked() {
        stagingTestStorage.mockLoyaltyStaffFlag = 1
    }

    fun onResetMockStaffClicked() {
        stagingTestStorage.mockLoyaltyStaffFlag = null
    }

    fun onMockShowOrderPresetsClicked() {
        stagingTestStorage.mockShowOrderPresets = true
    }

    fun onResetShowOrderPresetsClicked() {
        stagingTestStorage.mockShowOrderPresets = false
    }
}
