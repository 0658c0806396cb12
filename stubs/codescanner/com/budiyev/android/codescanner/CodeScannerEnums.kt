// Stand-in for the budiyev code scanner's settings types (not served): the modes and callbacks the app sets.
package com.budiyev.android.codescanner

import com.google.zxing.Result

enum class AutoFocusMode { SAFE, CONTINUOUS }

enum class ScanMode { CONTINUOUS }

fun interface DecodeCallback {
    fun onDecoded(result: Result)
}

fun interface ErrorCallback {
    fun onError(error: Throwable)

    companion object {
        /** Drops every error. */
        @JvmField
        val SUPPRESS = ErrorCallback { }
    }
}
