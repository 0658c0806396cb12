/*
 * Shows a Compose list of restaurants whose state lives in RestaurantsListScreenViewModel, seeded
 * from the parcelable model carried in the launching intent. UI callbacks come back to this
 * activity and become navigation. The details and map screens get a model copied from the current
 * view-model state. The restaurant and book buttons first need authorization: without it, an auth
 * bottom sheet is shown and the action is deferred until sign-in succeeds. The view model picks
 * which menu screen the restaurant button leads to, and most of those routes clear the task's
 * activity stack first.
 */
package ru.dramerex.android.v2.feature.restaurant.list

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.AndroidEntryPoint
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.view.show
import ru.dramerex.android.feature.auth.bottomsheet.AuthBottomSheet
import ru.dramerex.android.feature.auth.bottomsheet.OnAuthSuccessCallback
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.feature.dashboard.events.DashboardEvent
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.airports.AirportsActivity
import ru.dramerex.android.v2.feature.airports.model.AirportsModel
import ru.dramerex.android.v2.feature.beztarelok.BezTarelokActivity
import ru.dramerex.android.v2.feature.beztarelok.BezTarelokDeeplinkModel
import ru.dramerex.android.v2.feature.restaurant.details.RestaurantDetailsActivity
import ru.dramerex.android.v2.feature.restaurant.details.RestaurantDetailsModel
import ru.dramerex.android.v2.feature.restaurant.map.RestaurantMapModel
import ru.dramerex.android.v2.feature.restaurant.map.RestaurantsMapActivity
import ru.dramerex.android.v2.feature.specialmenu.SpecialMenuActivity
import ru.dramerex.android.v2.feature.specialmenu.SpecialMenuModel

@AndroidEntryPoint
class RestaurantsListActivity : Hilt_RestaurantsListActivity() {

    val viewModel by viewModels<RestaurantsListScreenViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Registration with the application object is paired with unsubscribe in onDestroy, so
        // this activity stays subscribed only for its own lifetime.
        DramerexApplication.self.subscribe(this)

        // onCreate runs again after recreation, so mountData is called again with the same extra;
        // when the extra is absent, nothing is mounted.
        intent?.getParcelableExtra<RestaurantsListModel>(MODEL_KEY)
            ?.let { viewModel.mountData(it) }

