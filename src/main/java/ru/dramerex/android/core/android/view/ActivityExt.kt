/*
 * Activity helpers that read typed extras from the launching intent, tell whether the activity is
 * going away, and hide the soft keyboard from whichever view holds focus.
 */
package ru.dramerex.android.core.android.view

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.io.Serializable

/**
 * Null when the key is absent; a stored value of another type makes the cast throw.
 */
inline fun <reified T : Serializable> Activity.getSerializable(key: String): T? {
    return intent.getSerializableExtra(key) as T?
}

/**
 * Same contract as getSerializable: null when absent, a throwing cast on a type mismatch.
 */
inline fun <reified T : Parcelable> Activity.getParcelable(key: String): T? {
    return intent.getParcelableExtra<T>(key) as T?
}

fun Activity.isTerminating(): Boolean = isFinishing || isDestroyed

fun Activity.hideKeyboard() {
    val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    //Find the currently focused view
    var view = currentFocus
    //If no view currently has focus, create a new one, just so we can grab a window token from it
    if (view == null) {
        view = View(this)
    }
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}
