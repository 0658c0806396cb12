/*
 * Performs navigation for the sheet through the base router's activity access. Delivery selection
 * first closes the sheet and then starts the selection activity. Chat opens without closing it.
 */
package ru.dramerex.android.feature.dashboard.bottomsheets.deliverynotavailable.router

import ru.dramerex.android.core.android.router.BaseRouter
import ru.dramerex.android.core.android.view.dismissDialog
import ru.dramerex.android.feature.dashboard.bottomsheets.deliverynotavailable.fragment.DeliveryNotAvailableForAddressBottomsheet
import ru.dramerex.android.v2.feature.chat.ChatActivity
import ru.dramerex.android.v2.feature.delivery.DeliverySelectionActivity
import ru.dramerex.android.v2.feature.delivery.DeliverySelectionModel
import javax.inject.Inject

class DeliveryNotAvailableForAddressRouter @Inject constructor() : BaseRouter() {

    fun showDeliverySelectionScreen(model: DeliverySelectionModel) {
        // The sheet is closed before the new screen starts, so it does not remain behind the
        // selection activity.
        dismissDialog()
        getActivity { activity ->
            DeliverySelectionActivity.startActivity(activity, model)
        }
    }

    fun showChatScreen() {
        getActivity { activity ->
            ChatActivity.startActivity(
                context = activity
            )
        }
    }

    fun dismissDialog() {
        getActivity {
            // Passes the sheet's fully qualified class name as the identifier of the dialog to
            // dismiss.
            it.dismissDialog(DeliveryNotAvailableForAddressBottomsheet::class.java.name)
        }
    }
}
