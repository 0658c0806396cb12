/*
 * Singleton event object that carries no data, so it can only serve as a signal.
 */
package ru.dramerex.android.v2.feature.profile.events

object ProfileSettingsEvent
