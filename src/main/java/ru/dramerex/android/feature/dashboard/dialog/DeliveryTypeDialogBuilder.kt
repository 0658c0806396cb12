/*
 * Shows a modal choice between delivery and pickup. Callers pass the two button callbacks and may
 * override any text with string resource ids. The defaults supply the delivery-type wording.
 */
package ru.dramerex.android.feature.dashboard.dialog

import android.content.Context
import androidx.annotation.StringRes
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.android.dialog.ThemedDialogBuilder

internal class DeliveryTypeDialogBuilder @Inject constructor() {

    /**
     * The dialog is not cancelable by default, so the user has to press a button. With the default
     * labels, negativeUnit runs for pickup and positiveListener runs for delivery.
     */
    fun show(
        context: Context,
        positiveListener: () -> Unit,
        negativeUnit: () -> Unit,
        isCancelable: Boolean = false,
        @StringRes title: Int = R.string.delivery_type_dialog_title,
        @StringRes message: Int = R.string.delivery_type_dialog_text,
        @StringRes positiveButton: Int = R.string.delivery_type_dialog_delivery,
        @StringRes negativeButton: Int = R.string.delivery_type_dialog_pickup
    ) {
        ThemedDialogBuilder(context)
            .setTitle(getString(context, title))
            .setMessage(getString(context, message))
            .setCancelable(isCancelable)
            .setNegativeButton(getString(context, negativeButton)) { negativeUnit() }
            .setPositiveButton(getString(context, positiveButton)) { positiveListener() }
            .show()
    }

    private fun getString(context: Context, @StringRes id: Int): String = context.getString(id)
}
