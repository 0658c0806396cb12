/*
 * Stateless singleton, so every lazy list shares one instance.
 */
package ru.dramerex.android.v2.feature.order.history

/** Default per-item function of a lazy list: yields null for every item. */
object DefaultItemKey : (Any?) -> Any? {

    override fun invoke(item: Any?): Any? = null
}
