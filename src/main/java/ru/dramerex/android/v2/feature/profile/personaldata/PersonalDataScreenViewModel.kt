/*
 * Holds the personal-data screen's state as one Compose-observed value and moves it through
 * viewing, editing and saving. A profile reaches onUserProfileLoaded from three places: the
 * interactor stream collected in init, the cached profile or a network fetch in mountData, and the
 * reply to a save. Each of these resets both the shown fields and the pending edit fields. Edits
 * touch only pending fields until submitChanges checks them and sends them, and cancelling
 * rebuilds the fields from the stored user. Errors go through errorHandler, come back through
 * onError into errorMessage, and are cleared by hideErrorDialog.
 */
package ru.dramerex.android.v2.feature.profile.personaldata

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.RequestBody

import ru.dramerex.android.R
import ru.dramerex.android.core.android.build.BuildWrapper
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.core.storage.settings.SettingStorage
import ru.dramerex.android.core.storage.staging.StagingTestStorage
import ru.dramerex.android.feature.loyalty.sex.picker.domain.UserSex
import ru.dramerex.android.feature.loyalty.signup.mapper.DatePickModelProvider
import ru.dramerex.android.feature.order.create.domain.EmailValidator
import ru.dramerex.android.service.dto.ProfileAvatarType
import ru.dramerex.android.service.dto.user.UpdatePersonalDataRequest
import ru.dramerex.android.service.dto.user.User
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.core.state.DramerexExpectedError
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.state.ProfileInteractor

