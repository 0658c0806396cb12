/*
 * Holds the loyalty screen's Compose state and rebuilds it from the stored profile, the loyalty
 * level list, the loyalty card code and settings. updateState runs a fixed sequence: profile and
 * levels are loaded first, the user's level is resolved from them, and only then are the card,
 * level, pager and blood-lust models derived, because each derivation returns early when an input
 * is missing. A collector started in init pushes new card values from the loyalty interactor into
 * state on the main thread and rebuilds the card model. Promo code entry, bottom sheets and
 * burning points are driven by UI calls that each replace state with a copy.
 */
package ru.dramerex.android.v2.feature.loyalty.main

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.dramerex.android.core.android.build.BuildWrapper
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.core.storage.settings.SettingStorage
import ru.dramerex.android.core.storage.staging.StagingTestStorage
import ru.dramerex.android.v2.core.analytics.AnalyticsActions
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.feature.loyalty.main.mapper.LoyaltyBloodLustMapper
import ru.dramerex.android.v2.feature.loyalty.main.mapper.LoyaltyCardModelMapper
import ru.dramerex.android.v2.feature.loyalty.main.mapper.LoyaltyLevelModelMapper
import ru.dramerex.android.v2.feature.loyalty.service.LoyaltyPromoCodeApplyRequest
import ru.dramerex.android.v2.feature.loyalty.service.LoyaltyPromoCodeApplyResponse
import ru.dramerex.android.v2.service.LoyaltyService
import ru.dramerex.android.v2.service.RefsService
import ru.dramerex.android.v2.state.LoyaltyInteractor
import ru.dramerex.android.v2.state.ProfileInteractor
import ru.dramerex.android.v2.state.ProfileState

