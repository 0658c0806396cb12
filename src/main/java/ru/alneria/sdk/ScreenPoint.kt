/*
 * Wraps a Float x and y for a screen point, both defaulting to zero.
 */
package ru.alneria.sdk

/**
 * Удобная структура для задания точек на карте. Измеряется в физических пикселях.
 */
data class ScreenPoint(val x: Float = 0.0f, val y: Float = 0.0f) {
    companion object
}
