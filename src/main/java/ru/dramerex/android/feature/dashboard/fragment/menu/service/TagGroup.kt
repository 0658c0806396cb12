/*
 * Tag group kinds that Gson reads from the JSON strings "0", "1" and "2" through @SerializedName.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

enum class TagGroup : Serializable {
    /**
     * A value other than these three names deserializes to null.
     */
    @SerializedName("0")
    @Expose
    INGRIDIENTS,
    @SerializedName("1")
    @Expose
    COOKING_WAY,
    @SerializedName("2")
    @Expose
    CATEGORY
}
