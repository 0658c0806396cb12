/*
 * Key function that returns null for every item it is given.
 */
package ru.dramerex.android.v2.feature.profile.compliments

object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
