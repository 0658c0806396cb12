/*
 * Turns a list index into the content type of items[index], which may be null.
 */
package ru.dramerex.android.v2.feature.loyalty.main

private class LoyaltyActionContentType(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<LoyaltyAction>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
