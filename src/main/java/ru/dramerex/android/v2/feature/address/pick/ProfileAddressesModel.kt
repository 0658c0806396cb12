/*
 * Serializable screen arguments. Only the mode and cart type are required; the other fields
 * default to empty, false or null.
 */
package ru.dramerex.android.v2.feature.address.pick

import java.io.Serializable
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.Dish

data class ProfileAddressesModel(
	val screenMode: ProfileAddressesScreenMode,
	val cartType: CartType,
	val dishList: List<Dish> = listOf(),
	val shouldSendEvent: Boolean = false,
	val specialCategoryId: Int? = null,
	val showOrderTimeSelector: Boolean = false,
) : Serializable
