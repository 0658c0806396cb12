package ru.dramerex.android.v2.feature.home.menu

/**
 * Holds item counts for four separate carts, each null unless supplied.
 */
data class CartsCountState(
    val regularCartItemsCount: Int? = null,
    val specialCartItemsCount: Int? = null,
    val airportCartItemsCount: Int? = null,
    val bezTarelokCartItemsCount: Int? = null
)
