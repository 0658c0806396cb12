/*
 * Chooses between the editable form and read-only info for the personal data screen, based on the
 * isEditing flag passed when invoked. In edit mode, each text field change goes to the matching
 * pending update in the view model, and gender selection goes to updateGender. A birthday click is
 * forwarded to the callback supplied by the caller. Read-only mode renders values straight from
 * the state snapshot.
 */
package ru.dramerex.android.v2.feature.profile.personaldata

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.dramerex.android.feature.loyalty.date.picker.dialog.DatePickerModel

/**
 * Shows the editable form while editing, otherwise the read-only personal data.
 */
internal class PersonalDataContent(
    private val state: PersonalDataScreenState,
    private val viewModel: PersonalDataScreenViewModel,
    private val onSelectBirthdayDateClick: (DatePickerModel) -> Unit,
) {

    /**
     * The operator invoke lets callers render an instance like a composable function, as
     * content(isEditing).
     */
    @Composable
    operator fun invoke(isEditing: Boolean) {
        if (isEditing) {
            PersonalDataForm(
                state = state,
                onFirstNameChanged = { viewModel.updatePendingFirstName(it) },
                onLastNameChanged = { viewModel.updatePendingLastName(it) },
                onMiddleNameChanged = { viewModel.updatePendingMiddleName(it) },
                onEmailChanged = { viewModel.updatePendingEmail(it) },
                onGenderChanged = { viewModel.updateGender(it) },
                onBirthdayClicked = onSelectBirthdayDateClick
            )
        } else {
            // Gender and birthday come from the original fields of the state, and the gender is
            // resolved here from its stringId into text.
            PersonalDataInfo(
                firstName = state.firstName,
                lastName = state.lastName,
                middleName = state.middleName,
                phone = state.phone,
                email = state.email,
                gender = stringResource(state.originalGender.stringId),
                birthDate = state.originalBirthdayDateString
            )
        }
    }
}
