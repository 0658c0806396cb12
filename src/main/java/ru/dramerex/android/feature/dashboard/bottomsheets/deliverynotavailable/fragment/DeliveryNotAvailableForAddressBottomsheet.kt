/*
 * Shows a bottom sheet saying delivery is unavailable for an address. The sheet reads its model
 * from the fragment arguments and hands it to the Dagger component, which injects the sheet. The
 * sheet cannot be dismissed by the user, so it closes only through routed actions.
 */
package ru.dramerex.android.feature.dashboard.bottomsheets.deliverynotavailable.fragment

import android.os.Bundle
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.bottomsheet.BaseBottomSheetDialogFragment
import ru.dramerex.android.feature.dashboard.bottomsheets.deliverynotavailable.di.DeliveryNotAvailableForAddressComponent
import ru.dramerex.android.feature.dashboard.bottomsheets.deliverynotavailable.di.DeliveryNotAvailableModel
import ru.dramerex.android.feature.dashboard.bottomsheets.deliverynotavailable.presenter.DeliveryNotAvailableForAddressPresenter
import ru.dramerex.android.feature.dashboard.bottomsheets.deliverynotavailable.view.DeliveryNotAvailableForAddressView

class DeliveryNotAvailableForAddressBottomsheet :
    BaseBottomSheetDialogFragment<DeliveryNotAvailableForAddressView, DeliveryNotAvailableForAddressPresenter>() {

    override fun getLayoutId() = R.layout.bottomsheet_delivery_not_available

    /**
     * The model must already be in arguments, so create the sheet through newInstance. With no
     * arguments or no entry, the cast of null to the non-null type throws during injection.
     */
    override fun inject(applicationProvider: ApplicationProvider) {
        DeliveryNotAvailableForAddressComponent
            .init(
                applicationProvider,
                model = arguments?.getSerializable(MODEL_KEY) as DeliveryNotAvailableModel
            )
            .inject(this)
    }

    /**
     * The flags go on the dialog in onStart, after super.onStart(), when dialog exists. Both taps
     * outside and the back button are ignored, so the sheet stays until a routed action closes it.
     */
    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    companion object {

        private const val MODEL_KEY = "MODEL_KEY"

        /**
         * The only factory that stores the model under MODEL_KEY, which inject later reads back.
         */
        fun newInstance(model: DeliveryNotAvailableModel) =
            DeliveryNotAvailableForAddressBottomsheet().apply {
                arguments = Bundle().apply {
                    putSerializable(MODEL_KEY, model)
                }
            }
    }
}
