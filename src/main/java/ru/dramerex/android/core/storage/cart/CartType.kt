/*
 * Names the kinds of cart the app tells apart, and each kind carries the string used for it on the
 * wire.
 */
package ru.dramerex.android.core.storage.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class CartType(private val backendValue: String) : Serializable {

    @SerializedName("regular")
    @Expose
    REGULAR("regular"),

    @SerializedName("on_table")
    @Expose
    ON_TABLE("on_table"),

    @SerializedName("special")
    @Expose
    SPECIAL("special"),

    @SerializedName("compliment_restaurant")
    @Expose
    COMPLIMENT_IN_RESTAURANT("compliment_restaurant"),

    @SerializedName("wo_plates")
    @Expose
    BEZ_TARELOK("wo_plates"),

    @SerializedName("airport")
    @Expose
    AIRPORT("airport");

    /**
     * Returns the wire string, so interpolating BEZ_TARELOK gives "wo_plates" rather than the
     * constant name. This matches the SerializedName value that Gson reads and writes.
     */
    override fun toString(): String = backendValue
}
