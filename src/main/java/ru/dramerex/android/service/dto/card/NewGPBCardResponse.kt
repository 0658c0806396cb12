package ru.dramerex.android.service.dto.card

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Ответ сервиса при создании новой карты.
 *
 * @param info информация
 * @param errorCode код ошибки
 * @param acsUrl URL для 3DS
 * @param paReq paReq значение для 3DS
 * @param termUrl termUrl значение для 3DS
 * @param is3DSVer2 Является ли используемая версия 3ds второй версией
 * @param returnUrl URL возврата
 * @param failUrl URL возврата при ошибке
 * @param supportUrl URL поддержки
 */
data class NewGPBCardResponse(
    @Expose
    @SerializedName("info")
    val info: String?,

    @Expose
    @SerializedName("errorCode")
    val errorCode: Int?,

    @Expose
    @SerializedName("acsUrl")
    val acsUrl: String?,

    @Expose
    @SerializedName("paReq")
    val paReq: String?,

    @Expose
    @SerializedName("termUrl")
    val termUrl: String?,

    @Expose
    @SerializedName("is3DSVer2")
    val is3DSVer2: Boolean?,

    @Expose
    @SerializedName("return_url")
    val returnUrl: String?,

    @Expose
    @SerializedName("fail_url")
    val failUrl: String?,

    @Expose
    @SerializedName("support_url")
    val supportUrl: String?
)
