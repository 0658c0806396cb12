/*
 * Adapts a no-argument zoom callback to a function type that takes a String, and ignores that
 * String.
 */
package ru.dramerex.android.v2.feature.profile.compliments

internal class DishZoomedInListener(
    private val onDishZoomedIn: () -> Unit
) : (String) -> Unit {
    override fun invoke(p1: String) {
        onDishZoomedIn()
    }
}
