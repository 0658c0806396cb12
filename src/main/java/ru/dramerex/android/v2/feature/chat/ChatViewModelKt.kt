/*
 * Holds a page size of 50, private to this file.
 */
package ru.dramerex.android.v2.feature.chat

private const val PAGE_SIZE: Int = 50
