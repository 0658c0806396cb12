/*
 * Key selector that ignores its item and always returns null.
 */
package ru.dramerex.android.v2.feature.order.create

object NullItemKey : Function1<Any?, Void?> {
    override fun invoke(item: Any?): Void? = null
}
