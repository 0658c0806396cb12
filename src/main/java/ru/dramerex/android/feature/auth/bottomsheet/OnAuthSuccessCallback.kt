/*
 * Single-method contract for reacting to a successful authentication.
 */
package ru.dramerex.android.feature.auth.bottomsheet

interface OnAuthSuccessCallback {
    fun onAuthSuccess()
}
