/*
 * Serializable model grouping nullable integer lists under takeaway, delivery and on_table, whose
 * property names match the JSON keys directly.
 */
package ru.dramerex.android.service.dto.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RestaurantByDeliveryType(
    @Expose
    @SerializedName("takeaway")
    val takeaway: List<Int>?,
    @Expose
    @SerializedName("delivery")
    val delivery: List<Int>?,
    @Expose
    @SerializedName("on_table")
    val on_table: List<Int>?
) : Serializable
