/*
 * Gson deserializer that maps a JSON object to a status response, and returns null instead of
 * throwing for non-objects and for any parse failure.
 */
package ru.dramerex.android.service.dto.order.payment

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class CheckOrderPaymentResponseDeserializer : JsonDeserializer<CheckOrderPaymentResponse> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ) = try {
        if ((json != null) && !json.isJsonNull && json.isJsonObject)
            // An absent "status" key gives a null field, while an explicit null or a nested value
            // throws and is caught below.
            CheckOrderPaymentResponse(json.asJsonObject.get("status")?.asString)
        else
            null
    } catch (e: Exception) {
        null
    }
}
