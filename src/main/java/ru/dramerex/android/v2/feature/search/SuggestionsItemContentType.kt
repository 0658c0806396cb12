/*
 * Maps a list index to the content type that the caller's function gives for the suggestion string
 * at that index.
 */
package ru.dramerex.android.v2.feature.search

class SuggestionsItemContentType(
    private val contentType: (item: String) -> Any?,
    private val items: List<String>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
