/*
 * Declares a file-private container identifier constant, visible only inside this file.
 */
package ru.dramerex.android.core.analytics

private const val ANDATA_CONTAINER_ID = "YOUR_ANDATA_CONTAINER_ID"
