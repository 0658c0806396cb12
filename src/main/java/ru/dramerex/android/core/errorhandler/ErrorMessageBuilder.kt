/*
 * Turns a throwable into the text shown to the user.
 */
package ru.dramerex.android.core.errorhandler

interface ErrorMessageBuilder {

    fun buildMessage(throwable: Throwable): String
}
