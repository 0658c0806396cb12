/*
 * Turns a JSON string into a HomeMenuItemType by matching it against each constant's
 * @SerializedName value through reflection, repeated on every call.
 */
package ru.dramerex.android.service.dto

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

class SafeHomeMenuItemEnumAdapter : JsonDeserializer<HomeMenuItemType?> {
    // Unknown or malformed values yield null instead of failing the whole parse.
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): HomeMenuItemType? {
        return runCatching {
            val stringValue = json.asString
            // A constant without @SerializedName gives a null value and never matches, and an
            // unlisted string makes firstOrNull return null.
            HomeMenuItemType.entries.firstOrNull { enumValue ->
                HomeMenuItemType::class.java
                    .getField(enumValue.name)
                    .getAnnotation(SerializedName::class.java)
                    ?.value == stringValue
            }
        }.getOrNull()
    }
}
