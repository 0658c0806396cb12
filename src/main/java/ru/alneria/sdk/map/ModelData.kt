/*
 * Holds a native model-data handle; the public constructor passes the context and the
 * ModelDataLoader to native code, which returns the handle.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Context
import ru.alneria.sdk.NativeObject

public class ModelData internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    public constructor(context: Context, loader: ModelDataLoader) : this(_constructor(context, loader))

    private companion object {
        @JvmStatic
        private external fun _constructor(context: Context, loader: ModelDataLoader): Long
    }
}
