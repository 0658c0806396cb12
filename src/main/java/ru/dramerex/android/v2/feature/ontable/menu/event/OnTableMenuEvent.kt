/*
 * Events for the on-table menu screen; the only one signals that preferred dishes changed.
 */
package ru.dramerex.android.v2.feature.ontable.menu.event

sealed class OnTableMenuEvent {

    object PreferredDishesUpdated: OnTableMenuEvent()
}
