/*
 * Wraps a Float dx and dy for a screen offset, both defaulting to zero.
 */
package ru.alneria.sdk

/**
 * Удобная структура для задания сдвигов на экране. Измеряется в физических пикселях.
 */
data class ScreenShift(val dx: Float = 0.0f, val dy: Float = 0.0f) {
    companion object
}
