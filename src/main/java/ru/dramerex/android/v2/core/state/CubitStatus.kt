/*
 * Two-value status flag whose only values are Started and Idle.
 */
package ru.dramerex.android.v2.core.state

enum class CubitStatus {
    Started, Idle
}
