/*
 * Sealed, Serializable base type for the ways a dish can be supplied.
 */
package ru.dramerex.android.feature.dish.details.dialog

import java.io.Serializable

sealed class DishProvider: Serializable
