/*
 * Gson model of a dish group: id, name, and a dish list read from JSON key "dish".
 */
package ru.dramerex.android.feature.restaurant.details.fragment.menu.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ru.dramerex.android.service.dto.Dish

data class DishResponse(
    @Expose
    @SerializedName("pk")
    val pk: Int,
    @Expose
    @SerializedName("name")
    val name: String,
    @Expose
    @SerializedName("dish")
    val dishes: List<Dish>
)
