/*
 * Walks a chain of wrapped contexts to find the FragmentActivity that encloses a context, or
 * returns null.
 */
package ru.dramerex.android.v2.core.ext

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity

/**
 * Find Activity context from [Context]
 */
fun Context.findActivity(): FragmentActivity? {
    var currentContext = this
    // The walk ends at the first context that is not a ContextWrapper, and then null is returned.
    while (currentContext is ContextWrapper) {
        if (currentContext is FragmentActivity) {
            return currentContext
        }
        currentContext = currentContext.baseContext
    }
    return null
}
