/*
 * Holds a dish choice made before sign-in (the dish, its note, switching and additional options,
 * cart type and event id) in a dedicated preferences file, so the choice is kept until it is read
 * back. Objects are stored as Gson JSON strings and the event id as an Int. clear() wipes the
 * whole file at once without touching any other preferences.
 */
package ru.dramerex.android.core.storage.dish

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.AdditionalOptions
import ru.dramerex.android.service.dto.Dish

private const val sharedPreferencesFile = "sharedPreferencesStorageBeforeAuthorization"

private const val DISH_BEFORE_AUTHORIZATION = "DISH_BEFORE_AUTHORIZATION"

private const val DISH_NOTE_BEFORE_AUTHORIZATION = "DISH_NOTE_BEFORE_AUTHORIZATION"

private const val DISH_SWITCHING_OPTIONS_BEFORE_AUTHORIZATION =
    "DISH_SWITCHING_OPTIONS_BEFORE_AUTHORIZATION"

private const val DISH_ADDITIONAL_OPTIONS_BEFORE_AUTHORIZATION =
    "DISH_ADDITIONAL_OPTIONS_BEFORE_AUTHORIZATION"

private const val CART_TYPE_FOR_DISH_BEFORE_AUTHORIZATION =
    "CART_TYPE_FOR_DISH_BEFORE_AUTHORIZATION"

private const val ID_EVENT_FOR_DISH_BEFORE_AUTHORIZATION =
    "ID_EVENT_FOR_DISH_BEFORE_AUTHORIZATION"

class StorageBeforeAuthorization @Inject constructor(
    context: Context,
    private val gson: Gson
) {

    /**
     * A private file of its own, so clear() affects only the keys declared here.
     */
    private val sharedPreferences = context.getSharedPreferences(
        sharedPreferencesFile,
        Context.MODE_PRIVATE
    )

    fun getDishBeforeAuthorization(): Dish? {
        // A missing key yields null, and Gson returns null for null input. Storing null writes the
        // JSON text null, which also reads back as null.
        val dishString = sharedPreferences.getString(DISH_BEFORE_AUTHORIZATION, null)
        return gson.fromJson(dishString, Dish::class.java)
    }

    fun setDishBeforeAuthorization(value: Dish?) {
        sharedPreferences.edit().putString(DISH_BEFORE_AUTHORIZATION, gson.toJson(value))
            .apply()
    }

    /**
     * Unlike the object getters, a missing note yields the non-null default passed here instead of
     * null.
     */
    fun getDishNoteBeforeAuthorization(): String? {
        return sharedPreferences.getString(DISH_NOTE_BEFORE_AUTHORIZATION, "")
    }

    fun setDishNoteBeforeAuthorization(value: String?) {
        sharedPreferences.edit().putString(DISH_NOTE_BEFORE_AUTHORIZATION, value).apply()
    }

    fun getDishSwitchingOptionBeforeAuthorization(): AdditionalOptions? {
        val additionalOptionsString =
            sharedPreferences.getString(DISH_SWITCHING_OPTIONS_BEFORE_AUTHORIZATION, null)
        return gson.fromJson(
            additionalOptionsString,
            AdditionalOptions::class.java
        )
    }

    fun setDishSwitchingOptionBeforeAuthorization(value: AdditionalOptions?) {
        sharedPreferences.edit()
            .putString(DISH_SWITCHING_OPTIONS_BEFORE_AUTHORIZATION, gson.toJson(value)).apply()
    }

    fun getDishAdditionalOptionBeforeAuthorization(): Set<AdditionalOptions> {
        return getAdditionalOption()
    }

    fun setDishAdditionalOptionBeforeAuthorization(value: Set<AdditionalOptions>) {
        sharedPreferences.edit()
            .putString(DISH_ADDITIONAL_OPTIONS_BEFORE_AUTHORIZATION, gson.toJson(value)).apply()
    }

    private fun getAdditionalOption(): Set<AdditionalOptions> {
        // The parameterized type makes Gson build AdditionalOptions elements rather than generic
        // maps.
        val type = TypeToken.getParameterized(Set::class.java, AdditionalOptions::class.java)
        val additionalOptionsString =
            sharedPreferences.getString(DISH_ADDITIONAL_OPTIONS_BEFORE_AUTHORIZATION, null)
        val result: Set<AdditionalOptions>? =
            if (additionalOptionsString != null) gson.fromJson(
                additionalOptionsString,
                type.getType()
            ) else null

        // An absent key and a stored JSON null both end as an empty set, so callers never get
        // null. Malformed JSON would throw from Gson instead.
        return result ?: emptySet()
    }

    fun getCartTypeForDishBeforeAuthorization(): CartType? {
        val cartTypeString =
            sharedPreferences.getString(CART_TYPE_FOR_DISH_BEFORE_AUTHORIZATION, null)
        return gson.fromJson(cartTypeString, CartType::class.java)
    }

    fun setCartTypeForDishBeforeAuthorization(value: CartType) {
        sharedPreferences.edit()
            .putString(CART_TYPE_FOR_DISH_BEFORE_AUTHORIZATION, gson.toJson(value)).apply()
    }

    fun getIdEventSpecialCart(): Int? {
        return getIdEvent()
    }

    fun setIdEventSpecialCart(value: Int?) {
        // -1 marks "no event", so null is written as -1. A real id of -1 therefore reads back as
        // null.
        sharedPreferences.edit().putInt(ID_EVENT_FOR_DISH_BEFORE_AUTHORIZATION, value ?: -1)
            .apply()
    }

    private fun getIdEvent(): Int? {
        val result = sharedPreferences.getInt(ID_EVENT_FOR_DISH_BEFORE_AUTHORIZATION, -1)
        return if (result != -1) result else null
    }

    /**
     * Removes every key in this file, including those written by all the setters above. apply
     * writes to disk asynchronously, but reads in the same process see the change at once.
     */
    fun clear() {
        sharedPreferences.edit().clear().apply()
    }


}
