/*
 * Carries every reason behind one camera change as an EnumSet.
 */
package ru.alneria.sdk.map

import java.util.EnumSet

/**
 * Describes reason why camera changed.
 */
public data class CameraChange(public val changeReasons: EnumSet<CameraChangeReason>) {

  public companion object {}
}
