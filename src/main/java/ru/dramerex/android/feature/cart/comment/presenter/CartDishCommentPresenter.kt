/*
 * Fills the comment view from the model and reports edits as CartDishCommentEvent through the
 * application, closing the dialog after each one.
 */
package ru.dramerex.android.feature.cart.comment.presenter

import javax.inject.Inject
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter
import ru.dramerex.android.feature.cart.comment.di.CartDishCommentModel
import ru.dramerex.android.feature.cart.comment.events.CartDishCommentEvent
import ru.dramerex.android.feature.cart.comment.router.CartDishCommentRouter
import ru.dramerex.android.feature.cart.comment.view.CartDishCommentView

class CartDishCommentPresenter @Inject constructor(
    private val model: CartDishCommentModel
) : BaseRoutingPresenter<CartDishCommentView, CartDishCommentRouter>() {

    private var commentShown = false

    override fun onStart() {
        super.onStart()

        // Runs on every start; the model's comment is put into the view only on the first one.
        view.setMode(model.mode)
        if (!commentShown) {
            view.setText(model.comment)
            commentShown = true
        }
    }

    fun saveComment(comment: String) {
        DramerexApplication.self.sendEvent(CartDishCommentEvent(model.id, comment))
        dismissDialog()
    }

    fun onClearButtonClicked() {
        // An empty comment stands for clearing it, sent with the same event as saving.
        DramerexApplication.self.sendEvent(CartDishCommentEvent(model.id, ""))
        dismissDialog()
    }

    /**
     * Delegates to the router, which closes the dialog by name.
     */
    fun dismissDialog() = router.dismissDialog()
}