class PersonalDataScreenViewModel @Inject constructor(
    internal val errorHandler: ComposeErrorHandler,
    private val datePickModelProvider: DatePickModelProvider,
    private val profileStorage: ProfileStorage,
    internal val profileInteractor: ProfileInteractor,
    private val resourcesWrapper: ResourcesWrapper,
    private val emailValidator: EmailValidator,
    private val settingsStorage: SettingStorage,
    private val buildWrapper: BuildWrapper,
    private val stagingTestStorage: StagingTestStorage,
) : ViewModel(), ErrorListener {

    /**
     * Always replaced whole through copy, so every assignment is a new value that Compose readers
     * recompose on.
     */
    var state by mutableStateOf(PersonalDataScreenState())

    init {
        // Registers this instance, so errorHandler.handleError calls made below end up in onError.
        errorHandler.setErrorListener(this)
        viewModelScope.launch {
            profileInteractor.stream().collect {
                // Every emission that has a profile rewrites all pending fields, even while the
                // user is editing.
                it.profile?.let { profile -> onUserProfileLoaded(profile) }
            }
        }
    }

    override fun onError(message: String) {
        state = state.copy(error = message)
    }

    fun hideErrorDialog() {
        state = state.copy(error = null)
    }

    fun mountData() {
        loadUserData()
    }

    private fun loadUserData() {
        // A cached profile is used with no request. Only when storage returns null is
        // updateProfile called, with isLoading set to true around the call.
        profileStorage.profile?.let { user ->
            onUserProfileLoaded(user)
        } ?: run {
            viewModelScope.launch {
                state = state.copy(isLoading = true)
                val userOutcome = profileInteractor.updateProfile()
                state = state.copy(isLoading = false)
                when (userOutcome) {
                    is Outcome.Ok -> {
                        onUserProfileLoaded(userOutcome.value)
                    }
                    is Outcome.Error -> {
                        errorHandler.handleError(userOutcome.error)
                    }
                }
            }
        }
    }

    private fun onUserProfileLoaded(user: User) {
        // On staging builds a mock flag of 1 makes anyone an employee. Otherwise only the user's
        // staff flag counts, and a null staff object counts as false.
        val isEmployee = if (buildWrapper.isStagingBuild) {
            val mockEmployeeFlag = stagingTestStorage.mockLoyaltyStaffFlag
            mockEmployeeFlag == 1 || user.staff?.isStaff == true
        } else {
            user.staff?.isStaff == true
        }
        // Type All shows avatars to everyone, and Staff shows them only to employees. For example,
        // Staff with a non-employee gives false, and All with anyone gives true.
        val isAvatarsEnabled = (isEmployee &&
                (settingsStorage.profileAvatarType == ProfileAvatarType.Staff ||
                        settingsStorage.profileAvatarType == ProfileAvatarType.All)) ||
                settingsStorage.profileAvatarType == ProfileAvatarType.All
        // Shown and pending copies are set to the same values, so any unsaved edit is dropped.
        state = state.copy(
            user = user,
            isAvatarChangeAllowed = isAvatarsEnabled,
            firstName = user.firstName.orEmpty(),
            middleName = user.middleName.orEmpty(),
            lastName = user.lastName.orEmpty(),
            email = user.email.orEmpty(),
            originalGender = user.sex ?: UserSex.UNKNOWN,
            pendingFirstName = user.firstName.orEmpty(),
            pendingMiddleName = user.middleName.orEmpty(),
            pendingLastName = user.lastName.orEmpty(),
            pendingEmail = user.email.orEmpty(),
            phone = user.userName,
            gender = user.sex ?: UserSex.UNKNOWN,
            birthdayDate = null,
            originalBirthdayDateString = "",
            birthdayDateString = null,
        )
        // With no birth date the picker is rebuilt from the birthdayDate cleared just above.
        user.birthDate?.let { date -> updateBirthdayDate(date) } ?: updateDatePickModel()
    }

    fun updatePendingFirstName(value: String) {
        state = state.copy(pendingFirstName = value)
    }

    fun updatePendingMiddleName(value: String) {
        state = state.copy(pendingMiddleName = value)
    }

    fun updatePendingLastName(value: String) {
        state = state.copy(pendingLastName = value)
    }

    fun updatePendingEmail(value: String) {
        state = state.copy(pendingEmail = value)
    }

    fun updateGender(value: UserSex) {
        state = state.copy(gender = value)
    }

    /**
     * Sets the date, its display text and its pending text, then rebuilds the picker. The state
     * must hold the new date before updateDatePickModel reads it.
     */
    fun updateBirthdayDate(date: Date) {
        val dateString = getBirthdayDateString(date)
        state = state.copy(
            birthdayDate = date,
            originalBirthdayDateString = dateString.orEmpty(),
            birthdayDateString = dateString,
        )
        updateDatePickModel()
    }

    /**
     * Returns null if formatting throws. The pending string then becomes empty while
     * birthdayDateString stays null.
     */
    private fun getBirthdayDateString(date: Date): String? {
        return try {
            // Display format with the device locale; for example, the fifth of March 1990 gives
            // "05.03.1990".
            val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
            return sdf.format(date)
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Reads state.birthdayDate, so callers set the date first.
     */
    private fun updateDatePickModel() {
        val birthdayDate = state.birthdayDate
        val datePickerModel = if (birthdayDate == null) {
            datePickModelProvider.provideBirthdayPickerModel()
        } else {
            datePickModelProvider.provideBirthdayPickerModel(birthdayDate)
        }
        state = state.copy(datePickerModel = datePickerModel)
    }

    /**
     * Editing ends and the callback runs only after a successful save. On an invalid email or a
     * failed request the screen stays in editing mode.
     */
    fun onButtonClicked(onDataChanged: () -> Unit = {}) {
        submitChanges {
            state = state.copy(isEditMode = false)
            onDataChanged()
        }
    }

    fun onEditClicked() {
        state = state.copy(isEditMode = true)
    }

    fun onCancelClicked() {
        state = state.copy(isEditMode = false)
        // Reloads every field from the last loaded user, which throws away the pending values.
        state.user?.let {
            onUserProfileLoaded(it)
        }
    }

    private fun submitChanges(onDataChanged: () -> Unit = {}) {
        // Blank first name, last name and email become null. The middle name is sent as typed,
        // even when empty.
        val firstName = state.pendingFirstName.takeIf(String::isNotBlank)
        val lastName = state.pendingLastName.takeIf(String::isNotBlank)
        val middleName = state.pendingMiddleName
        val email = state.pendingEmail.takeIf(String::isNotBlank)
        updatePersonalData(
            firstName = firstName,
            lastName = lastName,
            middleName = middleName,
            email = email,
            onDataChanged = onDataChanged
        )
    }

    private fun updatePersonalData(
        firstName: String?,
        lastName: String?,
        middleName: String?,
        email: String?,
        onDataChanged: () -> Unit = {},
    ) {
        // Request format; the same March date gives "1990-03-05". The birthday comes from
        // state.birthdayDate, not from the pending text.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val birthdayString = state.birthdayDate?.let { dateFormat.format(it) }
        // A null email skips the check. An invalid one stops here with a localized error, and no
        // request is sent.
        if (email != null && !emailValidator.isValidEmail(email)) {
            onError(resourcesWrapper.getString(R.string.personal_data_error_invalid_email))
            return
        }
        // Read before launch, so the request uses the gender chosen at the moment of the click.
        val gender = state.gender
        viewModelScope.launch {
            val request = UpdatePersonalDataRequest(
                firstName = firstName,
                middleName = middleName,
                lastName = lastName,
                birthday = birthdayString,
                sex = gender,
                email = email,
            )
            state = state.copy(isLoading = true)
            // On success the user the server returns refreshes the whole state before the callback
            // runs.
            when (val userOutcome = profileInteractor.updatePersonalData(request)) {
                is Outcome.Ok -> {
                    onUserProfileLoaded(userOutcome.value)
                    onDataChanged()
                }
                is Outcome.Error -> {
                    errorHandler.handleError(userOutcome.error)
                }
            }
            // Runs after either branch, so the loader is always cleared once the request returns.
            state = state.copy(isLoading = false)
        }
    }

    fun onNewAvatarReceived(body: RequestBody) {
        viewModelScope.launch {
            state = state.copy(isLoading = true)
            // The upload runs on the IO dispatcher. The success branch changes no state apart from
            // isLoading.
            val outcome = withContext(Dispatchers.IO) {
                profileInteractor.uploadAvatar(body)
            }
            state = state.copy(isLoading = false)
            when (outcome) {
                is Outcome.Ok -> {
                    // Nothing
                }
                is Outcome.Error -> {
                    // Only DramerexExpectedError errors reach the handler. Any other error
                    // leaves the coroutine silently, with no dialog.
                    if (outcome.error !is DramerexExpectedError) return@launch
                    errorHandler.handleError(outcome.error)
                }
            }
        }
    }

    fun onDeleteAvatarClicked() {
        // Does nothing when there is no loaded user or the user has no avatar id.
        state.user?.avatar?.let { avatarId ->
            viewModelScope.launch {
                state = state.copy(isLoading = true)
                val outcome = profileInteractor.deleteAvatar(avatarId)
                state = state.copy(isLoading = false)
                when (outcome) {
                    is Outcome.Ok -> {
                        // Nothing
                    }
                    is Outcome.Error -> {
                        // As with upload, only expected errors are reported, and all others are
                        // dropped.
                        if (outcome.error !is DramerexExpectedError) return@launch
                        errorHandler.handleError(outcome.error)
                    }
                }
            }
        }
    }
}
