/*
 * Loads data page by page: each call requests the current key's data, derives the next key from
 * it, and passes both to onSuccess, reporting loading before and after.
 */
package ru.dramerex.android.v2.core.ui.widgets

class ComposePager<Key, Model>(
    private val initialKey: Key,
    private val onLoadUpdated: (isLoading: Boolean) -> Unit,
    private val onRequest: suspend (key: Key) -> Model,
    private val onGetNextKey: suspend (model: Model) -> Key,
    private val onSuccess: suspend (model: Model, nextKey: Key, needClear: Boolean) -> Unit
) : Pager<Key, Model> {

    private var currentKey : Key = initialKey
    var loading : Boolean = false

    override suspend fun onLoadNextData(needToClear: Boolean) {
        // A request already in progress makes further calls no-ops
        if (loading) return

        loading = true
        onLoadUpdated(loading)
        try {
            val data = onRequest(currentKey)
            // The key advances before onSuccess runs, so onSuccess receives the key of the following
            // page.
            currentKey = onGetNextKey(data)
            onSuccess(data, currentKey, needToClear)
        } finally {
            loading = false
            onLoadUpdated(loading)
        }
    }

    override fun onReset() {
        currentKey = initialKey
    }
}
