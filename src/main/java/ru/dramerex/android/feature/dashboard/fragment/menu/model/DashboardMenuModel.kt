/*
 * Serializable state for the dashboard menu: an optional dish SKU to scroll to, an optional dish,
 * and a required cart type.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.model

import java.io.Serializable

import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.Dish

/**
 * Java serialization throws if a non-null Dish or the CartType isn't Serializable.
 */
data class DashboardMenuModel(
    val dishSkuForScroll: Int? = null,
    val dishForSelectDeliveryType: Dish? = null,
    val cartType: CartType
) : Serializable
