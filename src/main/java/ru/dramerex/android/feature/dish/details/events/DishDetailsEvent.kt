/*
 * Sealed set of dish details events, holding one singleton that signals a refresh of the details.
 */
package ru.dramerex.android.feature.dish.details.events

sealed class DishDetailsEvent {

    object UpdateDishDetails: DishDetailsEvent()
}
