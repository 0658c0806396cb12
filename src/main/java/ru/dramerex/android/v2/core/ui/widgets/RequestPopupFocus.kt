/*
 * A suspending helper that asks the given focus requester to take focus.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.ui.focus.FocusRequester

private suspend fun requestPopupFocus(focusRequester: FocusRequester) {
    focusRequester.requestFocus()
}
