/*
 * The page a WebDialog shows: newInstance puts it in the arguments, WebDialogComponent binds it
 * and WebDialogPresenter loads its url.
 */
package ru.dramerex.android.feature.web.dialog.dialog

import java.io.Serializable

data class WebDialogModel(
    val url: String
) : Serializable
