/*
 * When started, the presenter shows the model's text and cart-type styling in the view. It
 * forwards the close and menu actions to the router.
 */
package ru.dramerex.android.feature.cart.minamount.presenter

import javax.inject.Inject
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter
import ru.dramerex.android.feature.cart.minamount.di.CartMinAmountModel
import ru.dramerex.android.feature.cart.minamount.router.CartMinAmountRouter
import ru.dramerex.android.feature.cart.minamount.view.CartMinAmountView

class CartMinAmountPresenter @Inject constructor(
  private val model: CartMinAmountModel,
) : BaseRoutingPresenter<CartMinAmountView, CartMinAmountRouter>() {

    private val text = model.text

  override fun onStart() {
    super.onStart()
    view.setText(text)
      view.setMode(model.cartType)
  }

  fun dismissBottomSheet() {
    router.dismiss()
  }

    /**
     * specialId is always passed along, but the router only reads it for CartType.SPECIAL.
     */
    fun showMenu() {
        router.showMenu(model.cartType, model.specialId)
    }
}
