/*
 * Closes the create-recipient dialog through the current activity and, when a recipient was
 * created, tells the order bottom sheet about it. Both actions run only inside the getActivity
 * callback.
 */
package ru.dramerex.android.feature.recipient.create.router

import javax.inject.Inject

import ru.dramerex.android.core.android.router.BaseRouter
import ru.dramerex.android.core.android.view.dismissDialog
import ru.dramerex.android.core.android.view.hideKeyboard
import ru.dramerex.android.feature.recipient.create.dialog.CreateRecipientDialog
import ru.dramerex.android.v2.feature.order.create.CreateOrderBottomSheet

/**
 * @class CreateRecipientRouter.
 *
 * Роутер создания получателя.
 */
class CreateRecipientRouter @Inject constructor() : BaseRouter() {

    /**
     * Действие [точка]: закрыть диалог.
     *
     */
    fun dismissDialog(isUserCreated: Boolean = false) {
        getActivity {
            it.dismissDialog(CreateRecipientDialog::class.java.name)
            // The sheet is looked up by its class-name tag, and "as?" gives null when it is
            // missing or of another type, so in that case no one is notified.
            if (isUserCreated) {
                val bottomSheet =
                    it.supportFragmentManager.findFragmentByTag(CreateOrderBottomSheet::class.java.name) as? CreateOrderBottomSheet
                bottomSheet?.onCreateNewRecipient()
            }
        }
    }

    /**
     * Действие [точка]: закрыть клавиатуру.
     *
     */
    fun hideKeyboard() {
        // This router method is separate from the presenter's keyboard hiding, which goes through
        // the view.
        getActivity {
            it.hideKeyboard()
        }
    }

}
