/*
 * The sheet itself: full width up to the style's maxWidth, moved down by the drag offset while a
 * finger drags it and by the animated offset otherwise, with the style's shadow, background and
 * padding. Its measured size goes to the swipe data, which the show, hide and swipe animations
 * read. Taps on it don't reach the scrim behind.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

@Composable
internal fun BottomSheetBody(
    swipeData: BottomSheetSwipeData,
    dismissOnSwipe: Boolean,
    density: Density,
    styles: BottomSheetStyles,
    modifier: Modifier,
    offsetAnim: Animatable<Float, AnimationVector1D>,
    isDragging: MutableState<Boolean>,
    offset: MutableState<Float>,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(
        modifier = Modifier
            .widthIn(max = styles.maxWidth)
            .fillMaxWidth()
            .onSizeChanged { swipeData.size.value = it }
            .offset {
                val y = if (isDragging.value) offset.value else offsetAnim.value
                // Until the first show animation starts the offset is Float.MAX_VALUE: off screen.
                IntOffset(0, y.roundToInt())
            }
            .outerShadow(
                spread = styles.shadow.spread,
                color = styles.shadow.color,
                shape = styles.shadow.shape,
                offset = styles.shadow.offset,
            )
            .background(styles.backgroundColor, styles.backgroundShape)
            .preventClickPropagationToParent()
            .then(if (dismissOnSwipe) Modifier.bottomSheetSwipeToDismiss() else Modifier)
            .padding(styles.contentPadding)
            .then(modifier),
        content = content,
    )
}
