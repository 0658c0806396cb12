/*
 * Maps a nullable compliment badge to a cart type: BezTarelok gives BEZ_TARELOK, while null and
 * every other badge give REGULAR.
 */
@file:JvmName("DishItemModelKt")

package ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item

import ru.dramerex.android.core.storage.cart.CartType

fun ComplimentBadgeType?.toCartType(): CartType {
    return when (this) {
        ComplimentBadgeType.BezTarelok -> CartType.BEZ_TARELOK
        else -> CartType.REGULAR
    }
}
