/*
 * Drives a loyalty-programme sign-up screen through one Compose-observed LoyaltySignUpState that
 * every method replaces with a modified copy. On creation it fills the form from a stored profile
 * and loads the level cards and the top and bottom texts in parallel. User edits change only the
 * pending fields. The sign-up button validates them, sends a request or, on staging builds, takes
 * a mocked path. It then reloads the profile to find the user's new level and build the
 * congratulations model.
 */
package ru.dramerex.android.v2.feature.loyalty.signup

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

import ru.dramerex.android.R
import ru.dramerex.android.core.android.build.BuildWrapper
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.core.storage.refs.RefsStorage
import ru.dramerex.android.core.storage.staging.StagingTestStorage
import ru.dramerex.android.feature.loyalty.sex.picker.domain.UserSex
import ru.dramerex.android.feature.loyalty.signup.mapper.DatePickModelProvider
import ru.dramerex.android.feature.loyalty.signup.service.LoyaltySignUpRequest
import ru.dramerex.android.feature.order.create.domain.EmailValidator
import ru.dramerex.android.service.dto.LoyaltyDescriptionPosition
import ru.dramerex.android.service.dto.LoyaltyLevel
import ru.dramerex.android.service.dto.LoyaltyLevelDescription
import ru.dramerex.android.service.dto.user.User
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.core.state.DramerexExpectedError
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.feature.loyalty.signup.congrats.mapper.LoyaltySignUpCongratsModelMapper
import ru.dramerex.android.v2.feature.loyalty.signup.mapper.LoyaltyInfoCardMapper
import ru.dramerex.android.v2.feature.loyalty.signup.model.LoyaltyInfoCardsModel
import ru.dramerex.android.v2.feature.staging.test.MockedLoyaltyState
import ru.dramerex.android.v2.service.LoyaltyService
import ru.dramerex.android.v2.service.RefsService
import ru.dramerex.android.v2.state.ProfileInteractor

