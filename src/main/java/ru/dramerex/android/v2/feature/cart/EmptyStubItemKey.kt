/*
 * Key function that maps every item to null, whatever its value.
 */
package ru.dramerex.android.v2.feature.cart

object EmptyStubItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
