/*
 * Maps a list index to the key computed for the action at that index; an out-of-range index
 * throws.
 */
package ru.dramerex.android.v2.feature.loyalty.staff

import ru.dramerex.android.v2.feature.loyalty.main.LoyaltyAction

internal class StaffLoyaltyItemKey(
    private val key: (LoyaltyAction) -> Any,
    private val items: List<LoyaltyAction>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any = key(items[index])
}
