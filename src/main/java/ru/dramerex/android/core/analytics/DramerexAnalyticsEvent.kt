package ru.dramerex.android.core.analytics

/**
 * Describes an analytics event by its name plus per-destination opt-out flags. By default Andata
 * is skipped with no tag or event name, while all other destinations receive the event.
 */
interface DramerexAnalyticsEvent {
    val eventName: String

    val andataTagId: String?
        get() { return null }

    val andataEventName: String?
        get() { return null }

    fun doNotSendToAndata(): Boolean { return true }

    fun doNotSendToAppsFlyer(): Boolean { return false }

    fun doNotSendToAppmetrica(): Boolean { return false }

    fun doNotSendToAppmetricaECommerce(): Boolean { return false }
}
