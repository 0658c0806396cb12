/*
 * Closes the interval picker dialog. It gets the current activity and asks it to dismiss the
 * dialog, identified by the fully qualified name of the dialog class.
 */
package ru.dramerex.android.feature.delivery.redesign.intervalpicker.router

import javax.inject.Inject

import ru.dramerex.android.core.android.router.BaseRouter
import ru.dramerex.android.core.android.view.dismissDialog
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.dialog.IntervalPickerDialog

class IntervalPickerRouter @Inject constructor(

): BaseRouter() {

    fun dismissDialog() {
        getActivity { activity ->
            activity.dismissDialog(IntervalPickerDialog::class.java.name)
        }
    }

}
