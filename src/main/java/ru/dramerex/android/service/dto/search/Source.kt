/*
 * Gson-mapped search result entry holding an object's type and id, nested data, a weight string
 * and a price; every field is nullable, so missing JSON keys arrive as null.
 */
package ru.dramerex.android.service.dto.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Source(
    @Expose
    @SerializedName("data")
    val data: DataSource?,
    @Expose
    @SerializedName("object_type")
    val type: String?,
    @Expose
    @SerializedName("object_id")
    val objectId: String?,
    @Expose
    @SerializedName("weight_str")
    val weightStr: String?,
    @Expose
    @SerializedName("price")
    val price: Int?
) : Serializable
