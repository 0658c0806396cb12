/*
 * Supplies one shared function object that returns null for any argument.
 */
package ru.dramerex.android.v2.feature.search

// Default content type: null for every item.
object SearchResultsNullItemKey: (Any?) -> Nothing? {
    override fun invoke(p: Any?) = null
}
