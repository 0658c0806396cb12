// Stand-in for the map SDK's context (not served): what DGis.initialize makes once per process; it
// keeps the platform location source the app registers.
package ru.alneria.sdk

import ru.alneria.sdk.positioning.LocationSource

class Context internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    internal var platformLocationSource: LocationSource? = null
}
