/*
 * Sorts dish items with the Current badge ahead of all others, and treats two items with the same
 * badge status as equal.
 */
package ru.dramerex.android.v2.feature.profile.compliments

import kotlin.comparisons.compareValues

import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.ComplimentBadgeType
import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.DishItemModel

private class ComplimentsCurrentBadgeComparator(): Comparator<DishItemModel> {
    override fun compare(first: DishItemModel, second: DishItemModel): Int {
        // The arguments are swapped so that true comes before false: first Current and second not
        // gives compareValues(false, true), which is -1.
        return compareValues(second.complimentBadgeType == ComplimentBadgeType.Current, first.complimentBadgeType == ComplimentBadgeType.Current)
    }
}
