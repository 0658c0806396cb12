/*
 * Maps every item, including null, to a null key.
 */
package ru.dramerex.android.v2.feature.order.preset.delivery

// Default key for the address list: items have no explicit key.
object DefaultAddressItemKey : (Any?) -> Any? {

    override fun invoke(item: Any?): Nothing? = null
}
