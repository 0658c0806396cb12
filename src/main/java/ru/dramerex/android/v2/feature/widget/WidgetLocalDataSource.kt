/*
 * Reads the app's private SharedPreferences file directly, so the widget can get the auth token,
 * the preferred restaurant and a wrapper over the same file without the app's usual setup. Each
 * call reopens the file by name from the given Context.
 */
package ru.dramerex.android.v2.feature.widget

import android.content.Context

import com.google.gson.Gson

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper

internal object WidgetLocalDataSource {

    private val sharedPreferencesName: String
        get() = "sharedPreferencesDramerex-v2:prodStore"

    fun getToken(context: Context): String? {
        val preferences = context.getSharedPreferences(this.sharedPreferencesName, Context.MODE_PRIVATE)
        return preferences?.getString("TOKEN_KEY", null)
    }

    fun getRestaurantId(context: Context): Int? {
        val preferences = context.getSharedPreferences(this.sharedPreferencesName, Context.MODE_PRIVATE)
        // A stored -1 and a missing key both come back as null, so callers never see the sentinel.
        return preferences?.getInt("PREFERRED_RESTAURANT_ID", -1)?.let {
            if (it == -1) {
                null
            } else {
                it
            }
        }
    }

    fun getSharedPrefsWrapper(context: Context): SharedPreferencesWrapper {
        val originalPrefs =
            context.getSharedPreferences(this.sharedPreferencesName, Context.MODE_PRIVATE)
        return SharedPreferencesWrapper(originalPrefs!!, Gson())
    }
}
