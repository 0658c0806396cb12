/*
 * Reads a Serializable intent extra through the typed API on Android 13 and later, and before that
 * through the older untyped call with an unchecked cast.
 */
package ru.dramerex.android.v2.core.android

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build

import java.io.Serializable

/**
 * Получение сериализованного объекта
 *
 * @param key ключ по которому лежит объект
 * @param m_class класс объекта, полученный
 * через [java.lang.Object.getClass()]
 */
@SuppressLint("UseRequiresApi")
fun <T : Serializable?> Intent.getSerializable(key: String, m_class: Class<T>): T {

    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializableExtra(key, m_class) as T
    } else {
        getSerializableExtra(key) as T
    }
}
