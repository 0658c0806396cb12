/*
 * Turns a list index into the key of items[index], and throws for indices outside the list.
 */
package ru.dramerex.android.v2.feature.loyalty.main

private class LoyaltyActionKey(
    private val key: (item: Any?) -> Any,
    private val items: List<LoyaltyAction>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
