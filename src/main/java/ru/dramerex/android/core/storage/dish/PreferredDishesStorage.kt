/*
 * Reads and writes the preferred dish list through SharedPreferencesWrapper; the wrapper supplies
 * the key, and this class adds no key or default.
 */
package ru.dramerex.android.core.storage.dish

import javax.inject.Inject
import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper
import ru.dramerex.android.service.dto.Dish

class PreferredDishesStorage @Inject constructor(private val sharedPreferencesWrapper: SharedPreferencesWrapper) {

    fun getPreferredDishes(): List<Dish> {
        return sharedPreferencesWrapper.getPreferredDishes()
    }

    fun setPreferredDishes(value: List<Dish>) {
        sharedPreferencesWrapper.setPreferredDishes(value)
    }

}
