/*
 * Disables the zoom animation on every call and ignores the string argument.
 */
package ru.dramerex.android.v2.feature.airports.menu

internal class DisableZoomHandler(
    private val viewModel: AirportMenuViewModel,
) : (String?) -> Unit {
    override fun invoke(string: String?) {
        viewModel.disableZoomAnimation()
    }
}
