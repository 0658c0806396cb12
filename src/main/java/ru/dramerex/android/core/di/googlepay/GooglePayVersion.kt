/*
 * Holds the major and minor Google Pay API numbers, for example 2 and 0.
 */
package ru.dramerex.android.core.di.googlepay

data class GooglePayVersion(
    val version: Int,
    val minorVersion: Int
)
