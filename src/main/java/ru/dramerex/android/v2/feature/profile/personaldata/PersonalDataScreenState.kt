/*
 * Holds as one immutable value what the personal-data screen shows: user, names, email, phone,
 * gender, birthday, picker, error and edit and loading flags, with gender, birthday and names or
 * email kept twice, as original and pending.
 */
package ru.dramerex.android.v2.feature.profile.personaldata

import java.util.Date
import ru.dramerex.android.feature.loyalty.date.picker.dialog.DatePickerModel
import ru.dramerex.android.feature.loyalty.sex.picker.domain.UserSex
import ru.dramerex.android.service.dto.user.User

/**
 * Every field has a default, so the no-argument constructor gives an empty state: no user, blank
 * strings, UNKNOWN gender, no birthday, both flags false.
 */
data class PersonalDataScreenState(
    val user: User? = null,
    val isAvatarChangeAllowed: Boolean = false,
    val error: String? = null,
    val firstName: String = "",
    val middleName: String = "",
    val lastName: String = "",
    val email: String = "",
    val originalGender: UserSex = UserSex.UNKNOWN,
    val originalBirthdayDateString: String = "",
    val pendingFirstName: String = "",
    val pendingMiddleName: String = "",
    val pendingLastName: String = "",
    val pendingEmail: String = "",
    val phone: String = "",
    val gender: UserSex = UserSex.UNKNOWN,
    val birthdayDate: Date? = null,
    val birthdayDateString: String? = null,
    val datePickerModel: DatePickerModel? = null,
    val isEditMode: Boolean = false,
    val isLoading: Boolean = false,
)
