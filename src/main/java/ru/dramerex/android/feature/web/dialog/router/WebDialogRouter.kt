/*
 * Dismisses the web dialog by passing WebDialog's class name as the key to the activity's
 * dismissDialog. This is done inside getActivity's callback, which receives the current activity.
 */
package ru.dramerex.android.feature.web.dialog.router

import javax.inject.Inject
import ru.dramerex.android.core.android.router.BaseRouter
import ru.dramerex.android.core.android.view.dismissDialog
import ru.dramerex.android.feature.web.dialog.dialog.WebDialog

class WebDialogRouter @Inject constructor() : BaseRouter() {

    fun dismissDialog() {
        getActivity { activity ->
            activity.dismissDialog(WebDialog::class.java.name)
        }
    }
}
