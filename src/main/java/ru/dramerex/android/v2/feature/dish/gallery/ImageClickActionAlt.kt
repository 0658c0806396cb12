/*
 * Captures an index so that invoking this calls the callback with it.
 */
package ru.dramerex.android.v2.feature.dish.gallery

private class ImageClickActionAlt(
    private val onImageClicked: (index: Int) -> Unit,
    private val index: Int
): Function0<Unit> {

    override fun invoke() {
        onImageClicked(index)
    }
}
