/*
 * Bottom sheet where the user picks a navigation app for a destination, built on the shared base
 * bottom-sheet fragment with a view and presenter. A caller creates it through newInstance, which
 * stores the model in the fragment arguments. When the base class calls inject, the model is read
 * back from those arguments and handed to the Dagger component, which then injects this fragment.
 */
package ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.bottomsheet

import android.os.Bundle

import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.bottomsheet.BaseBottomSheetDialogFragment
import ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.di.SelectNavigationAppComponent
import ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.presenter.SelectNavigationAppPresenter
import ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.view.SelectNavigationAppView

class SelectNavigationAppBottomSheet :
    BaseBottomSheetDialogFragment<SelectNavigationAppView, SelectNavigationAppPresenter>() {

    override fun inject(applicationProvider: ApplicationProvider) {
        // The non-null cast requires the fragment to have come from newInstance: with no model
        // under MODEL_KEY, this throws.
        SelectNavigationAppComponent.init(
            applicationProvider = applicationProvider,
            model = arguments?.getSerializable(MODEL_KEY) as SelectNavigationAppModel
        ).inject(this)
    }

    override fun getLayoutId() = R.layout.activity_compose_bottomsheet

    companion object {

        private const val MODEL_KEY = "MODEL_KEY"

        /**
         * Putting the model in arguments rather than a field lets it be restored when the system
         * recreates the fragment.
         */
        fun newInstance(model: SelectNavigationAppModel) =
            SelectNavigationAppBottomSheet().apply {
                arguments = Bundle().also {
                    it.putSerializable(MODEL_KEY, model)
                }
            }

    }

}
