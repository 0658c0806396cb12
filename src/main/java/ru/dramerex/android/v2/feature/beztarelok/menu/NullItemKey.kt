/*
 * A key function that returns null for any item.
 */
package ru.dramerex.android.v2.feature.beztarelok.menu

public object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
