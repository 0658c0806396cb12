/*
 * Adds builders that widen Int, Float and Color into the Long- or Double-taking AttributeValue
 * constructors.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Color

/**
 * Returns [AttributeValue] with [Int] number.
 */
public fun AttributeValue(value: Int): AttributeValue {
  // Sign-extending widening keeps -1 as -1, unlike the Color builder, which masks to unsigned.
  return value.toLong().let(::AttributeValue)
}

/**
 * Returns [AttributeValue] with [Float] number.
 */
public fun AttributeValue(value: Float): AttributeValue {
  // Float to Double widening is exact, so the value is kept unchanged.
  return value.toDouble().let(::AttributeValue)
}

/**
 * Returns [AttributeValue] with color.
 */
public fun AttributeValue(value: Color): AttributeValue {
  // The ARGB value is taken as unsigned.
  return (value.argb.toLong() and 0xffffffffL).let(::AttributeValue)
}
