/*
 * Lists the closed state and the two fully revealed end states.
 */
package ru.dramerex.android.v2.core.ui.widgets

enum class RevealValue {
    Default,
    FullyRevealedEnd,
    FullyRevealedStart
}
