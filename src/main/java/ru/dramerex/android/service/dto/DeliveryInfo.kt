/*
 * Holds an order's delivery details under camelCase JSON keys: the method, timing, service unit,
 * the address whole and in public and private parts, a map point and door instructions.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only method and deliveryServiceUnit are non-null; a non-null method must itself be Serializable
 * for an instance to be Java-serialized.
 */
data class DeliveryInfo(
    @Expose
    @SerializedName(value = "asap")
    val isAsap: Boolean?,

    @Expose
    @SerializedName(value = "flat")
    val flat: String?,

    @Expose
    @SerializedName(value = "method")
    val method: DeliveryMethod,

    @Expose
    @SerializedName(value = "deliveryDate")
    val deliveryDate: String?,

    @Expose
    @SerializedName(value = "deliveryServiceUnit")
    val deliveryServiceUnit: Int,

    @Expose
    @SerializedName(value = "address")
    val address: String?,

    @Expose
    @SerializedName(value = "street")
    val street: String?,

    @Expose
    @SerializedName(value = "point")
    val point: DeliveryInfoPoint?,

    @Expose
    @SerializedName(value = "publicPartOfAddress")
    val publicPartOfAddress: String?,

    @Expose
    @SerializedName(value = "privatePartOfAddress")
    val privatePartOfAddress: String?,

    @Expose
    @SerializedName(value = "leaveAtTheDoor")
    val leaveAtTheDoor: Boolean?
) : Serializable
