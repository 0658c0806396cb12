/*
 * Holds a recipient's name and phone, both of which are required and never null.
 */
package ru.dramerex.android.v2.feature.order.details

data class OrderDetailsRecipientItemModel(
    val name: String,
    val phone: String
)
