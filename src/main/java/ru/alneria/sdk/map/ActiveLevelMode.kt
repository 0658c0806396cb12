/*
 * Wraps one Long index as a data class, so equality and hashing follow the index.
 */
package ru.alneria.sdk.map

/**
 * Active level mode control.
 */
public data class ActiveLevelMode(public val index: Long) {

  public companion object {}
}
