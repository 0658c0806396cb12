/*
 * Turns a per-item key function into a key lookup by position in a fixed list.
 */
package ru.dramerex.android.v2.feature.ontable.menu

class ItemKeyLookup(
        private val key: (Any?) -> Any,
        private val items: List<Any?>
    ) : (Int) -> Any {

        override fun invoke(idx: Int) = key(items[idx])
    }
