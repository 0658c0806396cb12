/*
 * Gives a short haptic tick, for example when a dish is added to or removed from favourites.
 */
package ru.dramerex.android.core.android.vibration

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import javax.inject.Inject

private const val VIBRATION_DURATION_MS = 50L

class VibrationWrapper @Inject constructor(private val context: Context) {

    /**
     * Does nothing on a device without a vibrator.
     */
    fun vibratePhone() {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (!vibrator.hasVibrator()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(VIBRATION_DURATION_MS, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(VIBRATION_DURATION_MS)
        }
    }
}
