/*
 * Puts dish items with the Current badge first and treats any two items with the same badge status
 * as equal.
 */
package ru.dramerex.android.v2.feature.profile.compliments

import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.ComplimentBadgeType
import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.DishItemModel

private class ComplimentsCurrentBadgeComparator2 : Comparator<DishItemModel> {
    override fun compare(first: DishItemModel, second: DishItemModel): Int {
        val firstVal = first.complimentBadgeType == ComplimentBadgeType.Current
        val secondVal = second.complimentBadgeType == ComplimentBadgeType.Current
        // Comparing second against first reverses the usual false-before-true order, so first
        // Current and second not gives -1.
        return secondVal.compareTo(firstVal)
    }
}
