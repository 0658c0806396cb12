/*
 * Payload-free deeplink target; as a plain class it has no value equality.
 */
package ru.dramerex.android.feature.dashboard.deeplink

class ContactsProcessor : DeeplinkProcessor()
