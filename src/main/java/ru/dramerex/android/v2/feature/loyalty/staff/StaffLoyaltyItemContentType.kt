/*
 * Maps a list index to contentType applied to the action at that index; the result may be null.
 */
package ru.dramerex.android.v2.feature.loyalty.staff

import ru.dramerex.android.v2.feature.loyalty.main.LoyaltyAction

internal class StaffLoyaltyItemContentType(
    private val contentType: (LoyaltyAction) -> Any?,
    private val items: List<LoyaltyAction>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = contentType(items[index])
}
