/*
 * Frames of the logo blink loop, in play order. Each frame holds its image for timeInMillis: IDLE
 * for 5000 ms, then three 200 ms frames that alternate between the blink image and the normal one.
 */
package ru.dramerex.android.feature.about.view

import androidx.annotation.DrawableRes
import ru.dramerex.android.R

enum class UMojoBlinkStates(
    val timeInMillis: Long,
    @param:DrawableRes @field:DrawableRes
    val image: Int
) {
    IDLE(
        5000,
        R.drawable.img_umojo_logo
    ),
    DISABLE_1(200, R.drawable.img_umojo_logo_blink),
    ENABLE_1(200, R.drawable.img_umojo_logo),
    DISABLE_2(
        200,
        R.drawable.img_umojo_logo_blink
    );
}
