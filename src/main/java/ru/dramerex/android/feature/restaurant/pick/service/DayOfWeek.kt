/*
 * Turns the weekday numbers "1" to "7" in server JSON into enum constants through Gson's
 * @SerializedName, each constant holding the resource ids of a short and a full label.
 */
package ru.dramerex.android.feature.restaurant.pick.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ru.dramerex.android.R

/**
 * text and textFull are string resource ids to resolve with a Context, not text; id repeats the
 * JSON number, so Monday is 1 and Sunday 7.
 */
enum class DayOfWeek(
    val text: Int,
    val textFull: Int,
    val id: Int
) {
    @Expose
    @SerializedName("1")
    MONDAY(R.string.monday,R.string.monday_full, 1),

    @Expose
    @SerializedName("2")
    TUESDAY(R.string.tuesday, R.string.tuesday_full,2),


    @Expose
    @SerializedName("3")
    WEDNESDAY(R.string.wednesday, R.string.wednesday_full,3),

    @Expose
    @SerializedName("4")
    THURSDAY(R.string.thursday, R.string.thursday_full, 4),

    @Expose
    @SerializedName("5")
    FRIDAY(R.string.friday, R.string.friday_full, 5),

    @Expose
    @SerializedName("6")
    SATURDAY(R.string.saturday, R.string.saturday_full, 6),


    @Expose
    @SerializedName("7")
    SUNDAY(R.string.sunday, R.string.sunday_full, 7)
}
