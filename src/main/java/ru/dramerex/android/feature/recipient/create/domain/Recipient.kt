package ru.dramerex.android.feature.recipient.create.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Класс данных для представления информации о получателе
 */
data class Recipient(
    /** Имя получателя*/
    @SerializedName("name")
    @Expose
    val name: String,

    /** Номер телефона получателя*/
    @SerializedName("phone_number")
    @Expose
    val phoneNumber: String,

    /**Идентификатор получателя*/
    @SerializedName("pk")
    @Expose
    val id: Int,

    /** Последний заказ получателя (может быть null)*/
    @SerializedName("last_order")
    @Expose
    val lastOrder: String?,

    /** Флаг, указывающий, является ли получатель пользователем (по умолчанию false)*/
    val isUser: Boolean = false
) : Serializable
