/*
 * Serializable so it can travel in the dialog's arguments Bundle.
 */
package ru.dramerex.android.feature.beztarelok.delivery.dialog.dialog

import java.io.Serializable

data class BezTarelokDeliveryNotAvailableModel(
    val field: String? = null
) : Serializable
