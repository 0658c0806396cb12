/*
 * Holds the input for the address screen in one Serializable value; only cartType is required, and
 * by default there is no address, the mode is Add and the flag is off.
 */
package ru.dramerex.android.v2.feature.address.create

import java.io.Serializable

import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.Address

data class CreateAddressModel(
    val cartType: CartType,
    val address: Address? = null,
    val mode: CreateAddressScreenMode = CreateAddressScreenMode.Add,
    val fromDeliveryAddressSelection: Boolean = false,
) : Serializable
