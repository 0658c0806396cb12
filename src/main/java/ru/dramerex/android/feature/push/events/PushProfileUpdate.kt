/*
 * Singleton with no members; the single instance itself is the event signal.
 */
package ru.dramerex.android.feature.push.events

object PushProfileUpdate {

}
