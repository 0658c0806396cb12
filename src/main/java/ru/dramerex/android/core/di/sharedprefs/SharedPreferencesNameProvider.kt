/*
 * Builds the preferences file name by inserting the build flavor into a versioned format string.
 */
package ru.dramerex.android.core.di.sharedprefs

import javax.inject.Inject
import ru.dramerex.android.core.android.build.BuildWrapper

class SharedPreferencesNameProvider @Inject constructor(
    private val buildWrapper: BuildWrapper
) {
    fun provideSharedPreferencesName(): String {
        return String.format(sharedPreferencesNameFormat, buildWrapper.flavor)
    }
}

/**
 * With flavor "dev" this yields "sharedPreferencesDramerex-v2:dev". Changing the version or the
 * flavor opens a different file, and values stored in the old one are not read.
 */
private const val sharedPreferencesVersion = "v2"
private const val sharedPreferencesNameFormat = "sharedPreferencesDramerex-$sharedPreferencesVersion:%s"
