/*
 * Orders dish items so that those with the Current badge come first, and returns 0 when both or
 * neither have it.
 */
package ru.dramerex.android.v2.feature.profile.compliments

import kotlin.comparisons.compareValues

import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.ComplimentBadgeType
import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.DishItemModel

private class ComplimentsCurrentBadgeComparator3 : Comparator<DishItemModel> {
    override fun compare(first: DishItemModel, second: DishItemModel): Int {
        // The flags are reversed: with second not Current and first Current, compareValues(false,
        // true) returns a negative value, so first sorts earlier.
        return compareValues(
            second.complimentBadgeType == ComplimentBadgeType.Current,
            first.complimentBadgeType == ComplimentBadgeType.Current,
        )
    }
}
