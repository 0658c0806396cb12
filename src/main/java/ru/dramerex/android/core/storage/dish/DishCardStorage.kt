/*
 * Saves and loads the dish allergen list under a single fixed key, passing the list straight to
 * and from SharedPreferencesWrapper without changing it here.
 */
package ru.dramerex.android.core.storage.dish

import javax.inject.Inject
import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper
import ru.dramerex.android.service.dto.Allergen

private const val DISH_ALLERGENS_KEY = "DISH_ALLERGENS_KEY"

class DishCardStorage @Inject constructor(private val sharedPreferencesWrapper: SharedPreferencesWrapper) {

    fun getAllergens(): List<Allergen> {
        return sharedPreferencesWrapper.getAllergens(DISH_ALLERGENS_KEY)
    }

    fun setAllergens(value: List<Allergen>) {
        sharedPreferencesWrapper.setAllergens(DISH_ALLERGENS_KEY, value)
    }

}
