/*
 * Hosts stories in a bottom sheet whose StoriesModel travels in the fragment arguments.
 * newInstance stores the model, inject reads it back and builds the stories component with it, and
 * dismissing the sheet tells the presenter to record when stories were shown.
 */
package ru.dramerex.android.feature.stories.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.bottomsheet.BaseBottomSheetDialogFragment
import ru.dramerex.android.feature.stories.di.StoriesComponent
import ru.dramerex.android.feature.stories.di.StoriesModel
import ru.dramerex.android.feature.stories.presenter.StoriesPresenter
import ru.dramerex.android.feature.stories.view.StoriesView

class StoriesBottomSheet : BaseBottomSheetDialogFragment<StoriesView, StoriesPresenter>() {

    companion object {
        private const val MODEL_KEY = "MODEL_KEY"

        fun newInstance(model: StoriesModel) = StoriesBottomSheet().also {
            it.arguments = Bundle().also {
                // The model is stored as Serializable so it can be restored from the arguments
                // when the fragment is recreated.
                it.putSerializable(MODEL_KEY, model)
            }
        }
    }

    override fun inject(applicationProvider: ApplicationProvider) {
        // The arguments must hold the model; with no arguments, null is cast to the non-null
        // StoriesModel and the cast throws before injection.
        val model = (if (arguments != null) requireArguments().getSerializable(MODEL_KEY) else null)
                as StoriesModel
        StoriesComponent.init(applicationProvider, model)
            .inject(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal, so the shown time is updated whenever the sheet closes.
        presenter.updateStoriesShownTime()
    }

    override fun getLayoutId() = R.layout.bottomsheet_stories
}
