/*
 * Holds exactly one of three handler kinds as a tagged union. Each public constructor stores the
 * handler in value and fixes a byte tag: 0 for object, 1 for perform-search and 2 for
 * incomplete-text. Callers either pass match one lambda per kind, or probe with the is/as pairs,
 * where the as getters return null for the other kinds.
 */
package ru.alneria.sdk.directory

class SuggestHandler private constructor(public val value: Any?, private val index: Byte) {
  public constructor(objectHandler: SuggestObjectHandler) : this(objectHandler, 0)

  public constructor(performSearchHandler: PerformSearchHandler) : this(performSearchHandler, 1)

  public constructor(incompleteTextHandler: IncompleteTextHandler) : this(
      incompleteTextHandler,
      2,
  )

  /**
   * Dispatches on the tag and casts value back to the matching type. The throw is reached only for
   * a tag outside 0..2, which the public constructors never set.
   */
  public fun <T> match(
      objectHandler: (SuggestObjectHandler) -> T,
      performSearchHandler: (PerformSearchHandler) -> T,
      incompleteTextHandler: (IncompleteTextHandler) -> T,
  ): T =
      if (index.toInt() == 0) objectHandler(value as SuggestObjectHandler)
      else if (index.toInt() == 1) performSearchHandler(value as PerformSearchHandler)
      else if (index.toInt() == 2) incompleteTextHandler(value as IncompleteTextHandler)
      else throw RuntimeException("Invalid variant index")

  public val isObjectHandler: Boolean
    get() = index.toInt() == 0

  public val asObjectHandler: SuggestObjectHandler?
    get() {
      return if (index.toInt() == 0) value as SuggestObjectHandler? else null
    }

  public val isPerformSearchHandler: Boolean
    get() = index.toInt() == 1

  public val asPerformSearchHandler: PerformSearchHandler?
    get() {
      return if (index.toInt() == 1) value as PerformSearchHandler? else null
    }

  public val isIncompleteTextHandler: Boolean
    get() = index.toInt() == 2

  public val asIncompleteTextHandler: IncompleteTextHandler?
    get() {
      return if (index.toInt() == 2) value as IncompleteTextHandler? else null
    }

  override fun toString(): String = "SuggestHandler(${value})"

  override fun hashCode(): Int {
    // For example, tag 1 with a value hashing to 5 gives 1*31+5 = 36, and a null value adds 0.
    return index * 31 + (value?.hashCode() ?: 0)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SuggestHandler) return false
    // Comparing tags keeps two variants apart even when they wrap equal values.
    return index == other.index && value == other.value
  }

  public companion object {}
}
