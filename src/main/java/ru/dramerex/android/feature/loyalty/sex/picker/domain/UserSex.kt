/*
 * Lists the user's sex values, each with a string resource for display; Gson writes and reads them
 * as the codes "0", "1" and "2".
 */
package ru.dramerex.android.feature.loyalty.sex.picker.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import ru.dramerex.android.R

enum class UserSex(val stringId: Int) : Serializable {

    @Expose @SerializedName("0")
    UNKNOWN(R.string.sex_picker_unknown),
    @Expose @SerializedName("1")
    MALE(R.string.sex_picker_male),
    @Expose @SerializedName("2")
    FEMALE(R.string.sex_picker_female),

}
