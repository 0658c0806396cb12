/*
 * Drives the staff loyalty screen by rebuilding one Compose-observed state object by copy. Three
 * coroutines start at construction: one follows profile updates, one blinks a highlight on the
 * staff number, and one follows the loyalty card and renders its pdf417 data to a bitmap.
 * updateState reads the stored profile synchronously and fills staff info, a fixed action list and
 * the club URL. Avatar upload and delete wrap the network call with the loading flag. They pass
 * only DramerexExpectedError failures to the error handler, whose messages land in error
 * until the dialog is dismissed.
 */
package ru.dramerex.android.v2.feature.loyalty.staff

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.core.storage.settings.SettingStorage
import ru.dramerex.android.feature.order.details.formatter.UserNameFormatter
import ru.dramerex.android.service.dto.ProfileAvatarType
import ru.dramerex.android.service.dto.user.User
import ru.dramerex.android.v2.core.analytics.AnalyticsActions
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.core.state.DramerexExpectedError
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.feature.loyalty.invite.QrCodeGenerator
import ru.dramerex.android.v2.feature.loyalty.main.LoyaltyAction
import ru.dramerex.android.v2.state.LoyaltyInteractor
import ru.dramerex.android.v2.state.ProfileInteractor

class StaffLoyaltyScreenViewModel @Inject constructor(
    private val errorHandler: ComposeErrorHandler,
    private val settingStorage: SettingStorage,
    private val analytics: AnalyticsActions,
    private val qrCodeGenerator: QrCodeGenerator,
    private val profileStorage: ProfileStorage,
    private val userNameFormatter: UserNameFormatter,
    private val profileInteractor: ProfileInteractor,
    private val loyaltyInteractor: LoyaltyInteractor,
) : ViewModel(), ErrorListener {

    /**
     * Every change assigns a new copy, so each assignment is seen by Compose; partial updates must
     * go through copy to keep the other fields.
     */
    var state: StaffLoyaltyScreenState by mutableStateOf(StaffLoyaltyScreenState())

    init {
        // Registers this view model as the handler's listener, so reported messages arrive in
        // onError.
        errorHandler.setErrorListener(this)

        viewModelScope.launch {
            profileInteractor.stream().collect {
                // Emissions without a profile are skipped, so the staff fields keep their previous
                // values.
                it.profile?.let { profile ->
                    updateStaffInfo(profile)
                }
            }
        }

        // Периодически подсвечиваем табельный номер сотрудника
        viewModelScope.launch {
            // The chain yields true when the profile, staff block or number is missing or blank,
            // and the loop never starts. The profile is read only once, so a number that appears
            // later does not start it.
            profileStorage.profile?.staff?.staffNumber.isNullOrBlank().let { isEmptyStaffNumber ->
                if (isEmptyStaffNumber) return@launch

                // Timing: first highlight after 10 s, then on for 5 s and off for 10 s, a 15 s
                // cycle that stops only when viewModelScope is cancelled.
                delay(10_000L)
                while (true) {
                    state = state.copy(staffNumberHighlighted = true)
                    delay(5_000L)
                    state = state.copy(staffNumberHighlighted = false)
                    delay(10_000L)
                }
            }
        }

        viewModelScope.launch {
            // Seeds the card before the first emission so updateStaffInfo can already build the QR
            // from state.
            state = state.copy(loyaltyCardOtp = loyaltyInteractor.state.loyaltyCard)
            loyaltyInteractor.stream().collect {
                val loyaltyCard = it.loyaltyCard
                // A null card or pdf417 gives a null bitmap, which clears any earlier QR.
                val qr = loyaltyCard?.pdf417?.let { data -> qrCodeGenerator.generateBitmap(data) }
                state = state.copy(qrCode = qr, loyaltyCardOtp = it.loyaltyCard)
            }
        }
    }

    override fun onError(message: String) {
        state = state.copy(error = message)
    }


    fun onErrorDialogDismissed() {
        state = state.copy(error = null)
    }

    private fun updateLoading(isLoading: Boolean) {
        state = state.copy(isLoading = isLoading)
    }

    fun updateState() {
        // Without a stored profile, nothing is updated, including actions and the club URL.
        val user = profileStorage.profile ?: return

        updateStaffInfo(user)
        updateAvailableActions()
        updateLoyaltyClubUrl()
    }

    private fun updateStaffInfo(user: User) {
        // Any exception from bitmap generation or name formatting is swallowed and leaves state
        // unchanged.
        runCatching {
            // Uses the card cached in state, so the QR depends on whether the loyalty coroutine
            // has already stored one.
            val loyaltyCard = state.loyaltyCardOtp

            val qr = loyaltyCard?.pdf417?.let { data ->
                qrCodeGenerator.generateBitmap(data)
            }
            val staffNumber = user.staff?.staffNumber
            val avatar = user.avatar
            val showAvatar =
                settingStorage.profileAvatarType == ProfileAvatarType.Staff || settingStorage.profileAvatarType == ProfileAvatarType.All
            val userName = userNameFormatter.formatFullName(user)
            val restaurant = user.staff?.staffRestaurant ?: ""
            // Missing points are shown as 0.
            val points = user.loyaltyData.points ?: 0
            state = state.copy(
                staffNumber = staffNumber,
                qrCode = qr,
                staffName = userName,
                staffRestaurantName = restaurant,
                avatar = avatar,
                isAvatarChangeAllowed = showAvatar,
                loyaltyPoints = points
            )
        }
    }

    private fun updateAvailableActions() {
        val actions = listOf(
            LoyaltyAction.InviteFriend,
            LoyaltyAction.EnterPromoCode,
            LoyaltyAction.Compliments,
            LoyaltyAction.Transactions
        )
        state = state.copy(loyaltyActions = actions)
    }

    fun updateLoyaltyClubUrl() {
        // A null URL keeps the previously stored one.
        val clubUrl = settingStorage.loyaltyClubUrl ?: return
        state = state.copy(loyaltyClubUrl = clubUrl)
    }

    fun logOpenClub() {
        analytics.trackOpenClub()
    }

    fun onStaffLoyaltyQrCodeVisibilityChanged(isVisible: Boolean) {
        state = state.copy(staffLoyaltyQrCodeHintVisible = isVisible)
    }

    fun onNewAvatarReceived(body: RequestBody) {
        viewModelScope.launch {
            updateLoading(true)
            // The upload runs on the IO dispatcher, while state updates stay on the scope's
            // dispatcher.
            val avatarUploadResult = withContext(Dispatchers.IO) {
                profileInteractor.uploadAvatar(body)
            }
            updateLoading(false)

            when (avatarUploadResult) {
                is Outcome.Ok -> {
                    // ничего
                }

                is Outcome.Error -> {
                    // Errors of other types clear the loading flag but show no message.
                    if (avatarUploadResult.error is DramerexExpectedError) {
                        errorHandler.handleError(avatarUploadResult.error)
                    }
                }
            }

        }
    }

    fun onDeleteAvatarClicked() {
        // With no current avatar there is nothing to delete, so no loading state is shown.
        val avatar = state.avatar ?: return
        viewModelScope.launch {
            updateLoading(true)
            // Unlike the upload, this call is made directly in the scope's context.
            val result = profileInteractor.deleteAvatar(avatar)
            updateLoading(false)
            when (result) {
                is Outcome.Error -> {
                    if (result.error is DramerexExpectedError) {
                        errorHandler.handleError(result.error)
                    }
                }

                is Outcome.Ok -> {
                    // ничего
                }
            }

        }
    }
}
