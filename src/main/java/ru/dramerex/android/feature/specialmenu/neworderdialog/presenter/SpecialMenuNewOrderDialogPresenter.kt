/*
 * Handles the dialog's order, clear-cart and cancel clicks. Each click runs an optional callback
 * from the caller, then the router dismisses the dialog. A callback must be set through its setter
 * before its click for it to run. If a callback is null or unset, the click only dismisses the
 * dialog.
 */
package ru.dramerex.android.feature.specialmenu.neworderdialog.presenter

import javax.inject.Inject

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter
import ru.dramerex.android.core.storage.dish.StorageBeforeAuthorization
import ru.dramerex.android.feature.specialmenu.neworderdialog.router.SpecialMenuNewOrderDialogRouter
import ru.dramerex.android.feature.specialmenu.neworderdialog.view.SpecialMenuNewOrderDialogView

class SpecialMenuNewOrderDialogPresenter @Inject constructor(
private val storageBeforeAuthorization: StorageBeforeAuthorization,
) : BaseRoutingPresenter<SpecialMenuNewOrderDialogView, SpecialMenuNewOrderDialogRouter>() {

private var clearCartListener: (() -> Unit)? = null
private var completeCurrentOrderListener: (() -> Unit)? = null
private var cancelListener: (() -> Unit)? = null

/**
 * The callback runs before storageBeforeAuthorization.clear(), so it still sees the stored data;
 * the storage is then emptied and the dialog closed.
 */
fun orderButtonClicked() {
    completeCurrentOrderListener?.invoke()
    storageBeforeAuthorization.clear()
    router.dismissDialog()
}

fun clearCartButtonClicked() {
    clearCartListener?.invoke()
    router.dismissDialog()
}

fun cancelButtonClicked() {
    cancelListener?.invoke()
    router.dismissDialog()
}

fun setClearCartListener(listener: (() -> Unit)?) {
    clearCartListener = listener
}

fun setCompleteCurrentOrderListener(listener: (() -> Unit)?) {
    completeCurrentOrderListener = listener
}

fun setCancelListener(listener: (() -> Unit)?) {
    cancelListener = listener
}
}
