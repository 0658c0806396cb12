/*
 * Maps a list index to the caller's key for the suggestion string at that index; an index outside
 * items throws.
 */
package ru.dramerex.android.v2.feature.search

class SuggestionsItemKey(
    private val key: (item: String) -> Any,
    private val items: List<String>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
