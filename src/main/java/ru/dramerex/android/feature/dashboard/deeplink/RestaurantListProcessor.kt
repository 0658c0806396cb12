/*
 * Singleton, data-free deeplink target for the restaurant list.
 */
package ru.dramerex.android.feature.dashboard.deeplink

object RestaurantListProcessor : DeeplinkProcessor()
