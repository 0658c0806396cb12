/*
 * Text values for the BezTarelok delivery type view; every field except the type is optional.
 */
package ru.dramerex.android.feature.beztarelok.menu.customview.deliverytype

data class BezTarelokDeliveryTypeModel(
    val deliveryType: String,
    val address: String?,
    val restaurant: String?,
    val deliveryTime: String?
)
