/*
 * Holds a color as one packed ARGB Int, which defaults to opaque black.
 */
package ru.alneria.sdk

/**
 * toInt() is needed because 0xFF000000 is larger than Int.MAX_VALUE, so the literal is a Long; it
 * becomes a negative Int with the same bits.
 */
data class Color(val argb: Int = 0xFF000000.toInt()) {
    companion object
}
