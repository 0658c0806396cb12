/*
 * Gives every list item the same null content type.
 */
package ru.dramerex.android.v2.feature.address.pick

class BezTarelokItemContentType(
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Reading the item still throws for an out-of-range index.
        items[index]
        return null
    }
}
