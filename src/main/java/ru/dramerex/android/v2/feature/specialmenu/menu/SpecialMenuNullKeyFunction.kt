/*
 * A function that ignores its argument and always returns null.
 */
package ru.dramerex.android.v2.feature.specialmenu.menu

internal object SpecialMenuNullKeyFunction : (Any?) -> Nothing? {

    override fun invoke(item: Any?): Nothing? = null
}
