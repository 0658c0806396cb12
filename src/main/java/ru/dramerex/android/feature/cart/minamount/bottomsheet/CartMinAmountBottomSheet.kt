/*
 * Shows the cart minimum-amount notice as a bottom sheet dialog. newInstance stores the model in
 * the fragment arguments, and inject later reads it back to build the Dagger component that
 * injects this fragment. The layout and dialog style are supplied here, and the base fragment
 * drives the rest.
 */
package ru.dramerex.android.feature.cart.minamount.bottomsheet

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.bottomsheet.BaseBottomSheetDialogFragment
import ru.dramerex.android.feature.cart.minamount.di.CartMinAmountComponent
import ru.dramerex.android.feature.cart.minamount.di.CartMinAmountModel
import ru.dramerex.android.feature.cart.minamount.presenter.CartMinAmountPresenter
import ru.dramerex.android.feature.cart.minamount.view.CartMinAmountView

class CartMinAmountBottomSheet : BaseBottomSheetDialogFragment<CartMinAmountView, CartMinAmountPresenter>() {

  companion object {
    private const val MODEL_KEY = "MODEL_KEY"

    fun newInstance(model: CartMinAmountModel): CartMinAmountBottomSheet  {
      val fragment = CartMinAmountBottomSheet()
      val bundle = Bundle()
      // Android restores fragment arguments when it re-creates a fragment, so the model survives
      // re-creation.
      bundle.putSerializable(MODEL_KEY, model)
      fragment.arguments = bundle
      return fragment
    }
  }

  override fun inject(applicationProvider: ApplicationProvider) {
    // The cast throws if the fragment was created without newInstance, because a missing bundle
    // gives null.
    val model = arguments?.getSerializable(MODEL_KEY) as CartMinAmountModel
    CartMinAmountComponent
      .init(applicationProvider, model)
      .inject(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The style is set in onCreate so it is in place before the dialog is built.
    setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyleAdjustResize)
  }

  override fun getLayoutId(): Int = R.layout.bottomsheet_cart_min_amount
}
