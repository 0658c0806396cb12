/*
 * Exposes the saved filter list as a property whose getter and setter pass straight through to
 * SharedPreferencesWrapper on every access.
 */
package ru.dramerex.android.core.storage.filters

import javax.inject.Inject

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper

class FiltersStorage @Inject constructor(
    private val sharedPreferencesWrapper: SharedPreferencesWrapper
) {

    var filterList: List<String>
        get() = sharedPreferencesWrapper.getFilters()
        set(value) {
            sharedPreferencesWrapper.setFilters(value)
        }
}
