package ru.dramerex.android.v2.feature.loyalty.main

// Throws this throwable as T; the cast is unchecked, so no ClassCastException is raised.
@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private inline fun <T : Throwable> Throwable.rethrow() = throw this as T
