/*
 * Hosts the stories Compose screen inside the sheet layout. The presenter calls initStories once
 * the view is created. That call finds the starting story, builds a StoriesViewModel from the
 * storages and profile interactor, and sets the content. Close and button events from the screen
 * go back to the presenter.
 */
package ru.dramerex.android.feature.stories.view

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.android.mvp.view.BaseView
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.core.storage.story.StoriesStorage
import ru.dramerex.android.feature.stories.di.StoriesModel
import ru.dramerex.android.feature.stories.presenter.StoriesPresenter
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.stories.StoriesScreen
import ru.dramerex.android.v2.feature.stories.StoriesViewModel
import ru.dramerex.android.v2.state.ProfileInteractor

class StoriesView @Inject constructor(
    private val storiesStorage: StoriesStorage,
    private val profileInteractor: ProfileInteractor,
    private val profileStorage: ProfileStorage,
) : BaseView<StoriesPresenter>() {

    /**
     * Assigned only in initStories, so reading it before the presenter has called initStories
     * throws.
     */
    lateinit var viewModel: StoriesViewModel

    private val storiesView: ComposeView by bind(R.id.stories_compose_view)

    fun initStories(model: StoriesModel) {
        // The start index is the position of the story whose id matches model.id, or 0 when none
        // matches. For example, ids [5, 7, 9] with id 7 give 1, and the default id 0 gives 0.
        val indexById = model.data.indexOfFirst { it.id == model.id }

        viewModel = StoriesViewModel(
            model.id,
            model.data,
            if (indexById == -1) 0 else indexById,
            storiesStorage,
            profileStorage,
            profileInteractor
        )

        storiesView.setContent {
            // Keyed on Unit, so updateBurningPoints runs once when this content first enters
            // composition, not on every recomposition.
            LaunchedEffect(Unit) {
                viewModel.updateBurningPoints()
            }
            AppTheme {
                // The first callback closes the sheet. The second passes the button url, which may
                // be null, to the presenter.
                StoriesScreen(
                    viewModel,
                    {
                        presenter.dismissBottomSheet()
                    },
                    { url ->
                        presenter.onButtonClick(url)
                    }
                )
            }
        }
    }
}
