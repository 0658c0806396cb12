/*
 * Disables the view model's zoom animation on every call, whatever string it receives.
 */
package ru.dramerex.android.v2.feature.beztarelok.menu

internal class ZoomAnimationHandler(
    val viewModel: BezTarelokMenuScreenViewModel,
) : (String?) -> Unit {
    override fun invoke(value: String?) {
        viewModel.disableZoomAnimation()
    }
}
