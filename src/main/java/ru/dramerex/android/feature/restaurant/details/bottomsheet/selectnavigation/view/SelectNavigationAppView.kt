/*
 * Hosts the picker's Compose screen inside the bound ComposeView, themed by AppTheme, and wires
 * its tap and cancel callbacks straight to the presenter, which calls initComposeView after the
 * view is created.
 */
package ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.view

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.android.mvp.view.BaseView
import ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.bottomsheet.SelectNavigationAppModel
import ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.presenter.SelectNavigationAppPresenter
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.restaurant.details.SelectNavigationAppScreen

class SelectNavigationAppView @Inject constructor() :
    BaseView<SelectNavigationAppPresenter>() {

    private val view: ComposeView by bind(R.id.compose_view)

    fun initComposeView(model: SelectNavigationAppModel) {
        view.apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, not when
            // the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // Method references pass each tapped app to openRouteInChosenApp and send
                    // cancel to dismiss.
                    SelectNavigationAppScreen(
                        model,
                        onAppClick = presenter::openRouteInChosenApp,
                        onCancel = presenter::dismiss
                    )
                }
            }
        }
    }
}
