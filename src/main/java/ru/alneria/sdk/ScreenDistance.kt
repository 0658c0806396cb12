/*
 * Wraps one Float for a screen distance, which defaults to zero.
 */
package ru.alneria.sdk

/**
 * Расстояние на экране. Измеряется в физических пикселях.
 */
data class ScreenDistance(val value: Float = 0.0f) {
    companion object
}
