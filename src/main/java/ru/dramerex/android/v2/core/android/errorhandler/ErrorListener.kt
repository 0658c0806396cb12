/*
 * Receives the user-facing error text that ComposeErrorHandler builds.
 */
package ru.dramerex.android.v2.core.android.errorhandler

interface ErrorListener {
    fun onError(message: String)
}
