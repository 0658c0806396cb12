/*
 * Gson model of an appointment type, keyed by id; name, English name and description may be null.
 * @Expose only takes effect when Gson excludes fields without it.
 */
package ru.dramerex.android.feature.loyalty.dashboard.fragments.privileges.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LoayltyAppointmentType(

    @Expose
    @SerializedName("id")
    val id: Int,

    @Expose
    @SerializedName("name")
    val name: String?,

    @Expose
    @SerializedName("name_en")
    val nameEn: String?,

    @Expose
    @SerializedName("description")
    val description: String?

) : Serializable
