/*
 * Wraps a callback and a file string as a no-argument function; each call passes that same file to
 * onImageClicked.
 */
package ru.dramerex.android.v2.feature.chat.widgets

internal class ImageClickAction(
    private val onImageClicked: (String) -> Unit,
    private val file: String
) : () -> Unit {
    override fun invoke() {
        click()
    }

    private fun click() {
        onImageClicked(file)
    }
}
