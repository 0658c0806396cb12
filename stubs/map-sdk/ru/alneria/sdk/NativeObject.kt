// Stand-in for the map SDK's base of its natively backed objects (not served): it keeps the handle
// it is built with; the stand-in holds no native memory, so closing releases nothing.
package ru.alneria.sdk

open class NativeObject(internal val nativePtr: Long) : AutoCloseable {
    override fun close() {}
}
