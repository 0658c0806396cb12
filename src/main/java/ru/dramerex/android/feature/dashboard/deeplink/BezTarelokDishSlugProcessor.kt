/*
 * Deeplink target identifying a dish only by a non-null slug string.
 */
package ru.dramerex.android.feature.dashboard.deeplink

class BezTarelokDishSlugProcessor(val slug: String) : DeeplinkProcessor()
