/*
 * Persists search query history as a JSON string in SharedPreferences, using Gson to write it and
 * to read it back as a List<String>.
 */
package ru.dramerex.android.core.storage.search

import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import javax.inject.Inject

private const val QUERY_HISTORY_KEY = "QUERY_HISTORY_KEY"

class SearchStorage @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson
) {

    var queryHistory: List<String>
        get() = loadQueryHistory()
        set(value) {
            saveQueryHistory(value)
        }

    private fun saveQueryHistory(history: List<String>) {
        sharedPreferences.edit().putString(QUERY_HISTORY_KEY, gson.toJson(history)).apply()
    }

    private fun loadQueryHistory(): List<String> {
        // When no string is stored yet, there is no history, so an empty list is returned instead
        // of null.
        val history = sharedPreferences.getString(QUERY_HISTORY_KEY, null) ?: return emptyList()
        val type = TypeToken.getParameterized(List::class.java, String::class.java).type
        return gson.fromJson(history, type)
    }

    fun clearHistory() {
        // Clears by saving an empty JSON array, which leaves the key in place.
        queryHistory = emptyList()
    }
}
