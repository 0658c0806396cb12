/*
 * Holds one bottom sheet's swipe state. The drag offset and dragging flag are Compose states, an
 * Animatable holds the animated offset, and a VarRef holds the size.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.IntSize

internal data class BottomSheetSwipeData(
  val offset: MutableState<Float> = mutableStateOf(0F),
  val offsetAnim: Animatable<Float, AnimationVector1D> = Animatable(Float.MAX_VALUE),
  val isDragging: MutableState<Boolean> = mutableStateOf(false),
  val size: VarRef<IntSize> = VarRef(IntSize.Zero)
)
