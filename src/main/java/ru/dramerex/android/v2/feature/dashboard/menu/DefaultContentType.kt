/*
 * Gives every item a null content type, so all items share one.
 */
package ru.dramerex.android.v2.feature.dashboard.menu

internal val DefaultContentType: Function1<Any?, Any?> = { null }
