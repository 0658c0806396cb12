package ru.dramerex.android.feature.recipient.create.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Класс запроса на создание получателя
 */
data class CreateRecipientRequest(
    /**Имя*/
    @SerializedName("name")
    @Expose
    val name: String,

    /**Номер телефона*/
    @SerializedName("phone_number")
    @Expose
    val phoneNumber: String
)
