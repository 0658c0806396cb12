/*
 * Persists the menu category list and a pending category id to scroll to, passing every read and
 * write to the injected SharedPreferencesWrapper.
 */
package ru.dramerex.android.core.storage.category

import javax.inject.Inject
import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper
import ru.dramerex.android.service.dto.CategoryResponse

private const val SETTINGS_CATEGORY_ID_TO_SCROLL = "SETTINGS_CATEGORY_ID_TO_SCROLL"

class CategoryStorage @Inject constructor(private val sharedPreferencesWrapper: SharedPreferencesWrapper) {

    val categories: List<CategoryResponse>
        get() = sharedPreferencesWrapper.getCategories()

    fun setCategories(categories: List<CategoryResponse>) {
        sharedPreferencesWrapper.setCategories(categories)
    }

    /**
     * The getter asks the wrapper on every access rather than caching, and the setter forwards
     * null unchanged.
     */
    val deeplinkCategoryToScroll: String?
        get() = sharedPreferencesWrapper.getStringValue(SETTINGS_CATEGORY_ID_TO_SCROLL)

    fun setDeeplinkCategoryToScroll(value: String?) {
        sharedPreferencesWrapper.setStringValue(SETTINGS_CATEGORY_ID_TO_SCROLL, value)
    }

}
