/*
 * Binds a fixed index to a click callback as a no-argument function.
 */
package ru.dramerex.android.v2.feature.dish.gallery

private class ImageClickAction(
    private val onImageClicked: (currentPage: Int) -> Unit,
    private val index: Int
): Function0<Unit> {

    override fun invoke() {
        onImageClicked(index)
    }
}
