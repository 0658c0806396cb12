/*
 * Ignores the received string, null included, and only disables the zoom animation.
 */
package ru.dramerex.android.v2.feature.specialmenu.menu

internal class SpecialMenuZoomHandler(
    private val viewModel: SpecialMenuMenuScreenViewModel,
) : (String?) -> Unit {

    override fun invoke(value: String?) {
        viewModel.disableZoomAnimation()
    }
}
