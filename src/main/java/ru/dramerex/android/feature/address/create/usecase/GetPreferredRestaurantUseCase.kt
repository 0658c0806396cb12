/*
 * Declares an empty class that dependency injection can construct without arguments.
 */
package ru.dramerex.android.feature.address.create.usecase

import javax.inject.Inject

class GetPreferredRestaurantUseCase @Inject constructor()
