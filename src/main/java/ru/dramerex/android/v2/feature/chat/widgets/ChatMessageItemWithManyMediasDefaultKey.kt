/*
 * Supplies a function object that ignores its argument and always returns null.
 */
package ru.dramerex.android.v2.feature.chat.widgets

object ChatMessageItemWithManyMediasDefaultKey : Function1<Any?, Void?> {
    override fun invoke(item: Any?): Void? = null
}
