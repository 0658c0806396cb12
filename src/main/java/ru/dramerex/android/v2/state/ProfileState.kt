/*
 * Holds a user profile with its preferred dishes, burning loyalty points and addresses as one
 * immutable value.
 */
package ru.dramerex.android.v2.state

import ru.dramerex.android.service.dto.Address
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.service.dto.user.User

/**
 * Every field has a default, so ProfileState() gives a null profile and empty lists; changes go
 * through copy.
 */
data class ProfileState(
    val profile: User? = null,
    val preferredDishes: List<Dish> = emptyList(),
    val burningPoints: List<BurningLoyaltyPoints> = emptyList(),
    val addresses: List<Address> = emptyList()
)
