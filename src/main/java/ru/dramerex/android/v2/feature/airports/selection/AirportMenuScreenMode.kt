/*
 * Defines the two exclusive modes, SelectAirport and Menu, an airport-menu screen can be in.
 */
package ru.dramerex.android.v2.feature.airports.selection

enum class AirportMenuScreenMode {
    SelectAirport,
    Menu,
}
