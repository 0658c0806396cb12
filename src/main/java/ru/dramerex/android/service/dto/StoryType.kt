/*
 * Story kinds that Gson decodes from the codes 0 to 5. BURNING_POINTS has no annotation, so Gson
 * maps it only by its constant name.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class StoryType: Serializable {
    @SerializedName("0")
    @Expose
    GROUP,

    @SerializedName("1")
    @Expose
    TEXT,

    @SerializedName("2")
    @Expose
    IMAGE,

    @SerializedName("3")
    @Expose
    VIDEO,

    @SerializedName("4")
    @Expose
    ANIMATION,

    @SerializedName("5")
    @Expose
    INTERFACE_PREVIEW,

    BURNING_POINTS
}
