/*
 * Hands the injected stories model to the view once the view exists, and turns view events into
 * router calls: closing the sheet, or closing it and then opening a link.
 */
package ru.dramerex.android.feature.stories.presenter

import android.net.Uri
import javax.inject.Inject
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter
import ru.dramerex.android.feature.stories.di.StoriesModel
import ru.dramerex.android.feature.stories.router.StoriesRouter
import ru.dramerex.android.feature.stories.view.StoriesView
import ru.dramerex.android.v2.state.ReferencesInteractor

class StoriesPresenter @Inject constructor(
    private val model: StoriesModel,
    private val referencesInteractor: ReferencesInteractor,
) : BaseRoutingPresenter<StoriesView, StoriesRouter>() {

    override fun onViewCreated() {
        super.onViewCreated()
        view.initStories(model)
    }

    fun dismissBottomSheet() {
        router.dismissBottomSheet()
    }

    /**
     * A null url only closes the sheet; otherwise the string is parsed and opened after the
     * dismiss is requested.
     */
    fun onButtonClick(url: String?) {
        router.dismissBottomSheet()
        url?.let { router.openDeeplink(Uri.parse(it)) }
    }

    /**
     * Passes the recording of when stories were shown to the references interactor.
     */
    fun updateStoriesShownTime() {
        referencesInteractor.updateStoriesShownTime()
    }
}
