/*
 * Deeplink target carrying one dish value as a plain, non-null string.
 */
package ru.dramerex.android.feature.dashboard.deeplink

class BezTarelokDishProcessor(val value: String) : DeeplinkProcessor()
