/*
 * Declares the module-internal key for stored story last-shown times.
 */
package ru.dramerex.android.core.storage.story

internal const val STORIES_LAST_SHOWN_TIMES_KEY = "STORIES_LAST_SHOWN_TIMES_KEY"
