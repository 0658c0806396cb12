/*
 * Payload-free singleton event, so the object itself is the whole signal.
 */
package ru.dramerex.android.feature.airports.list.events

object AirportRestaurantTimeResultEvent
