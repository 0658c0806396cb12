/*
 * Maps the JSON keys url, return_url and fail_url through Gson, and is Serializable so an instance
 * can be placed in an Intent or Bundle.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Of the three addresses, only failUrl is nullable and may be left out.
 */
data class AddCardUrls(@SerializedName("url")
                       @Expose
                       val url: String,
                       @SerializedName("return_url")
                       @Expose
                       val returnUrl: String,
                       @SerializedName("fail_url")
                       @Expose
                       val failUrl: String? = null) : Serializable
