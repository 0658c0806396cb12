/*
 * Closes the dish comment dialog from the activity that getActivity supplies.
 */
package ru.dramerex.android.feature.cart.comment.router

import javax.inject.Inject
import ru.dramerex.android.core.android.router.BaseRouter
import ru.dramerex.android.core.android.view.dismissDialog
import ru.dramerex.android.feature.cart.comment.dialog.CartDishCommentDialog

class CartDishCommentRouter @Inject constructor() : BaseRouter() {

    fun dismissDialog() {
        getActivity { activity ->
            val name = CartDishCommentDialog::class.java.name
            activity.dismissDialog(name)
        }
    }
}
