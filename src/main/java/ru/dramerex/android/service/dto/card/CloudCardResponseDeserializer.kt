/*
 * Turns the cloud card endpoint's JSON into the sealed CloudCardResponse, and Gson must have it
 * registered for that type.
 */
package ru.dramerex.android.service.dto.card

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import ru.dramerex.android.service.dto.CardResponse

class CloudCardResponseDeserializer : JsonDeserializer<CloudCardResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): CloudCardResponse {
        // The JSON shape picks the subtype: an array such as [{...},{...}] gives a
        // CardListResponse with two cards, while an object is read as NewCardResponse.
        return if (json.isJsonArray) {
            // The anonymous TypeToken keeps the List element type, which a class literal would
            // erase.
            val cards: List<CardResponse> =
                context.deserialize(json, object : TypeToken<List<CardResponse>>() {}.type)
            CardListResponse(cards)
        } else {
            // A JSON null yields null here, so !! throws.
            context.deserialize<NewCardResponse>(json, NewCardResponse::class.java)!!
        }
    }
}
