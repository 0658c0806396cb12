package ru.dramerex.android.service.dto.card

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Ответ сервиса при подготовке привязки карты.
 *
 * @param uuid идентификатор заказа
 */
data class PrepareGPBCardResponse(
    @Expose
    @SerializedName("order_uuid")
    val uuid: String
)