        setContent {
            AppTheme {
                RestaurantsListScreen(
                    viewModel = viewModel,
                    callbacks = RestaurantsListScreenCallbacks(
                        onBackClicked = { finish() },
                        onRestaurantClicked = { restId -> showRestaurantDetails(restId) },
                        onMapClicked = { showMap() },
                        onRestaurantButtonClicked = { restId -> onRestaurantButtonClicked(restId) },
                        onRestaurantBookButtonClicked = { restId -> onRestaurantBookButtonClicked(restId) },
                        onHomeScreenClicked = { showDashboard() },
                    )
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DramerexApplication.self.unsubscribe(this)
    }

    /**
     * Every field is read from viewModel.state at tap time, so the map receives the list as
     * currently filtered, not as it was first passed in.
     */
    private fun showMap() {
        val model = RestaurantMapModel(
            cartType = viewModel.state.cartType,
            deliveryType = viewModel.state.deliveryType,
            filteredRestaurantIds = viewModel.state.filteredRestaurantIds,
            shouldShowPickupButton = viewModel.state.shouldShowPickupButton,
            specialMenuCategoryId = viewModel.state.specialMenuCategoryId,
            dishSkuForScroll = viewModel.state.dishSkuForScroll,
        )
        RestaurantsMapActivity.startActivity(this, model)
    }

    private fun showRestaurantDetails(restId: Int) {
        val model = RestaurantDetailsModel(
            restaurantId = restId,
            cartType = viewModel.state.cartType,
            deliveryType = viewModel.state.deliveryType,
            shouldShowPickupButton = viewModel.state.shouldShowPickupButton,
            specialMenuCategoryId = viewModel.state.specialMenuCategoryId,
            dishSkuForScroll = viewModel.state.dishSkuForScroll,
        )
        RestaurantDetailsActivity.startActivity(this, model)
    }

    private fun showSignUpScreen(afterAuthAction: () -> Unit) {
        // A new sheet is created only when no fragment is registered under the class-name tag;
        // otherwise the call does nothing and afterAuthAction is dropped.
        if (supportFragmentManager.findFragmentByTag(AuthBottomSheet::class.java.name) == null) {
            val fragment = AuthBottomSheet.newInstance().also {
                it.setAuthCallback(object : OnAuthSuccessCallback {
                    // The deferred action runs only on successful auth; dismissing the sheet
                    // without signing in never triggers it.
                    override fun onAuthSuccess() = afterAuthAction.invoke()
                })
            }
            fragment.show(supportFragmentManager)
        }
    }

    private fun onRestaurantButtonClicked(restId: Int) {
        // The action is built once so the authorized path and the post-sign-in path run identical
        // code; the view model invokes one of the four menu callbacks for restId.
        val afterAuthAction = {
            viewModel.onRestaurantButtonClicked(
                restId = restId,
                onAirportRestaurantStored = { showAirportsScreen() },
                onBezTarelokRestaurantStored = { showBezTarelokScreen() },
                onRegularRestaurantStored = { onRegularRestaurantStored() },
                onSpecialMenuRestaurantStored = { showSpecialMenuScreen() },
            )
        }
        if (viewModel.isAuthorized()) {
            afterAuthAction.invoke()
        } else {
            showSignUpScreen(afterAuthAction)
        }
    }

    private fun showAirportsScreen() {
        // finishAffinity finishes this activity and those below it in the same task, so the
        // airports screen becomes the task root; starting an activity from a finishing one still
        // works.
        finishAffinity()

        val model = AirportsModel(
            dishSkuForScroll = viewModel.state.dishSkuForScroll,
            showRestaurantMenu = true,
        )
        AirportsActivity.startActivity(this, model)
    }

    private fun showBezTarelokScreen() {
        val deeplinkModel = BezTarelokDeeplinkModel(
            dishSku = viewModel.state.dishSkuForScroll,
        )

        // The same stack-clearing as the airports route, done after building the model, since
        // finishing does not reset the view-model state read just above.
        finishAffinity()
        BezTarelokActivity.startActivity(this, deeplinkModel)
    }

    private fun showSpecialMenuScreen() {
        val model = SpecialMenuModel(
            categoryIdForOpen = viewModel.state.specialMenuCategoryId,
            dishSkuForScroll = viewModel.state.dishSkuForScroll,
        )

        finishAffinity()
        SpecialMenuActivity.startActivity(this, model)
    }

    private fun onRegularRestaurantStored() {
        // needToFinishAffinity comes from the mounted state: when true, the stack is cleared and
        // ShowRegularMenu is sent through the application object; when false, only this screen
        // closes, revealing the one beneath.
        if (viewModel.state.needToFinishAffinity) {
            finishAffinity()
            DramerexApplication.self.sendEvent(DashboardEvent.ShowRegularMenu)
        } else {
            finish()
        }
    }

    fun showDashboard() {
        // NEW_TASK together with CLEAR_TASK discards every activity in the task and leaves the
        // dashboard as its only one.
        val intent = DashboardActivity.createIntent(this).addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        startActivity(intent)
    }

    private fun onRestaurantBookButtonClicked(restId: Int) {
        val afterAuthAction = { viewModel.onBookButtonClicked(restId) }
        if (viewModel.isAuthorized()) {
            afterAuthAction.invoke()
        } else {
            showSignUpScreen(afterAuthAction)
        }
    }

    companion object {
        /**
         * The same key is used for writing in startActivity and for reading in onCreate, so
         * changing it in one place changes both.
         */
        private const val MODEL_KEY = "MODEL_KEY"

        fun startActivity(
            context: FragmentActivity,
            model: RestaurantsListModel,
        ) {
            val intent = Intent(context, RestaurantsListActivity::class.java)
                .putExtra(MODEL_KEY, model)
            context.startActivity(intent)
        }
    }
}
