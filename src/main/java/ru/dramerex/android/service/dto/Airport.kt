/*
 * Airports, each with a title string and icon resource, matched by Gson to Russian names in JSON.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import ru.dramerex.android.R

enum class Airport(val titleRes: Int, val iconRes: Int)
    : Serializable {
    /**
     * Reading also accepts the name with a trailing space, but writing emits the one without it.
     */
    @Expose
    @SerializedName(value = "Домодедово", alternate = ["Домодедово "])
    DOMODEDOVO(R.string.item_airport_title_domodedovo, R.drawable.ic_domodedovo),
    @SerializedName("Шереметьево, Терминал B")
    SHEREMETYEVO_B(R.string.item_airport_title_sheremetyevo_B, R.drawable.ic_sheremetyevo),
    @SerializedName("Шереметьево, Терминал C")
    SHEREMETYEVO_C(R.string.item_airport_title_sheremetyevo_C, R.drawable.ic_sheremetyevo),
    @SerializedName("Шереметьево, Терминал D")
    SHEREMETYEVO_D(R.string.item_airport_title_sheremetyevo_D, R.drawable.ic_sheremetyevo),
    SHEREMETYEVO(R.string.item_airport_title_sheremetyevo, R.drawable.ic_sheremetyevo)
}
