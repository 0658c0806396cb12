/*
 * Declares the public top-level constant ZOOM_VALUE, set to 14f.
 */
package ru.dramerex.android.v2.feature.address.create

const val ZOOM_VALUE = 14f
