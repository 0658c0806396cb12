/*
 * Base type for typed errors; Outcome.Error accepts only its subclasses.
 */
package ru.dramerex.android.v2.core.state

abstract class DramerexError : Throwable()
