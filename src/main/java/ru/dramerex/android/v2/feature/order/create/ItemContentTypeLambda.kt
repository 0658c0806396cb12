/*
 * Maps a list index to whatever contentType returns for items[index], null included.
 */
package ru.dramerex.android.v2.feature.order.create

class ItemContentTypeLambda(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
