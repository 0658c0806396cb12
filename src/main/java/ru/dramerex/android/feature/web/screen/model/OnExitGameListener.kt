/*
 * Callback that JsObject invokes when the page posts the exit-game message.
 */
package ru.dramerex.android.feature.web.screen.model

interface OnExitGameListener {
    fun onExitGame()
}
