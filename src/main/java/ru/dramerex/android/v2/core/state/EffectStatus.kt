/*
 * Two-value flag telling whether an effect is Idle or currently Running.
 */
package ru.dramerex.android.v2.core.state

enum class EffectStatus {
    Idle, Running
}
