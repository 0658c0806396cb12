/*
 * Drives the form for adding a recipient: a name field, a phone field run through a mask watcher,
 * and a submit button. Once the view is bound, the mask is attached, the button passes the current
 * name and phone text to CreateRecipientPresenter, and the keyboard opens on the name field.
 * Callers can then flip the button's activated state through the progress methods, hide the
 * keyboard, or restyle the form for a cart type.
 */
package ru.dramerex.android.feature.recipient.create.view

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import androidx.core.content.ContextCompat
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.android.mvp.activity.ContextWrapper
import ru.dramerex.android.core.android.mvp.view.BaseView
import ru.dramerex.android.core.android.view.MaskWatcher
import ru.dramerex.android.core.android.view.PhoneFormatter
import ru.dramerex.android.core.android.view.SelectionEditor
import ru.dramerex.android.core.android.view.progress.IProgressView
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.recipient.create.presenter.CreateRecipientPresenter

class CreateRecipientView @Inject constructor() : BaseView<CreateRecipientPresenter>(), IProgressView {

  companion object {
    private const val PHONE_MASK = "+7 (###) ### ## ##"
  }

  private val nameEditText: EditText by bind(R.id.dialog_new_recipient_name_edit_text)
  private val phoneEditText: EditText by bind(R.id.dialog_new_recipient_phone_edit_text)
  private val button: Button by bind(R.id.dialog_new_recipient_button)

  override fun onViewBinded(rootView: View, presenter: CreateRecipientPresenter) {
    super.onViewBinded(rootView, presenter)
    initializeEditText()

    button.setOnClickListener { presenter.onButtonClicked(name, phone) }

    // Focus is requested before showSoftInput because the input method opens for the focused view;
    // SHOW_IMPLICIT lets the system decline to show it.
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    nameEditText.requestFocus()
    imm.showSoftInput(nameEditText, InputMethodManager.SHOW_IMPLICIT)
  }

  /**
   * Read fresh on each access, so a click sends whatever text the field holds at that moment.
   */
  private val name: String
    get() = nameEditText.text.toString()

  private val phone: String
    get() = phoneEditText.text.toString()

  private fun initializeEditText() {
    phoneEditText.addTextChangedListener(
        MaskWatcher(PHONE_MASK, PhoneFormatter(), SelectionEditor(phoneEditText))
    )
  }

  /**
   * Hiding progress sets the activated flag and showProgress clears it, so a state-list background
   * can draw the two states differently.
   */
  override fun hideProgress() {
    button.isActivated = true
  }

  override fun showProgress() {
    button.isActivated = false
  }

  fun hideKeyboard(contextWrapper: ContextWrapper) {
    val imm = contextWrapper.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Falls back to rootView when the activity has no focused view, since hideSoftInputFromWindow
    // needs a token from a view in the window.
    imm.hideSoftInputFromWindow((contextWrapper.activity.currentFocus ?: rootView).windowToken, 0)
  }

  /**
   * Only BEZ_TARELOK swaps in its own backgrounds; other cart types keep the layout's defaults.
   */
  fun setMode(cartType: CartType) {
    when (cartType) {
      CartType.BEZ_TARELOK -> {
        nameEditText.background = ContextCompat.getDrawable(context, R.drawable.bez_tarelok_edit_text_bg)
        phoneEditText.background = ContextCompat.getDrawable(context, R.drawable.bez_tarelok_edit_text_bg)
        button.background = ContextCompat.getDrawable(context, R.drawable.bez_tarelok_main_button_background)
      }
      else -> Unit
    }
  }
}
