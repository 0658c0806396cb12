/*
 * Wraps a native image usable as a marker icon, built from an existing pointer or from a context
 * and loader.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Context
import ru.alneria.sdk.NativeObject

/**
 * Изображение, которое можно установить в качестве иконки маркера.
 */
@JniGen
class Image(nativePtr: Long): NativeObject(nativePtr) {
    /**
     * Получение изображения.
     *
     * @param context Контекст SDK.
     * @param loader Загрузчик изображения.
     */
    constructor(context: Context, loader: ImageLoader) : this(_constructor(context, loader))

    companion object {
        // Runs before any Image exists, so it is static; its returned pointer goes to the primary
        // constructor.
        @JvmStatic
        private external fun _constructor(context: Context, loader: ImageLoader): Long
    }
}
