/*
 * Shows a looping Lottie loading animation from a raw resource, sized as a square box. Remembered
 * play and speed states drive the animation, and its progress value is passed to the animation on
 * each frame.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import ru.dramerex.android.R

@Composable
fun MenuLoadingAnimationItem(
    modifier: Modifier = Modifier,
) {
    // Both states survive recomposition through remember and feed the animation state below, so
    // changing either pauses, resumes or rescales playback.
    var isPlaying by remember { mutableStateOf(true) }
    var speed by remember { mutableFloatStateOf(1f) }

    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.menu_lottie_animation)
    )

    // restartOnPlay false keeps the current progress when play resumes instead of jumping back to
    // the start, and IterateForever loops with no end.
    val lottieAnimationState = animateLottieCompositionAsState(
        composition = composition,
        isPlaying = isPlaying,
        restartOnPlay = false,
        speed = speed,
        iterations = LottieConstants.IterateForever
    )

    // aspectRatio(1f) makes the box as tall as it is wide, and BottomCenter puts the animation
    // against the bottom edge if it is shorter than the box.
    Box(
        modifier = modifier.aspectRatio(1f),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The composition loads asynchronously, so this draws nothing until
        // rememberLottieComposition returns a result.
        LottieAnimation(
            composition = composition,
            progress = lottieAnimationState.value,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