class LoyaltyProgramViewModel @Inject constructor(
    private val cardModelMapper: LoyaltyCardModelMapper,
    private val loyaltyLevelModelMapper: LoyaltyLevelModelMapper,
    private val loyaltyBloodLustMapper: LoyaltyBloodLustMapper,
    private val profileStorage: ProfileStorage,
    private val profileInteractor: ProfileInteractor,
    private val loyaltyService: LoyaltyService,
    private val refsService: RefsService,
    private val analytics: AnalyticsActions,
    private val settingStorage: SettingStorage,
    private val loyaltyInteractor: LoyaltyInteractor,
    private val buildWrapper: BuildWrapper,
    private val stagingTestStorage: StagingTestStorage,
) : ViewModel(), ErrorListener {

    /**
     * Every change replaces the whole state with a copy, which Compose observes; the private
     * setter keeps all writes inside this class.
     */
    var state by mutableStateOf(LoyaltyProgramState())
        private set

    init {
        // Seeding the stored profile synchronously gives the screen data before updateState
        // finishes its network calls.
        state = state.copy(profile = profileStorage.profile)

        viewModelScope.launch(Dispatchers.IO) {
            // Collection runs on IO, but each state write is switched to Main so state is only
            // written from the main thread. Emissions with a null card are ignored, so the last
            // known card stays in state.
            loyaltyInteractor.stream().collect { newState ->
                newState.loyaltyCard?.let {
                    withContext(Dispatchers.Main) {
                        state = state.copy(
                            loyaltyCardOtp = it
                        )

                        // Until updateState has resolved the profile and user level, this call
                        // returns early and leaves cardModel unchanged.
                        updateCardModel()
                    }
                }

            }
        }
    }

    override fun onError(message: String) {
        state = state.copy(error = message)
    }

    /**
     * Order matters: the user level needs profile and levels, and the card and level models need
     * the user level. Levels are fetched only while the list is empty, so a failed or empty fetch
     * is retried on the next call.
     */
    suspend fun updateState(needToUpdateProfile: Boolean = false) {
        updateLoading(true)
        updateAvailableActions()
        getProfile(needToUpdateProfile)

        if (state.loyaltyLevels.isEmpty()) {
            getLoyaltyLevels()
        }

        updateLoyaltyCardOtpSuspendable()
        updateUserLoyaltyLevel()
        updateCardModel()
        updateLoyaltyLevelModel()
        updateCardsPagerState()
        updateBloodLustModel()

        updateLoading(false)
        updateEmptyFormVisibility(false)

        updateBurningPoints()
    }

    /**
     * The stored profile is used unless a refresh is forced or nothing is stored. A non-Ok outcome
     * hits the bare return, which, inside the inline runCatching lambda, exits getProfile itself
     * and leaves state.profile untouched; thrown exceptions are swallowed the same way.
     */
    private suspend fun getProfile(needToUpdateProfile: Boolean) {
        runCatching {
            var profile = profileStorage.profile

            if (needToUpdateProfile || profile == null) {
                profileInteractor.updateProfile().let { result ->
                    if (result is Outcome.Ok) {
                        profile = result.value
                    } else {
                        return
                    }
                }
            }

            return@runCatching profile
        }.onSuccess { user ->
            state = state.copy(profile = user)
        }
    }

    /**
     * Failures are ignored; the list then stays empty, so no user level resolves and the card and
     * level models are not built.
     */
    private suspend fun getLoyaltyLevels() {
        runCatching {
            refsService.getLoyaltyLevels()
        }.onSuccess {
            state = state.copy(loyaltyLevels = it)
        }
    }

    /**
     * A null result keeps the previously stored card code.
     */
    private suspend fun updateLoyaltyCardOtpSuspendable() {
        val loyaltyCard = loyaltyInteractor.updateLoyaltyCardSuspendable()

        loyaltyCard?.let {
            state = state.copy(loyaltyCardOtp = it)
        }
    }

    private fun updateLoading(value: Boolean) {
        state = state.copy(isLoading = value)
    }

    /**
     * On staging builds a stored mock id wins; when it is null the profile's level is used. An id
     * that matches no entry in loyaltyLevels sets userLoyaltyLevel to null, which blocks the card
     * and level models.
     */
    private fun updateUserLoyaltyLevel() {
        // Staging builds may override the user's level with a mocked one
        val loyaltyLevelLevelId = if (buildWrapper.isStagingBuild) {
            stagingTestStorage.mockLoyaltyLevelId ?: state.profile?.loyaltyData?.level
        } else {
            state.profile?.loyaltyData?.level
        }

        state = state.copy(
            userLoyaltyLevel = state.loyaltyLevels.firstOrNull {
                // The null check makes a missing id select no level instead of matching an entry
                // whose id is null.
                loyaltyLevelLevelId != null && it.id == loyaltyLevelLevelId
            }
        )
    }

    /**
     * Public because the stream collector in init calls it too; a null card code is passed to the
     * mapper as is.
     */
    fun updateCardModel() {
        val profile = state.profile ?: return
        val loyaltyData = profile.loyaltyData ?: return
        val userLoyaltyLevel = state.userLoyaltyLevel ?: return
        val loyaltyCardOtp = state.loyaltyCardOtp

        val loyaltyModel = cardModelMapper.map(
            loyaltyData,
            userLoyaltyLevel,
            loyaltyCardOtp
        )

        state = state.copy(
            cardModel = loyaltyModel
        )
    }

    private fun updateLoyaltyLevelModel() {
        val profile = state.profile ?: return
        val userLoyaltyLevel = state.userLoyaltyLevel ?: return
        val loyaltyData = profile.loyaltyData ?: return
        val loyaltyLevels = state.loyaltyLevels
        val loyaltyLevelModel = loyaltyLevelModelMapper.map(
            loyaltyData,
            userLoyaltyLevel,
            loyaltyLevels
        )

        state = state.copy(
            loyaltyLevelModel = loyaltyLevelModel
        )
    }

    /**
     * Only a true flag changes anything, giving the pager its second (club) page; false or null
     * leaves the page count and flag as they were.
     */
    private fun updateCardsPagerState() {
        val profile = state.profile ?: return
        val isShowZkClub = profile.loyaltyData?.isShowZkLoyalty

        if (isShowZkClub == true) {
            state = state.copy(
                cardsPageCount = 2,
                showBloodLustCard = true
            )
        }
    }

    private fun updateBloodLustModel() {
        val profile = state.profile ?: return
        val model = loyaltyBloodLustMapper.map(profile)

        state = state.copy(
            bloodLustModel = model
        )
    }

    /**
     * Staging helper that forces the club page on, then rebuilds the blood-lust model from the
     * real profile.
     */
    fun stagingTestActivateZkClub() {
        state = state.copy(
            cardsPageCount = 2,
            showBloodLustCard = true
        )

        updateBloodLustModel()
    }

    /**
     * Staging helper that uses mapper-generated data instead of the profile; isFinish is forwarded
     * to the mapper.
     */
    fun stagingTestFillRandomDataZkClub(isFinish: Boolean = false) {
        state = state.copy(
            cardsPageCount = 2,
            showBloodLustCard = true
        )

        val model = loyaltyBloodLustMapper.stagingDataMap(isFinish)

        state = state.copy(
            bloodLustModel = model
        )
    }

    fun updateBottomSheetType(value: LoyaltyProgramBottomSheetType) {
        state = state.copy(bottomSheetType = value)
    }

    /**
     * Editing the code clears a previous application error so the field no longer shows it.
     */
    fun updatePendingPromoCode(value: String) {
        state = state.copy(pendingPromoCode = value)

        if (state.isPromoCodeApplicationError) {
            updatePromoCodeApplicationError(false)
        }
    }

    private fun updatePromoCodeApplicationError(value: Boolean) {
        state = state.copy(
            isPromoCodeApplicationError = value
        )
    }

    /**
     * Runs on viewModelScope's main dispatcher. Codes 200 through 203 count as success and open
     * the applied sheet with the body's description and image. Any other code, for example 400,
     * parses the error body as LoyaltyPromoCodeApplyResponse JSON to show its description; the
     * inner runCatching swallows parse errors, leaving the old description. Exceptions from the
     * call itself go to onFailure. Every path clears the loading flag.
     */
    fun applyPromoCode() {
        viewModelScope.launch {
            runCatching {
                updateLoading(true)
                val request = LoyaltyPromoCodeApplyRequest(state.pendingPromoCode)
                loyaltyService.applyPromoCode(request)
            }.onSuccess {
                val code = it.code()
                if (code in 200..203) {
                    updateLoading(false)

                    state = state.copy(
                        promoCodeSuccessDescription = it.body()?.description,
                        promoCodeSuccessImageUrl = it.body()?.imageUrl
                    )

                    updateBottomSheetType(LoyaltyProgramBottomSheetType.PromoCodeApplied)
                } else {
                    updateLoading(false)

                    runCatching {
                        val message = it.errorBody()?.string()
                        state = state.copy(
                            promoCodeSuccessDescription = message?.let { body ->
                                Gson().fromJson(
                                    body,
                                    LoyaltyPromoCodeApplyResponse::class.java
                                )
                            }?.description
                        )
                    }

                    updatePromoCodeApplicationError(true)
                }
            }.onFailure {
                updateLoading(false)
                updatePromoCodeApplicationError(true)
            }
        }
    }

    private fun updateEmptyFormVisibility(value: Boolean) {
        state = state.copy(
            showEmptyForm = value
        )
    }

    /**
     * Clears the success data so a later application does not show the previous result.
     */
    fun resetApplyPromoCodeSuccessState() {
        state = state.copy(
            promoCodeSuccessDescription = null,
            promoCodeSuccessImageUrl = null
        )
    }

    fun trackOpenScreen() {
        analytics.trackOpenLoyaltyScreen()
    }

    /**
     * Every LoyaltyAction is listed except LoyaltyGame, which is dropped when the game setting is
     * off.
     */
    private fun updateAvailableActions() {
        val isGameEnabled = settingStorage.isGameEnabled

        state = state.copy(
            loyaltyActions = LoyaltyAction.entries.filter {
                if (it == LoyaltyAction.LoyaltyGame && !isGameEnabled) return@filter false

                return@filter true
            }
        )
    }

    /**
     * Reads the interactor's current state as a ProfileState; with no burning points,
     * burningPoints becomes null and the list is empty.
     */
    private fun updateBurningPoints() {
        val profileState = profileInteractor.state as ProfileState
        val burningPoints = profileState.burningPoints

        state = state.copy(
            burningPoints = burningPoints.firstOrNull(),
            burningPointsItems = burningPoints
        )
    }

    /**
     * Only toggles visibility; the sheet's content comes from the burningPointsItems list set in
     * updateBurningPoints.
     */
    fun onBurningPointsClicked() {
        state = state.copy(
            showBurningPointsBottomSheet = true
        )
    }

    fun onBurningPointsBottomSheetDismissed() {
        state = state.copy(
            showBurningPointsBottomSheet = false
        )
    }
}
