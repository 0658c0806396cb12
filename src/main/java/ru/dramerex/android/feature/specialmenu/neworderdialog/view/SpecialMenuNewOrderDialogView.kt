/*
 * Binds the dialog's three buttons and forwards each click to the matching presenter method. The
 * shortType constructor flag decides once per instance whether the cancel button shows.
 */
package ru.dramerex.android.feature.specialmenu.neworderdialog.view

import android.view.View
import android.widget.Button

import androidx.core.view.isVisible

import javax.inject.Inject

import ru.dramerex.android.R
import ru.dramerex.android.core.android.mvp.view.BaseView
import ru.dramerex.android.feature.specialmenu.neworderdialog.presenter.SpecialMenuNewOrderDialogPresenter

class SpecialMenuNewOrderDialogView @Inject constructor(
private val shortType: Boolean,
) : BaseView<SpecialMenuNewOrderDialogPresenter>() {

private val orderButton: Button by bind(R.id.special_menu_new_order_dialog_order_button)
private val clearCartButton: Button by bind(R.id.special_menu_new_order_dialog_clear_button)
private val cancelButton: Button by bind(R.id.special_menu_new_order_dialog_cancel_button)

/**
 * The listeners capture this presenter, so every later click reaches it.
 */
override fun onViewBinded(rootView: View, presenter: SpecialMenuNewOrderDialogPresenter) {
    super.onViewBinded(rootView, presenter)
    // When shortType is true, isVisible = false sets the button to GONE, so no cancel click, and
    // so no cancel callback, can happen.
    cancelButton.isVisible = !shortType
    orderButton.setOnClickListener { presenter.orderButtonClicked() }
    clearCartButton.setOnClickListener { presenter.clearCartButtonClicked() }
    cancelButton.setOnClickListener { presenter.cancelButtonClicked() }
}
}
