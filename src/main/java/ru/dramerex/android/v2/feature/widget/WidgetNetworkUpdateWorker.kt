/*
 * Holds the API version path segment as a file-private constant.
 */
package ru.dramerex.android.v2.feature.widget

private const val versionCode = "v5"
