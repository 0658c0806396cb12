/*
 * Display modes of an active order push, which Gson maps from the lowercase strings live, mixed
 * and std.
 */
package ru.dramerex.android.feature.push

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

internal enum class PushActiveOrderMode : Serializable {
    @Expose
    @SerializedName("live")
    LIVE,

    @Expose
    @SerializedName("mixed")
    MIXED,

    @Expose
    @SerializedName("std")
    STD

}
