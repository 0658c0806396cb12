package ru.dramerex.android.v2.feature.delivery.delivery

/**
 * Content-type function that returns null for any item, the same value for all items.
 */
object AddressItemDefaultContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
