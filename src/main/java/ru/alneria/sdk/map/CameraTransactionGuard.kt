/*
 * Native handle returned by BaseCamera.startTransaction, which CameraChangeStatefulChannel closes
 * with use.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject

/**
 * Guard for the camera transaction.
 */
public class CameraTransactionGuard internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
  public companion object {}
}
