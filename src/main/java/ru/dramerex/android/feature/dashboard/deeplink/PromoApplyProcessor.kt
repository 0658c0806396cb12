/*
 * Singleton, data-free deeplink target for applying a promo.
 */
package ru.dramerex.android.feature.dashboard.deeplink

object PromoApplyProcessor : DeeplinkProcessor()
