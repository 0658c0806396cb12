/*
 * The view finds the text, close icon and menu button by id, and it attaches their click listeners
 * to the presenter once the root view is bound. The presenter then pushes in the markdown text and
 * the cart-type styling.
 */
package ru.dramerex.android.feature.cart.minamount.view

import android.content.res.ColorStateList
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.noties.markwon.Markwon
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.android.mvp.view.BaseView
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.cart.minamount.presenter.CartMinAmountPresenter

class CartMinAmountView @Inject constructor() : BaseView<CartMinAmountPresenter>() {

  /**
   * Each bind result is read through .value, and the getters cast it on every use, so a wrong
   * widget type in the layout throws on first access.
   */
  private val textViewLazy = bind<View>(R.id.cart_min_amount_text)
  private val textView get() = textViewLazy.value as TextView
  private val closeButtonLazy = bind<View>(R.id.cart_min_amount_close_button)
  private val closeButton get() = closeButtonLazy.value as ImageView
  private val menuButtonLazy = bind<View>(R.id.cart_min_amount_menu_button)
  private val menuButton get() = menuButtonLazy.value as Button

  override fun onViewBinded(rootView: View, presenter: CartMinAmountPresenter) {
    super.onViewBinded(rootView, presenter)
    // The listeners are set here because the views are only available after binding.
    closeButton.setOnClickListener { presenter.dismissBottomSheet() }
      menuButton.setOnClickListener { presenter.showMenu() }
  }

  fun setText(text: String) {
    // A new Markwon instance is created on every call, and it renders the text as markdown into
    // the TextView.
    val markwon = Markwon.create(context)
    markwon.setMarkdown(textView, text)
  }

    fun setMode(cartType: CartType) {
        // Only BEZ_TARELOK changes the styling. Other types keep the layout defaults, and nothing
        // resets the styling if a later call passes another type.
        when (cartType) {
            CartType.BEZ_TARELOK -> {
                menuButton.background = ContextCompat.getDrawable(context, R.drawable.bez_tarelok_main_button_background)
                closeButton.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.bez_tarelok_primary))
            }
            else -> {}
        }
    }
}
