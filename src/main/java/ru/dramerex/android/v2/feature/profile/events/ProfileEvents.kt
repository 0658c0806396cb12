/*
 * Sealed event hierarchy whose only case is a singleton profile fragment click.
 */
package ru.dramerex.android.v2.feature.profile.events

sealed class ProfileEvents {
    object OnProfileFragmentClickedEvent : ProfileEvents()
}