class LoyaltySignUpViewModel @Inject constructor(
    private val loyaltyInfoCardMapper: LoyaltyInfoCardMapper,
    private val datePickModelProvider: DatePickModelProvider,
    private val profileStorage: ProfileStorage,
    private val resourcesWrapper: ResourcesWrapper,
    private val emailValidator: EmailValidator,
    private val errorHandler: ComposeErrorHandler,
    private val loyaltySignUpCongratsModelMapper: LoyaltySignUpCongratsModelMapper,
    private val refsService: RefsService,
    private val profileInteractor: ProfileInteractor,
    private val loyaltyService: LoyaltyService,
    private val refsStorage: RefsStorage,
    private val buildWrapper: BuildWrapper,
    private val stagingTestStorage: StagingTestStorage,
) : ViewModel(), ErrorListener {
    /**
     * Each change assigns a whole new copy, so Compose sees a new value and recomposes. Every
     * method reads the latest value before copying, so a later copy keeps the fields set by
     * earlier ones.
     */
    var state by mutableStateOf(LoyaltySignUpState())

    /**
     * The stored profile is applied before mountData starts, so the form is filled at once when a
     * profile exists. Without one, the profile is fetched later, when the screen becomes visible.
     */
    init {
        profileStorage.profile?.let { profile ->
            state = state.copy(user = profile)
            updateUserInformation(profile)
        }
        mountData()
    }

    override fun onError(message: String) {
        state = state.copy(error = message)
    }

    fun resetError() {
        state = state.copy(error = null)
    }

    private fun updateLoading(isLoading: Boolean) {
        state = state.copy(isLoading = isLoading)
    }

    /**
     * Stores all levels unfiltered because updateCardInfo later looks up the user's level among
     * them. Only the cards are filtered: levels whose isPublic is null or false are dropped, as
     * are levels without orderNumber. The rest are sorted ascending, so orderNumbers 3, 1 and null
     * give two cards, ordered 1 then 3.
     */
    private fun updateLoyaltyCards(
        loyaltyLevels: List<LoyaltyLevel>,
        loyaltyLevelsDescriptions: List<LoyaltyLevelDescription>,
    ) {
        state = state.copy(
            loyaltyLevels = loyaltyLevels,
            loyaltyCards = LoyaltyInfoCardsModel(
                loyaltyLevels
                    .filter { it.isPublic == true }
                    .filter { it.orderNumber != null }
                    .sortedBy { it.orderNumber }
                    .map { loyaltyLevel ->
                        val description = loyaltyLevelsDescriptions
                            .firstOrNull { it.loyaltyLevel == loyaltyLevel.id }
                            ?.body
                            .orEmpty()
                        // A level with no matching description gets an empty body rather than
                        // being dropped.
                        loyaltyInfoCardMapper.map(
                            loyaltyLevel = loyaltyLevel,
                            description = description
                        )
                    }
            )
        )
    }

    /**
     * Prefers the stored profile and calls the network only when none is stored. A non-Ok outcome
     * ends the coroutine silently after clearing the loading flag, so state.user stays null and a
     * later visibility change retries.
     */
    private fun updateProfile() {
        viewModelScope.launch {
            runCatching {
                updateLoading(true)
                profileStorage
                    .profile
                    ?: when (val result = profileInteractor.updateProfile()) {
                        is Outcome.Ok -> result.value
                        else -> {
                            updateLoading(false)
                            // The runCatching lambda is inline, so this returns from the whole
                            // launch and skips onSuccess.
                            return@launch
                        }
                    }
            }.onSuccess { user ->
                state = state.copy(user = user)
                updateUserInformation(user)
                updateLoading(false)
            }.onFailure {
                updateLoading(false)
                errorHandler.handleError(it)
            }
        }
    }

    /**
     * Null text fields become empty strings and a null sex becomes UNKNOWN, so the form never
     * holds nulls.
     */
    private fun updateUserInformation(user: User) {
        state = state.copy(
            pendingFirstName = user.firstName.orEmpty(),
            pendingMiddleName = user.middleName.orEmpty(),
            pendingLastName = user.lastName.orEmpty(),
            pendingEmail = user.email.orEmpty(),
            gender = user.sex ?: UserSex.UNKNOWN,
        )
        // updateBirthdayDate returns Unit, so the elvis branch runs only when birthDate is null.
        // In that case the picker gets its default model.
        user.birthDate?.let { updateBirthdayDate(it) } ?: updateDatePickModel()
    }

    fun updateSignUpScreenVisibility(isVisible: Boolean) {
        state = state.copy(
            showSignUpScreen = isVisible
        )
        // Fetches only when the screen is shown and no user is loaded yet, so repeated showings do
        // not reload the profile.
        if (isVisible && state.user == null) {
            updateProfile()
        }
    }

    fun updatePendingFirstName(value: String) {
        state = state.copy(
            pendingFirstName = value
        )
    }

    fun updatePendingMiddleName(value: String) {
        state = state.copy(
            pendingMiddleName = value
        )
    }

    fun updatePendingLastName(value: String) {
        state = state.copy(
            pendingLastName = value
        )
    }

    fun updatePendingEmail(value: String) {
        state = state.copy(
            pendingEmail = value
        )
    }

    fun updateGender(value: UserSex) {
        state = state.copy(
            gender = value
        )
    }

    /**
     * Reads birthdayDate from the current state, which is why updateBirthdayDate stores the date
     * before calling this.
     */
    private fun updateDatePickModel() {
        val requestModel = state.birthdayDate?.let {
            datePickModelProvider.provideBirthdayPickerModel(defaultDate = it)
        } ?: datePickModelProvider.provideBirthdayPickerModel()

        state = state.copy(
            datePickerModel = requestModel
        )
    }

    fun updateBirthdayDate(date: Date) {
        state = state.copy(
            birthdayDate = date,
            birthdayDateString = getBirthdayDateString(date)
        )
        updateDatePickModel()
    }

    /**
     * Gives the display form, e.g. 5 March 1990 becomes "05.03.1990". A formatting exception
     * yields null instead of propagating.
     */
    private fun getBirthdayDateString(date: Date) = runCatching {
        val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        return@runCatching simpleDateFormat.format(date)
    }.getOrNull()

    fun onSignUpButtonClicked() {
        val pendingFirstName = state.pendingFirstName
        val pendingLastName = state.pendingLastName
        val pendingEmail = state.pendingEmail
        val birthdayDate = state.birthdayDate

        // Checks run in this order and only the first failure is reported. A blank first name
        // together with an invalid email shows only the name error. Middle name and gender are not
        // checked.
        when {
            pendingFirstName.isBlank() -> state = state.copy(
                error = resourcesWrapper.getString(R.string.loyalty_sign_up_error_name_is_blank)
            )

            pendingLastName.isBlank() -> state = state.copy(
                error = resourcesWrapper.getString(R.string.loyalty_sign_up_error_last_name_is_blank)
            )

            pendingEmail.isBlank() -> state = state.copy(
                error = resourcesWrapper.getString(R.string.loyalty_sign_up_error_email_is_blank)
            )

            !isValidEmail(pendingEmail) -> state = state.copy(
                error = resourcesWrapper.getString(R.string.loyalty_sign_up_error_invalid_email)
            )

            birthdayDate == null -> state = state.copy(
                error = resourcesWrapper.getString(R.string.loyalty_sign_up_error_birthdate_is_blank)
            )

            else -> {
                val loyaltySignUpRequest = buildSignUpRequest(
                    firstName = pendingFirstName,
                    lastName = pendingLastName,
                    email = pendingEmail,
                    birthday = birthdayDate
                )
                // The mocked path is taken only on staging builds with a mock state set and a
                // stored profile already marked as a participant. Otherwise the real request is
                // sent.
                if (shouldHandleMockedData()) {
                    val profile = profileStorage.profile
                    if (profile?.loyaltyData?.participant == true) {
                        mockSignUp()
                        return
                    }
                }
                signUp(loyaltySignUpRequest)
            }
        }
    }

    // Staging builds: shows the congrats screen without calling the sign-up service.
    private fun mockSignUp() {
        // If no level with this id is cached, state and the mock setting stay unchanged and the
        // button appears to do nothing.
        val loyaltyLevel = refsStorage.loyaltyLevels.find { it.id == 6 }
        if (loyaltyLevel != null) {
            // The mock is reset before showing the result, so the next sign-up attempt uses the
            // real path.
            stagingTestStorage.mockedLoyaltyState = MockedLoyaltyState.NO_MOCK
            val loyaltySignUpCongratsModel = loyaltySignUpCongratsModelMapper.map(loyaltyLevel)
            state = state.copy(
                loyaltySignUpCongratsModel = loyaltySignUpCongratsModel
            )
        }
    }

    private fun shouldHandleMockedData(): Boolean {
        return buildWrapper.isStagingBuild && stagingTestStorage.mockedLoyaltyState != MockedLoyaltyState.NO_MOCK
    }

    private fun isValidEmail(email: String): Boolean = emailValidator.isValidEmail(email)

    /**
     * Loading is switched on here but switched off only by updateCardInfo or on failure, so the
     * spinner covers both the request and the profile reload.
     */
    private fun signUp(loyaltySignUpRequest: LoyaltySignUpRequest) {
        viewModelScope.launch {
            runCatching {
                updateLoading(true)
                loyaltyService.signUp(loyaltySignUpRequest)
            }.onSuccess {
                updateCardInfo()
            }.onFailure {
                updateLoading(false)
                errorHandler.handleError(it)
            }
        }
    }

    /**
     * Matches the refreshed profile's level id against the unfiltered levels from
     * updateLoyaltyCards. If the user has no level or the levels list is empty, a fixed error
     * message is shown instead of the congratulations.
     */
    private suspend fun updateCardInfo() {
        when (val result = profileInteractor.updateProfile()) {
            is Outcome.Ok -> {
                val user = result.value
                val userLoyaltyLevel = state.loyaltyLevels
                    .find { user.loyaltyData.level != null && it.id == user.loyaltyData.level }
                if (userLoyaltyLevel != null) {
                    val loyaltySignUpCongratsModel = loyaltySignUpCongratsModelMapper.map(userLoyaltyLevel)
                    state = state.copy(
                        isLoading = false,
                        loyaltySignUpCongratsModel = loyaltySignUpCongratsModel
                    )
                } else {
                    state = state.copy(
                        isLoading = false,
                        error = "Ошибка регистрации, попробуйте позже"
                    )
                }
            }

            is Outcome.Error -> {
                updateLoading(false)
                errorHandler.handleError((result.error as DramerexExpectedError).exception)
            }
        }
    }

    private fun buildSignUpRequest(
        firstName: String,
        lastName: String,
        email: String,
        birthday: Date,
    ): LoyaltySignUpRequest {
        // The request uses ISO-style order, e.g. 5 March 1990 becomes "1990-03-05", unlike the
        // dd.MM.yyyy display string.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(birthday)
        // Only an empty middle name is sent as null; a whitespace-only value is sent as it is.
        val middleName = state.pendingMiddleName.ifEmpty { null }
        val gender = state.gender
        return LoyaltySignUpRequest(
            firstName = firstName,
            middleName = middleName,
            lastName = lastName,
            sex = gender,
            email = email,
            birthday = date
        )
    }

    /**
     * Clearing the model lets the screen leave the congratulations state.
     */
    fun resetLoyaltySignUpCongratsModel() {
        state = state.copy(
            loyaltySignUpCongratsModel = null
        )
    }

    /**
     * Both loads run concurrently and loading is cleared only after both finish. Each load catches
     * its own failure, so one failing leaves its section empty without cancelling the other.
     */
    fun mountData() {
        viewModelScope.launch {
            state = state.copy(isLoading = true)
            coroutineScope {
                listOf(
                    async { getLoyaltyLevelDescription() },
                    async { getLoyaltyDescription() },
                ).awaitAll()
            }
            state = state.copy(isLoading = false)
        }
    }

    /**
     * Builds the cards from the cached levels, not levels from this call. A failure is ignored and
     * leaves the cards unchanged.
     */
    private suspend fun getLoyaltyLevelDescription() {
        runCatching {
            refsService.getLoyaltyLevelDescription()
        }.onSuccess { loyaltyLevelDescriptions ->
            updateLoyaltyCards(refsStorage.loyaltyLevels, loyaltyLevelDescriptions)
        }
    }

    /**
     * A missing Top or Bottom entry leaves that text empty. A failed request leaves both texts
     * unchanged.
     */
    private suspend fun getLoyaltyDescription() {
        runCatching {
            refsService.getLoyaltyDescription()
        }.onSuccess { descriptions ->
            state = state.copy(
                topText = descriptions.find {
                    it.position == LoyaltyDescriptionPosition.Top
                }?.body.orEmpty(),
                bottomText = descriptions.find {
                    it.position == LoyaltyDescriptionPosition.Bottom
                }?.body.orEmpty(),
            )
        }
    }
}
