package ru.dramerex.android.v2.core.state

/**
 * Предполагаем, что в коде есть exceptions, которые мы не обработали/не предусмотрели.
 */
class DramerexUnknownError : DramerexError()
