/*
 * Bottom sheet dialog with the dialog_interval_picker layout that receives its IntervalPickerModel
 * through fragment arguments. newInstance stores the model in a Bundle. When the base class later
 * calls inject, the model is read back and passed with the application provider to
 * IntervalPickerComponent, which injects the dialog.
 */
package ru.dramerex.android.feature.delivery.redesign.intervalpicker.dialog

import android.os.Bundle

import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.bottomsheet.BaseBottomSheetDialogFragment
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.di.IntervalPickerComponent
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.model.IntervalPickerModel
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.presenter.IntervalPickerPresenter
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.view.IntervalPickerView

class IntervalPickerDialog : BaseBottomSheetDialogFragment<IntervalPickerView, IntervalPickerPresenter>() {
    override fun getLayoutId(): Int = R.layout.dialog_interval_picker

    /**
     * The arguments must already hold the model; if they are absent, the cast of null to the
     * non-null IntervalPickerModel type throws.
     */
    override fun inject(applicationProvider: ApplicationProvider) {
        IntervalPickerComponent.init(
            applicationProvider = applicationProvider,
            model = arguments
                ?.getSerializable(INTERVAL_PICKER_MODEL_KEY)
                as IntervalPickerModel
        ).inject(this)
    }

    companion object {
        private const val INTERVAL_PICKER_MODEL_KEY = "INTERVAL_PICKER_MODEL_KEY"

        fun newInstance(model: IntervalPickerModel): IntervalPickerDialog {
            val dialog = IntervalPickerDialog()
            // Keeping the model in arguments rather than in a field lets the platform restore it
            // when the fragment is recreated.
            Bundle().apply { putSerializable(INTERVAL_PICKER_MODEL_KEY, model) }.apply {
                dialog.arguments = this
            }
            return dialog
        }
    }
}
