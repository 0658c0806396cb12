/*
 * Drives the navigation-app picker. Once the view exists, it hands the model to the Compose
 * screen. When the user taps an app, it builds a view intent from the model's coordinates and
 * passes it to the router. Cancel only asks the router to close the sheet.
 */
package ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.presenter

import android.content.Intent
import javax.inject.Inject
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter
import ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.bottomsheet.SelectNavigationAppModel
import ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.generator.NavigationApp
import ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.generator.NavigationAppsGenerator
import ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.router.SelectNavigationAppRouter
import ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.view.SelectNavigationAppView

class SelectNavigationAppPresenter @Inject constructor(
    private val model: SelectNavigationAppModel,
    private val uriGenerator: NavigationAppsGenerator,
) : BaseRoutingPresenter<SelectNavigationAppView, SelectNavigationAppRouter>() {

    override fun onViewCreated() {
        super.onViewCreated()
        view.initComposeView(model)
    }

    fun openRouteInChosenApp(app: NavigationApp) {
        val (la, lo) = model.latitude to model.longitude
        val webRouteUri = uriGenerator.generateUri(app, la, lo)
        val intent = Intent(Intent.ACTION_VIEW, webRouteUri)
        // Setting the package makes the intent resolve only to the tapped app, with no chooser; if
        // that app is absent, startActivity throws and the router swallows the error.
        intent.setPackage(app.packageName)
        router.showNavigationApp(intent)
    }

    fun dismiss() {
        router.dismiss()
    }
}
