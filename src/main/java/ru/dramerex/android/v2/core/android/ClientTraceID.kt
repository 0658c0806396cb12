/*
 * Supplies a persistent client trace id. A six-character random code is generated once and saved
 * in private shared preferences, and later calls return the stored value.
 */
package ru.dramerex.android.v2.core.android

import android.content.Context

import java.util.Random

import ru.dramerex.android.core.android.application.DramerexApplication

object ClientTraceID {

    private val RANDOM = Random()
    private const val ALLOWED_RANDOW = "ABCDEFGHJKLMNPQRSTUVXYZ23456789"
    private const val PREFS_KEY = "ctid"

    fun current(): String {
        val prefs = DramerexApplication.self.getSharedPreferences("ctid", Context.MODE_PRIVATE)
        var ctid = prefs.getString(PREFS_KEY, "")
        // A missing or blank stored value triggers generation and a save with apply(), which
        // writes in the background, so the new id is returned at once.
        if (ctid.isNullOrBlank()) {
            ctid = generateTraceId()
            prefs.edit().putString(PREFS_KEY, ctid).apply()
        }
        return ctid
    }

    private fun generateTraceId(count: Int = 6): String {
        val builder = StringBuilder(count)
        val allowSize = ALLOWED_RANDOW.length
        repeat(count) {
            // Each character is drawn uniformly from the allowed alphabet.
            builder.appendCodePoint(ALLOWED_RANDOW[RANDOM.nextInt(allowSize)].code)
        }
        return builder.toString()
    }
}
