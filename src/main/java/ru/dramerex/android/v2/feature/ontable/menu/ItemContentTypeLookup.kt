/*
 * Turns a per-item content-type function into a lookup by position in the given list.
 */
package ru.dramerex.android.v2.feature.ontable.menu

class ItemContentTypeLookup(
        private val contentType: (Any?) -> Any?,
        private val items: List<Any?>
    ) : (Int) -> Any? {

        override fun invoke(idx: Int) = contentType(items[idx])
    }
