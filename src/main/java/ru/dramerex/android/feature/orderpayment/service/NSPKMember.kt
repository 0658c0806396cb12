/*
 * Gson-mapped record of one NSPKMember entry with a numeric id, a required schema string, and
 * optional logo, name, package and web client fields; Serializable lets it pass through Java
 * serialization.
 */
package ru.dramerex.android.feature.orderpayment.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * isWebClientActive is kept as a nullable String, not a Boolean, so any caller must interpret the
 * text itself.
 */
data class NSPKMember(
    @SerializedName("id")
    @Expose
    val id: Int,
    @SerializedName("logo_url")
    @Expose
    val logoUrl: String?,
    @SerializedName("schema")
    @Expose
    val schema: String,
    @SerializedName("name")
    @Expose
    val name: String?,
    @SerializedName("package_name")
    @Expose
    val packageName: String?,
    @SerializedName("web_client_url")
    @Expose
    val webClientUrl: String?,
    @SerializedName("is_web_client_active")
    @Expose
    val isWebClientActive: String?
) : Serializable
