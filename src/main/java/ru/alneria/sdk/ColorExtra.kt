/*
 * Builds a Color from separate channels and reads single channels back, using Android's packed
 * ARGB helpers for both directions.
 */
package ru.alneria.sdk

/**
 * Each channel is expected in 0–255, and the default alpha of 0xFF is fully opaque.
 */
fun Color(red: Int, green: Int, blue: Int, alpha: Int = 0xFF): Color {
    return Color(android.graphics.Color.argb(alpha, red, green, blue))
}

val Color.red: Int
    get() = android.graphics.Color.red(argb)

val Color.green: Int
    get() = android.graphics.Color.green(argb)

val Color.blue: Int
    get() = android.graphics.Color.blue(argb)

val Color.alpha: Int
    get() = android.graphics.Color.alpha(argb)
