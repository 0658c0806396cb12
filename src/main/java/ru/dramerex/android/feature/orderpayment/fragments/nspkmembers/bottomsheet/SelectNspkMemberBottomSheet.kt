/*
 * Bottom sheet driven by a SelectNspkMemberModel that travels in the fragment arguments.
 * newInstance serializes the model under a fixed key, and inject reads it back to seed the Dagger
 * graph. Because Android restores arguments, the same model is available when the fragment is
 * recreated.
 */
package ru.dramerex.android.feature.orderpayment.fragments.nspkmembers.bottomsheet

import android.os.Bundle
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.bottomsheet.BaseBottomSheetDialogFragment
import ru.dramerex.android.feature.orderpayment.fragments.nspkmembers.di.SelectNspkMemberComponent
import ru.dramerex.android.feature.orderpayment.fragments.nspkmembers.di.SelectNspkMemberModel
import ru.dramerex.android.feature.orderpayment.fragments.nspkmembers.presenter.SelectNspkMemberPresenter
import ru.dramerex.android.feature.orderpayment.fragments.nspkmembers.view.SelectNspkMemberView

class SelectNspkMemberBottomSheet : BaseBottomSheetDialogFragment<SelectNspkMemberView, SelectNspkMemberPresenter>() {

    /**
     * Read again from arguments on every access. The cast throws if the sheet was not created
     * through newInstance, because arguments or the entry would then be null.
     */
    private val model: SelectNspkMemberModel
        get() = arguments?.getSerializable(MODEL_KEY) as SelectNspkMemberModel

    override fun inject(applicationProvider: ApplicationProvider) {
        // Hands the model to the component so that classes in this graph can receive it by
        // injection.
        SelectNspkMemberComponent.init(applicationProvider, model).inject(this)
    }

    override fun getLayoutId(): Int = R.layout.bottomsheet_nspk_members

    companion object {
        private const val MODEL_KEY = "MODEL_KEY"

        fun newInstance(model: SelectNspkMemberModel): SelectNspkMemberBottomSheet = SelectNspkMemberBottomSheet().apply {
            arguments = Bundle().apply {
                putSerializable(MODEL_KEY, model)
            }
        }
    }
}
