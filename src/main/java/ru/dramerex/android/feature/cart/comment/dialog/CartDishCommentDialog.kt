/*
 * Shows the dish comment bottom sheet: newInstance stores the model in the fragment arguments,
 * inject reads it back to build the Dagger component, and the layout and style are set here while
 * the presenter drives the content.
 */
package ru.dramerex.android.feature.cart.comment.dialog

import android.os.Bundle
import androidx.annotation.LayoutRes
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.bottomsheet.BaseBottomSheetDialogFragment
import ru.dramerex.android.feature.cart.comment.di.CartDishCommentComponent
import ru.dramerex.android.feature.cart.comment.di.CartDishCommentModel
import ru.dramerex.android.feature.cart.comment.presenter.CartDishCommentPresenter
import ru.dramerex.android.feature.cart.comment.view.CartDishCommentView

class CartDishCommentDialog :
    BaseBottomSheetDialogFragment<CartDishCommentView, CartDishCommentPresenter>() {

    override fun inject(applicationProvider: ApplicationProvider) {
        // The dialog must be created through newInstance, because without that argument the cast
        // fails; arguments survive recreation, so the model is restored as well.
        val serializable = arguments?.getSerializable(MODEL_KEY) as CartDishCommentModel
        CartDishCommentComponent.init(applicationProvider, serializable)
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the style is in place before the dialog itself is created.
        setStyle(STYLE_NORMAL, R.style.DialogStyleAdjustResize)
    }

    @LayoutRes
    override fun getLayoutId(): Int = R.layout.bottomsheet_dish_comment

    companion object {

        private const val MODEL_KEY = "MODEL_KEY"

        fun newInstance(model: CartDishCommentModel): CartDishCommentDialog =
            CartDishCommentDialog()
                .apply {
                    val bundle = Bundle()
                    bundle.putSerializable(MODEL_KEY, model)
                    arguments = bundle
                }
    }
}
