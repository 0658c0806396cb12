/*
 * A Gson model of a named group of dishes, where each property reads the JSON key named in its
 * annotation. Expose keeps each field when Gson is set to skip fields without that annotation.
 */
package ru.dramerex.android.feature.compliments.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.dramerex.android.service.dto.Dish

data class DishSelection(

        @SerializedName("pk")
        @Expose
        val pk: Int,

        @SerializedName("name")
        @Expose
        val name: String,

        @SerializedName("dish")
        @Expose
        val dish: List<Dish>,


        @SerializedName("is_bez_tarelok")
        @Expose
        val isBezTarelok: Boolean

) : Serializable
