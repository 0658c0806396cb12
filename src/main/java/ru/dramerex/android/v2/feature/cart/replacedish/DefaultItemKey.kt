/*
 * Key function that returns null for every item.
 */
package ru.dramerex.android.v2.feature.cart.replacedish

private object DefaultItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
