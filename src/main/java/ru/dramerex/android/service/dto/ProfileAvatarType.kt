/*
 * Two avatar availability values, each bound to its wire string.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.SerializedName

enum class ProfileAvatarType {
    @SerializedName("for_staff")
    Staff,

    @SerializedName("for_all")
    All
}
