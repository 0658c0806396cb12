/*
 * Supplies one shared function object that ignores its argument and returns null.
 */
package ru.dramerex.android.v2.feature.search

// Default content type: null for every item.
object SuggestionsNullItemKey : (Any?) -> Nothing? {
    override fun invoke(p: Any?) = null
}
