/*
 * Bottom-sheet dialog for creating a recipient, tied to CreateRecipientView and
 * CreateRecipientPresenter through its base class. The CartType travels in the fragment arguments.
 * newInstance writes it, and inject reads it back to build the component, so the value survives
 * fragment recreation.
 */
package ru.dramerex.android.feature.recipient.create.dialog

import android.os.Bundle
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.bottomsheet.BaseBottomSheetDialogFragment
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.recipient.create.di.CreateRecipientComponent
import ru.dramerex.android.feature.recipient.create.presenter.CreateRecipientPresenter
import ru.dramerex.android.feature.recipient.create.view.CreateRecipientView

class CreateRecipientDialog :
    BaseBottomSheetDialogFragment<CreateRecipientView, CreateRecipientPresenter>() {

    override fun inject(applicationProvider: ApplicationProvider) {
        // The dialog must be created through newInstance. With no arguments or no key, the cast to
        // a non-null CartType throws.
        val cartType = (arguments?.getSerializable(CART_TYPE_KEY)) as CartType
        CreateRecipientComponent.initi(applicationProvider, cartType).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only if called before the dialog is built, which is why it runs in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogStyleAdjustResize)
    }

    override fun getLayoutId() = R.layout.dialog_new_recipient

    companion object {

        private const val CART_TYPE_KEY = "CART_TYPE_KEY"

        /**
         * The arguments Bundle is the only place the cart type is stored for later injection.
         */
        fun newInstance(cartType: CartType) = CreateRecipientDialog().apply {
            arguments = Bundle().apply {
                putSerializable(CART_TYPE_KEY, cartType)
            }
        }
    }
}
