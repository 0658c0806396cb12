/*
 * Adapts a dish-id callback so any call turns off the view model's zoom animation.
 */
package ru.dramerex.android.v2.feature.ontable.menu

internal class DisableZoomAnimationCallback(
    private val viewModel: OnTableMenuViewModel,
) : (String) -> Unit {
    override fun invoke(dishId: String) {
        viewModel.disableZoomAnimation()
    }
}
