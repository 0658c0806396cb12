/*
 * Holds the default corner radius, in dp, for RoundedFrameLayout.
 */
@file:JvmName("RoundedFrameLayoutKt")

package ru.dramerex.android.core.roundedframelayout

internal const val DEFAULT_CORNER_RADIUS_DP = 8f
