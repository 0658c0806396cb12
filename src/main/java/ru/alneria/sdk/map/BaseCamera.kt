/*
 * Exposes a natively backed camera. Every property reads or writes through a private external
 * getter/setter pair, so values are fetched fresh on each access rather than cached in Kotlin.
 * Observers learn about changes through the changed channel, whose CameraChange lists the reasons.
 * Size and the device ppi/density can be set only from inside the module. startTransaction returns
 * a guard that callers such as CameraChangeStatefulChannel hold while subscribing.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Channel
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.ScreenSize
import ru.alneria.sdk.coordinates.GeoRect
import ru.alneria.sdk.geometry.Geometry

/**
 * Basic camera implementation.
 */
public open class BaseCamera internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
  /**
   * Projection of [BaseCamera].
   */
  public val projection: Projection
    get() = _projection()

  /**
   * Camera position with coordinate and zoom.
   */
  public var position: CameraPosition
    get() = _position()

    set(value) {
      value.let(::_setPosition)
    }

  /**
   * Zoom restrictions.
   */
  public var zoomRestrictions: CameraZoomRestrictions
    get() = _zoomRestrictions()

    set(value) {
      value.let(::_setZoomRestrictions)
    }

  /**
   * Pixels per inch of the device screen.
   */
  internal val devicePpi: DevicePpi
    get() = _devicePpi()

  /**
   * Device density.
   */
  public val deviceDensity: DeviceDensity
    get() = _deviceDensity()

  /**
   * Size of map view in screen coordinates.
   */
  public var size: ScreenSize
    get() = _size()

    /**
     * Outside the module, size can be read but not assigned.
     */
    internal set(v) {
      v.let(::_setSize)
    }

  /**
   * Map viewport padding.
   */
  public var padding: Padding
    get() = _padding()

    set(value) {
      value.let(::_setPadding)
    }

  /**
   * Map projection position relative screen.
   */
  public var positionPoint: CameraPositionPoint
    get() = _positionPoint()

    set(value) {
      value.let(::_setPositionPoint)
    }

  /**
   * Map viewpoint position.
   */
  public var viewPoint: CameraViewPoint?
    get() = _viewPoint()

    set(value) {
      // A null viewPoint is forwarded unchanged to the native setter.
      value.let(::_setViewPoint)
    }

  /**
   * Visible area of the map.
   */
  public val visibleArea: Geometry
    get() = _visibleArea()

  /**
   * The smallest bounding rectangle that includes the visible area.
   */
  public val visibleRect: GeoRect
    get() = _visibleRect()

  /**
   * Gets or sets restriction of slope angle on its zoom.
   */
  public var maxTiltRestriction: StyleZoomToTiltRelation?
    get() = _maxTiltRestriction()

    set(value) {
      // A null restriction is forwarded unchanged to the native setter.
      value.let(::_setMaxTiltRestriction)
    }

  /**
   * Restriction of the map viewport area.
   */
  public var viewportRestriction: GeoRect?
    get() = _viewportRestriction()

    set(value) {
      // A null rectangle is forwarded unchanged to the native setter.
      value.let(::_setViewportRestriction)
    }

  /**
   * Camera change notifications.
   */
  public val changed: Channel<CameraChange>
    get() = _changed()

  /**
   * Creates a copy of this [BaseCamera] instance.
   */
  public external fun clone_2(): BaseCamera

  /**
   * Set a [CameraPositionChange].
   */
  public external fun changePosition(positionChange: CameraPositionChange)

  /**
   * The changed property calls this on every read and does not keep the returned channel.
   */
  private external fun _changed(): Channel<CameraChange>

  private external fun _deviceDensity(): DeviceDensity

  private external fun _devicePpi(): DevicePpi

  private external fun _maxTiltRestriction(): StyleZoomToTiltRelation

  private external fun _padding(): Padding

  private external fun _position(): CameraPosition

  private external fun _positionPoint(): CameraPositionPoint

  private external fun _projection(): Projection

  private external fun _setMaxTiltRestriction(maxTiltRestriction: StyleZoomToTiltRelation?)

  private external fun _setPadding(padding: Padding)

  private external fun _setPosition(position: CameraPosition)

  private external fun _setPositionPoint(positionPoint: CameraPositionPoint)

  private external fun _setSize(size: ScreenSize)

  private external fun _setViewPoint(viewPoint: CameraViewPoint?)

  private external fun _setViewportRestriction(viewportRestriction: GeoRect?)

  private external fun _setZoomRestrictions(zoomRestrictions: CameraZoomRestrictions)

  private external fun _size(): ScreenSize

  private external fun _viewPoint(): CameraViewPoint

  private external fun _viewportRestriction(): GeoRect?

  private external fun _visibleArea(): Geometry

  private external fun _visibleRect(): GeoRect

  private external fun _zoomRestrictions(): CameraZoomRestrictions

  /**
   * JvmName fixes the JVM method name, which also determines the JNI symbol. Without it, the
   * compiler would mangle the name of this internal function with a module suffix.
   */
  @JvmName("\$setDevicePpi")
  internal external fun setDevicePpi(devicePpi: DevicePpi, deviceDensity: DeviceDensity)

  /**
   * Gets a fixed JVM name for the same reason as setDevicePpi.
   */
  @JvmName("\$startTransaction")
  internal external fun startTransaction(): CameraTransactionGuard

  internal companion object {}
}
