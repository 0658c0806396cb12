/*
 * Lets chosen fields be written as JSON null while other null fields are left out. The factory
 * scans a class's declared fields for @SerializeNull. When it finds any, it wraps Gson's next
 * adapter for that type, writes through a JsonObject tree, strips nulls from unmarked fields, then
 * emits the tree with null output forced on. Reading goes straight to the delegate.
 */
package ru.dramerex.android.core.di.gson

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.lang.reflect.Field

class SerializableAsNullConverter : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Uses the @SerializedName value when one is present and the field name otherwise, so the
        // names match the JSON keys the delegate writes.
        fun serializedName(field: Field): String {
            return field.declaredAnnotations
                .filterIsInstance<SerializedName>()
                .firstOrNull()
                ?.value
                ?: field.name
        }

        val declaredFields = type.rawType.declaredFields
        val serializeNullFields = declaredFields
            .filter { field ->
                field.declaredAnnotations
                    .filterIsInstance<SerializeNull>()
                    .isNotEmpty()
            }
        val serializeNullNames = serializeNullFields
            .map(::serializedName)
        val allNames = declaredFields
            .map(::serializedName)
        val nonSerializeNullNames = allNames - serializeNullNames
        // Returning null tells Gson that this factory does not handle the type.
        if (serializeNullNames.isEmpty()) {
            return null
        } else {
            return object : TypeAdapter<T>() {

                /**
                 * getDelegateAdapter skips this factory, so the wrapper never resolves back to
                 * itself.
                 */
                private val delegateAdapter = gson.getDelegateAdapter(this@SerializableAsNullConverter, type)
                private val elementAdapter = gson.getAdapter(JsonElement::class.java)

                // Nulls of fields without @SerializeNull are dropped, the rest are written as null
                @Throws(IOException::class)
                override fun write(writer: JsonWriter, value: T) {
                    if (value == null) {
                        writer.nullValue()
                        return
                    }
                    val asJsonObject = delegateAdapter.toJsonTree(value).asJsonObject
                    // Example: unmarked field a and @SerializeNull field b, both null; a is
                    // removed, so the output is {"b":null}.
                    nonSerializeNullNames
                        .filter { name -> asJsonObject.get(name) is JsonNull }
                        .forEach(asJsonObject::remove)
                    // The writer's own flag is saved and restored, so forcing null output applies
                    // only to writing this object.
                    val serializeNulls = writer.serializeNulls
                    writer.serializeNulls = true
                    elementAdapter.write(writer, asJsonObject)
                    writer.serializeNulls = serializeNulls
                }

                @Throws(IOException::class)
                override fun read(reader: JsonReader): T {
                    return delegateAdapter.read(reader)
                }

            }
        }
    }

}
