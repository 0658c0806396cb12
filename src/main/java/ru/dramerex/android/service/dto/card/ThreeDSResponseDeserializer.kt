/*
 * Reads only the status field of a JSON object into ThreeDSResponse, returning null instead of
 * throwing for any other input.
 */
package ru.dramerex.android.service.dto.card

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class ThreeDSResponseDeserializer : JsonDeserializer<ThreeDSResponse> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ThreeDSResponse? {
        return try {
            if (json != null && !json.isJsonNull) {
                if (json.isJsonObject) {
                    val obj = json.asJsonObject
                    // A missing key gives status null, but an explicit JSON null or a nested
                    // object makes asString throw, so the whole result becomes null.
                    val result = obj["status"]
                    return ThreeDSResponse(result?.asString)
                }
            }

            null
        } catch (e: Exception) {
            null
        }
    }
}
