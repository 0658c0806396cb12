/*
 * Orders DishMedia by ascending sortOrder through compareValues, so a null sortOrder, if allowed,
 * sorts first.
 */
package ru.dramerex.android.v2.feature.dish.details

import ru.dramerex.android.v2.feature.dish.details.pager.DishMedia

class DishMediaSortOrderComparator : Comparator<DishMedia> {
    override fun compare(o1: DishMedia, o2: DishMedia): Int {
        return compareValues(o1.sortOrder, o2.sortOrder)
    }
}
