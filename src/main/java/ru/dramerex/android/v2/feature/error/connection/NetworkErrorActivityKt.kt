/*
 * Flattens a throwable into a Bundle under the keys NetworkErrorActivity reads back; the timestamp
 * records when the bundle was built, not when thrown.
 */
@file:JvmName("NetworkErrorActivityKt")

package ru.dramerex.android.v2.feature.error.connection

import android.os.Bundle
import android.util.Log

fun Throwable.toErrorBundle(): Bundle {
    val bundle = Bundle()
    bundle.putString("type", this::class.java.name)
    bundle.putString("message", message)
    bundle.putString("stacktrace", Log.getStackTraceString(this))
    bundle.putLong("timestamp", System.currentTimeMillis())
    return bundle
}
