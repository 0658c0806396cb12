/*
 * Returns null for every item, whatever value is passed in.
 */
package ru.dramerex.android.v2.feature.search

// Default content type of a lazy list item: none.
object DefaultItemKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
