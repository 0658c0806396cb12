package ru.dramerex.android.service.dto.card

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Используется при добавлении новой карты */
data class NewCardResponse(
    @Expose @SerializedName("3ds_required") val threeDSRequired: Boolean,
    @Expose @SerializedName("complete") val complete: Boolean,
    @Expose @SerializedName("3ds") val threeDSData: ThreeDSData?
) : CloudCardResponse()
