/*
 * Pairs a scroll offset with an item index as one animation value.
 */
package ru.dramerex.android.v2.core.ui.widgets

data class ScrollEffectAnimationData(
    val offset: Int,
    val index: Int
)
