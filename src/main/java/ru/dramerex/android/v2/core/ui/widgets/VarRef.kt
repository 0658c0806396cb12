/*
 * Mutable single-value holder; Compose does not observe writes to value.
 */
package ru.dramerex.android.v2.core.ui.widgets

data class VarRef<T>(
     var value: T
)
