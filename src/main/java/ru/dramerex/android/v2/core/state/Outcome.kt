/*
 * Typed success-or-error result whose onSuccess and onError run a block only for the matching
 * case.
 */
package ru.dramerex.android.v2.core.state

/**
 * Outcome это результат операции: либо значение, либо типизированная ошибка.
 */
sealed class Outcome<out R, out P : DramerexError> {
    class Ok<out R>(val value: R) : Outcome<R, Nothing>()

    class Error<out P : DramerexError>(val error: P) : Outcome<Nothing, P>()

    fun onSuccess(block: (R) -> Unit): Outcome<R, P> {
        if (this is Ok) block(value)
        /**
         * Returns this unchanged so onSuccess and onError can be chained.
         */
        return this
    }

    fun onError(block: (P) -> Unit): Outcome<R, P> {
        if (this is Error) block(error)
        return this
    }
}
