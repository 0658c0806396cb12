package ru.dramerex.android.v2.core.state

/**
 * Ожидаемая ошибка, оборачивающая исходное исключение.
 */
class DramerexExpectedError(val exception: Throwable) : DramerexError()
