/*
 * Supplies one SharedPreferences per component, opened in private mode under a file name that
 * SharedPreferencesNameProvider derives from the build flavor.
 */
package ru.dramerex.android.core.di.sharedprefs

import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class SharedPreferencesModule {
    @Provides
    @Singleton
    fun provideSharedPreferences(
        context: Context,
        nameProvider: SharedPreferencesNameProvider
    ): SharedPreferences = context.getSharedPreferences(
        nameProvider.provideSharedPreferencesName(), Context.MODE_PRIVATE
    )
}
