/*
 * A key function that returns null for every item, whatever its value.
 */
package ru.dramerex.android.v2.feature.airports.menu

private object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
