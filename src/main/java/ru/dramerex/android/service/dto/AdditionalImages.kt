/*
 * Maps an image folder name and its sortOrder from JSON through Gson, and is Serializable for
 * passing between components.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdditionalImages(@SerializedName("folder") @Expose val folder: String,
                            @SerializedName("sortOrder") @Expose val sortOrder: Int): Serializable
