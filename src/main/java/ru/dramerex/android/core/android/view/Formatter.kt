package ru.dramerex.android.core.android.view

/**
 * Защита от ввода неподходящих символов и некоректная вставка.
 * Нормализует строки.
 */
interface Formatter {

    /**
     * Является ли встевить строка - подходящей
     *
     * Если да, то вставленная строка может быть нормализована с помощью [normalize]
     * и вставлена во [MaskWatcher]
     */
    fun isSuitable(string: String): Boolean

    /**
     * Является ли символ - подходящей
     */
    fun isSuitable(character: Char): Boolean

    /**
     * Нормализовывает строку
     */
    fun normalize(string: String): String
}
