/*
 * Draws a round capture button that tells a tap from a long press by counting recompositions while
 * it is held. The inner Button's own onClick is empty and the outer OutlinedButton is disabled.
 * The shared interaction source's pressed state is the only input: it widens the ring padding and
 * drives the counter. When the press ends, the disposable effect decides which callback fires and
 * resets the counter.
 */
package ru.dramerex.android.v2.core.ui.camera

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * Counted in recompositions while pressed, not in milliseconds.
 */
private const val LONG_PRESS_TIME_FRAME = 35

@Composable
fun CapturePictureButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    onLongPress: () -> Unit = {},
    onLongPressFinish: () -> Unit = {},
) {
    val context = LocalContext.current
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed: Boolean by interactionSource.collectIsPressedAsState()
    val primary = AppTheme.colors.primary
    val pressedPaddings = 8.dp
    val defPaddings = 6.dp
    // Padding goes from 6dp to 8dp while pressed, so the inner circle visibly shrinks inside the
    // ring.
    val buttonPaddings = PaddingValues(if (isPressed) pressedPaddings else defPaddings)

    // Counts recompositions while pressed; reaching the threshold is treated as a long press
    var currentCount by remember { mutableStateOf(0) }
    if (isPressed) {
        // The counter is written during the same composition that reads it, which schedules
        // another recomposition, so the count keeps advancing while the press lasts.
        currentCount++
        if (currentCount == LONG_PRESS_TIME_FRAME) {
            onLongPress()
        }
        // The Unit key keeps one effect alive for the whole press. It is disposed only when
        // isPressed turns false and this branch leaves composition. For example, a release at
        // count 10 calls onClick, while a release at count 40 calls onLongPressFinish, after
        // onLongPress already fired at 35.
        DisposableEffect(Unit) {
            onDispose {
                if (currentCount < LONG_PRESS_TIME_FRAME) onClick()
                if (currentCount >= LONG_PRESS_TIME_FRAME) onLongPressFinish()
                // Resetting here ensures the next press starts counting from zero.
                currentCount = 0
            }
        }
    }

    // Being disabled, the outer button serves only as a ring around the inner one, which receives
    // the touches.
    OutlinedButton(
        onClick = { },
        modifier = modifier,
        enabled = false,
        shape = CircleShape,
        contentPadding = buttonPaddings,
    ) {
        Button(
            onClick = {},
            modifier = Modifier.fillMaxSize(),
            interactionSource = interactionSource,
            elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = primary
            ),
            content = {}
        )
    }
}
