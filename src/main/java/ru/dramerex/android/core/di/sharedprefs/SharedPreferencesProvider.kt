/*
 * Exposes the component's SharedPreferences to components that list this interface as a
 * dependency.
 */
package ru.dramerex.android.core.di.sharedprefs

import android.content.SharedPreferences

interface SharedPreferencesProvider {
    fun provideSharedPreferences(): SharedPreferences
}
