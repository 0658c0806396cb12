/*
 * Declares an injectable class that has no members and does nothing.
 */
package ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper

import javax.inject.Inject

class DishVideoUrlMapper @Inject constructor() {}
