/*
 * Gson model of one special-menu event as the service returns it, including its active period,
 * delivery delay, optional external link and long terms text. It is Serializable, so it can be
 * passed in an Intent or Bundle.
 */
package ru.dramerex.android.feature.specialmenu.event.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

/**
 * Gson fills fields by reflection, so a missing key in the JSON leaves id and delay at 0 and
 * dataFrom at null despite the non-null types.
 */
data class SpecialMenuEventResponse(
        @Expose
        @SerializedName("id")
        val id: Int,

        @Expose
        @SerializedName("name")
        val name: String?,

        @Expose
        @SerializedName("description")
        val description: String?,

        @Expose
        @SerializedName("image_url")
        val imageUrl: String?,

        @Expose
        @SerializedName("active_from")
        val dataFrom: Date,

        @Expose
        @SerializedName("active_to")
        val dataTo: Date?,

        @Expose
        @SerializedName("delivery_delay")
        val delay: Int,


        @Expose
        @SerializedName("is_show_external_url")
        val isShowExternalUrl: Boolean?,

        @Expose
        @SerializedName("external_url")
        val externalUrl: String?,

        @Expose
        @SerializedName("external_url_title")
        val externalUrlTitle: String?,

        @Expose
        @SerializedName("terms_long")
        val terms: String?
) : Serializable
