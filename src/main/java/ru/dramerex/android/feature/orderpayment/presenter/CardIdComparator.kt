/*
 * Orders cards by ascending id via compareValues, which sorts null before any value.
 */
package ru.dramerex.android.feature.orderpayment.presenter

import ru.dramerex.android.service.dto.CardResponse

class CardIdComparator: Comparator<CardResponse> {

    override fun compare(o1: CardResponse, o2: CardResponse): Int {
        return compareValues(o1.id, o2.id)
    }
}
