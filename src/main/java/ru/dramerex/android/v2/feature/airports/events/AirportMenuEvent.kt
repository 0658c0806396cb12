/*
 * Menu events for the airports feature; the only one marks preferred dishes as updated.
 */
package ru.dramerex.android.v2.feature.airports.events

sealed class AirportMenuEvent {
    object PreferredDishesUpdated : AirportMenuEvent()
}
