/*
 * Sealed events for the menu: show the menu, or preferred dishes updated.
 */
package ru.dramerex.android.feature.beztarelok.menu.events

sealed class BezTarelokMenuEvent {

    object ShowBezTarelokMenu : BezTarelokMenuEvent()

    object PreferredDishesUpdated : BezTarelokMenuEvent()
}
