/*
 * Contract for loading the next page, optionally clearing first, and resetting paging.
 */
package ru.dramerex.android.v2.core.ui.widgets

interface Pager<Key, Model> {

    suspend fun onLoadNextData(needToClear: Boolean = false)
    fun onReset()

}
