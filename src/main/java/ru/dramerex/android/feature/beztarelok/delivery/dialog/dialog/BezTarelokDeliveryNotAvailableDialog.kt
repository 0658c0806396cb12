/*
 * Dialog fragment showing a fixed layout that back presses and outside touches cannot dismiss. Its
 * model travels in the arguments Bundle and is handed to the Dagger component during inject.
 * Create it with newInstance so the model is stored before inject reads it.
 */
package ru.dramerex.android.feature.beztarelok.delivery.dialog.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.dialog.BaseDialogFragment
import ru.dramerex.android.feature.beztarelok.delivery.dialog.di.BezTarelokDeliveryNotAvailableComponent
import ru.dramerex.android.feature.beztarelok.delivery.dialog.presenter.BezTarelokDeliveryNotAvailablePresenter
import ru.dramerex.android.feature.beztarelok.delivery.dialog.view.BezTarelokDeliveryNotAvailableView

class BezTarelokDeliveryNotAvailableDialog :
    BaseDialogFragment<BezTarelokDeliveryNotAvailableView, BezTarelokDeliveryNotAvailablePresenter>() {

    override fun inject(applicationProvider: ApplicationProvider) {
        BezTarelokDeliveryNotAvailableComponent.init(
            applicationProvider = applicationProvider,
            model = arguments?.getSerializable(MODEL_KEY) as BezTarelokDeliveryNotAvailableModel
        ).inject(this)
    }

    override fun onStart() {
        super.onStart()

        dialog?.setCanceledOnTouchOutside(false)

        // The window exists by onStart, so the dialog can be stretched to full width, with its
        // height fitting the content.
        dialog!!.window!!.apply {
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Reassigning attributes pushes the changed layout params to the window.
            attributes = attributes
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {

            /**
             * The empty body swallows the back press, so the dialog stays open.
             */
            override fun onBackPressed() {
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_bez_tarelok_delivery_not_available

    companion object {

        private const val MODEL_KEY = "MODEL_KEY"

        fun newInstance(model: BezTarelokDeliveryNotAvailableModel): BezTarelokDeliveryNotAvailableDialog {
            return BezTarelokDeliveryNotAvailableDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(MODEL_KEY, model)
                }
            }
        }
    }
}
