/*
 * Serializable deeplink payload naming a dish by an optional SKU or slug.
 */
package ru.dramerex.android.v2.feature.beztarelok

import java.io.Serializable

data class BezTarelokDeeplinkModel(
    val dishSku: Int? = null,
    val dishSlug: String? = null
) : Serializable
