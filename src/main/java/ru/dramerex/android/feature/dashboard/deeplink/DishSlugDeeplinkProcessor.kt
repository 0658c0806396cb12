/*
 * Deeplink target that names a dish only by its non-null slug.
 */
package ru.dramerex.android.feature.dashboard.deeplink

class DishSlugDeeplinkProcessor(
    val slug: String
) : DeeplinkProcessor()
