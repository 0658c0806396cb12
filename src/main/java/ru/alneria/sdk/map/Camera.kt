/*
 * Extends BaseCamera with control over motion. The move overloads start an animated flight, 300 ms
 * with DEFAULT animation unless given otherwise. The flight can target a position, an explicit
 * point/zoom/tilt/bearing, or a controller-driven path, and each overload returns a Future with
 * the move's result. Any number of follow controllers can be added or removed, while a single
 * custom one is set or removed separately. processMovementAndStop halts the current motion. state
 * and behaviour are read from the native side on every access.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Duration
import ru.alneria.sdk.Future
import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Map controller through which you can control the map.
 */
public class Camera internal constructor(nativePtr: Long) : BaseCamera(nativePtr) {

  /**
   * Map position to fly to.
   *
   * @param [position] target position of camera.
   * @param [time] flying time to target point.
   * @param [animationType] animation type (DEFAULT by default).
   */
  public external fun move(
      position: CameraPosition,
      time: Duration = Duration.ofMilliseconds(300),
      animationType: CameraAnimationType = CameraAnimationType.DEFAULT,
  ): Future<CameraAnimatedMoveResult>

  /**
   * Map position to fly to.
   *
   * @param [point] target point of camera.
   * @param [zoom] target zoom of camera.
   * @param [tilt] target tilt of camera.
   * @param [bearing] target bearing of camera.
   * @param [time] flying time to target point.
   * @param [animationType] animation type (DEFAULT by default).
   */
  public external fun move(
      point: GeoPoint,
      zoom: Zoom,
      tilt: Tilt,
      bearing: Bearing,
      time: Duration = Duration.ofMilliseconds(300),
      animationType: CameraAnimationType = CameraAnimationType.DEFAULT,
  ): Future<CameraAnimatedMoveResult>

  /**
   * Map position to fly to.
   *
   * @param [moveController] target map move controller.
   */
  public external fun move(
      moveController: CameraMoveController
  ): Future<CameraAnimatedMoveResult>

  /**
   * Adds a camera position follow controller.
   *
   * @param followController position follow controller.
   */
  public external fun addFollowController(followController: FollowController)

  /**
   * Removes a camera position follow controller.
   *
   * @param followController position follow controller.
   */
  public external fun removeFollowController(followController: FollowController)

  /**
   * Removes a custom camera position follow controller.
   */
  public external fun removeCustomFollowController()

  /**
   * Sets the custom camera follow controller.
   *
   * @param followController the custom camera follow controller.
   */
  public external fun setCustomFollowController(followController: CustomFollowController)

  /**
   * Processes the current map movement and stops it.
   */
  public external fun processMovementAndStop()

  /**
   * Camera state.
   */
  public val state: CameraState
    get() = _state()

  /**
   * Camera behaviour.
   */
  public val behaviour: CameraBehaviourChange
    get() = _behaviour()

  /**
   * Takes a CameraBehaviour, while the behaviour getter returns a CameraBehaviourChange, so
   * behaviour stays a read-only val with this separate setter.
   */
  public external fun setBehaviour(behaviour: CameraBehaviour)

  private external fun _behaviour(): CameraBehaviourChange

  private external fun _state(): CameraState

  public companion object {}
}
