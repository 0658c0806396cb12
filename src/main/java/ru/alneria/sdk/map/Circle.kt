/*
 * Draws a circle map object whose visual properties all live on the native side. Each property
 * getter and setter forwards to a private external function, so nothing is cached in Kotlin. A
 * circle is built from CircleOptions by the static native _constructor. That call returns the
 * pointer handed to the internal constructor and on to SimpleMapObject. The radius is in meters,
 * while the stroke width is in logical pixels.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Color
import ru.alneria.sdk.Meter
import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Map object showing a circle.
 */
public class Circle internal constructor(nativePtr: Long) : SimpleMapObject(nativePtr) {
  /**
   * Circle position on the map.
   */
  public var position: GeoPoint
    get() = _position()

    set(value) {
      value.let(::_setPosition)
    }

  /**
   * Circle radius.
   */
  public var radius: Meter
    get() = _radius()

    set(value) {
      value.let(::_setRadius)
    }

  /**
   * Circle color.
   */
  public var color: Color
    get() = _color()
    set(value) {
      value.let(::_setColor)
    }

  /**
   * Circle stroke width.
   */
  public var strokeWidth: LogicalPixel
    get() = _strokeWidth()
    set(logicalPixel) {
      logicalPixel.let(::_setStrokeWidth)
    }

  /**
   * Circle stroke color.
   */
  public var strokeColor: Color
    get() = _strokeColor()
    set(value) {
      value.let(::_setStrokeColor)
    }

  /**
   * Circle border rendering params.
   */
  public var dashedStrokeOptions: DashedStrokeCircleOptions?
    get() = _dashedStrokeOptions()
    set(value) {
      // A null value is forwarded unchanged to the native setter.
      value.let(::_setDashedStrokeOptions)
    }

  /**
   * The native object is built inside the delegation call, because a secondary constructor must
   * delegate before running any code.
   */
  public constructor(
      options: CircleOptions
  ) : this(_constructor(options))

  private external fun _color(): Color

  private external fun _dashedStrokeOptions(): DashedStrokeCircleOptions

  private external fun _position(): GeoPoint

  private external fun _radius(): Meter

  private external fun _setColor(color: Color)

  private external fun _setDashedStrokeOptions(options: DashedStrokeCircleOptions?)

  private external fun _setPosition(position: GeoPoint)

  private external fun _setRadius(radius: Meter)

  private external fun _setStrokeColor(color: Color)

  private external fun _setStrokeWidth(width: LogicalPixel)

  private external fun _strokeColor(): Color

  private external fun _strokeWidth(): LogicalPixel

  internal companion object {
    @JvmStatic private external fun _constructor(options: CircleOptions): Long
  }
}
