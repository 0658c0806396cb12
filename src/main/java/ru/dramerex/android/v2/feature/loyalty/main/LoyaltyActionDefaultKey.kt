/*
 * Key selector that returns null for every item passed to it.
 */
package ru.dramerex.android.v2.feature.loyalty.main

private object LoyaltyActionDefaultKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
