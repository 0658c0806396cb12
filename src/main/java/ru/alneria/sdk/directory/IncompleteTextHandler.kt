/*
 * Wraps a native handler and exposes its proposed query text and a ready search query. Each
 * property read calls the matching private native function again, with no caching on the Kotlin
 * side.
 */
package ru.alneria.sdk.directory

import ru.alneria.sdk.NativeObject

/**
 * Handler for incomplete text queries. Its components help to present the completion to the user
 * and conduct an interactive search.
 */
class IncompleteTextHandler internal constructor(nativePtr: Long): NativeObject(nativePtr) {
    /**
     * The query string, which is proposed for completion
     */
    val queryText: String
        get() = _queryText()

    /**
     * The search query that can be used directly to complete the search
     */
    val searchQuery: SearchQuery
        get() = _searchQuery()

    private external fun _queryText(): String

    private external fun _searchQuery(): SearchQuery

    companion object
}
