/*
 * Declares the app's general exception with an optional message.
 */
package ru.dramerex.android.core.throwable

class DramerexException(message: String = "") : Exception(message)
