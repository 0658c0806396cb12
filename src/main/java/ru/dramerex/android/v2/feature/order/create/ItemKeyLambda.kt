/*
 * Turns an item key selector into an index-based one by applying key to items[index].
 */
package ru.dramerex.android.v2.feature.order.create

class ItemKeyLambda(
    private val key: Function1<Any?, Any>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any = key(items[index])
}
