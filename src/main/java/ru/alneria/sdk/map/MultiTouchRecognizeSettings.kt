/*
 * Holds the multi-touch shift threshold in millimetres, with a default of 7.
 */
package ru.alneria.sdk.map

public data class MultiTouchRecognizeSettings(
    public val multitouchShiftThresholdMm: Float = 7f
) {
    public companion object {}
}
