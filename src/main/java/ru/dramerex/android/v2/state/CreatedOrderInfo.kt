/*
 * Holds a created order's comment, which defaults to an empty string.
 */
package ru.dramerex.android.v2.state

data class CreatedOrderInfo(
    val comment: String = "",
)
