/*
 * Marker object the error screen sends as an application event on retry.
 */
package ru.dramerex.android.v2.feature.error.connection

object ForceRefreshScreenEvent
