/*
 * Lists the visual states of the dish details secondary button.
 */
package ru.dramerex.android.feature.dish.details.mapper

enum class DishSecondaryButtonStyle {
    NOT_AVAILABLE,
    DELIVERY,
    DELIVERY_IS_EMPTY,
    PICKUP,
    PICKUP_IS_EMPTY,
    SPECIAL_MENU,
    IN_PHYSICAL_RESTAURANT,
    ONLY_IN_AIRO,
    FALLBACK,
    COMPLIMENT_ON_TABLE,
}
