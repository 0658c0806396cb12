/*
 * Wraps a native object, obtained per SDK context through instance, whose only call asks the SDK
 * to free memory.
 */
package ru.alneria.sdk

/**
 * Утилита, позволяющая уменьшить потребление памяти SDK в целом. Работает по типу чистки от "ненужных" данных,
 * которые имеют тенденцию бесконечно скапливаться в памяти без возможности их удаления через какие-нибудь
 * иные, публичные, механизмы.
 */
class SystemMemoryManager internal constructor(ptr: Long) : NativeObject(ptr) {

    external fun reduceMemoryUsage()

    companion object {
        // The constructor is internal, so callers outside the module get a manager here, for
        // example from DGis.context().
        @JvmStatic
        external fun instance(context: Context): SystemMemoryManager
    }
}
