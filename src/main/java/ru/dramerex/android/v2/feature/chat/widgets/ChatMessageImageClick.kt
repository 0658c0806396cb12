/*
 * Click handler that passes its stored file string to onImageClicked.
 */
package ru.dramerex.android.v2.feature.chat.widgets

class ChatMessageImageClick(
    private val onImageClicked: (String) -> Unit,
    private val file: String
) : () -> Unit {
    override fun invoke() {
        onImageClicked(file)
    }
}
