/*
 * Binds the dialog's three buttons and passes their clicks to the presenter: change address, take
 * away and cancel. The clicks carry no data, so every decision is made in the presenter and the
 * router.
 */
package ru.dramerex.android.feature.beztarelok.delivery.dialog.view

import android.view.View
import android.widget.Button

import javax.inject.Inject

import ru.dramerex.android.R
import ru.dramerex.android.core.android.mvp.view.BaseView
import ru.dramerex.android.feature.beztarelok.delivery.dialog.presenter.BezTarelokDeliveryNotAvailablePresenter

class BezTarelokDeliveryNotAvailableView @Inject constructor() :
    BaseView<BezTarelokDeliveryNotAvailablePresenter>() {

    private val changeAddressButton by bind<Button>(R.id.bez_tarelok_delivery_not_available_select_address_button)
    private val takeawayButton by bind<Button>(R.id.bez_tarelok_delivery_not_available_takeaway_button)
    private val cancelButton by bind<Button>(R.id.bez_tarelok_delivery_not_available_cancel_button)

    override fun onViewBinded(rootView: View, presenter: BezTarelokDeliveryNotAvailablePresenter) {
        super.onViewBinded(rootView, presenter)

        // Each listener calls the presenter passed in here rather than one kept in a field, so
        // clicks reach the presenter this view was bound with.
        changeAddressButton.setOnClickListener { presenter.onChangeAddressClicked() }
        takeawayButton.setOnClickListener { presenter.onTakeawayClicked() }
        cancelButton.setOnClickListener { presenter.onCancelClicked() }
    }

}
