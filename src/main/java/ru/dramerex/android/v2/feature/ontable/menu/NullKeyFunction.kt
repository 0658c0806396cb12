/*
 * A single shared function that returns null for any item.
 */
package ru.dramerex.android.v2.feature.ontable.menu

object NullKeyFunction : (Any?) -> Any? {
        override fun invoke(item: Any?): Nothing? = null
    }
