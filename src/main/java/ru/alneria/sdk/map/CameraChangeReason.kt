/*
 * Lists why the camera changed. Every value except NONE is a distinct power of two, so the values
 * can combine as bit flags.
 */
package ru.alneria.sdk.map

/**
 * Reason why camera changed.
 */
public enum class CameraChangeReason(public val value: Int) {
  NONE(0),
  POSITION(1),
  ZOOM_RESTRICTIONS(2),
  DEVICE_PPI(4),
  DEVICE_DENSITY(8),
  SIZE(16),
  PADDING(32),
  POSITION_POINT(64),
  VIEW_POINT(128),
  VISIBLE_RECT(256),
  MAX_TILT_RESTRICTION(512),
  VIEWPORT_RESTRICTION(1024),
  STATE(2048),
  BEHAVIOUR(4096),
  ;

  public companion object {}
}
