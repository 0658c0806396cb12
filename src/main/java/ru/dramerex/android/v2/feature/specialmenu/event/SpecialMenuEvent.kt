/*
 * Declares the special-menu events; the only one signals that preferred dishes were updated.
 */
package ru.dramerex.android.v2.feature.specialmenu.event

sealed class SpecialMenuEvent {
  object PreferredDishesUpdated : SpecialMenuEvent()
}
