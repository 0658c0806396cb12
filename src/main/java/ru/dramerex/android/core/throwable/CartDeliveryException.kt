/*
 * Declares a distinct exception with no message, caught by type.
 */
package ru.dramerex.android.core.throwable

class CartDeliveryException : Exception()
