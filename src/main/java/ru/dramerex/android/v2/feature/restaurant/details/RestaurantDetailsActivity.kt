/*
 * Shows a restaurant's details in Compose and turns the screen's callbacks into dialogs, bottom
 * sheets and moves to other activities. A caller launches it through startActivity, which stores
 * the model in the intent under MODEL_KEY. onCreate reads that model back, hands it to the details
 * view model and starts the menu load. Actions that need an account (reviews, pickup) are built as
 * deferred lambdas: they run at once when authorized, or are passed to the auth bottom sheet to
 * run after a successful sign-in. Each bottom sheet is tagged with its class name and shown only
 * when no fragment with that tag exists, so repeated taps cannot stack copies. The application
 * subscription made in onCreate is undone in onDestroy, so the two calls must stay paired.
 */
package ru.dramerex.android.v2.feature.restaurant.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.AndroidEntryPoint
import ru.dramerex.android.core.analytics.AppSection
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.view.show
import ru.dramerex.android.feature.auth.bottomsheet.AuthBottomSheet
import ru.dramerex.android.feature.auth.bottomsheet.OnAuthSuccessCallback
import ru.dramerex.android.feature.cart.di.CartTypeModel
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.feature.dish.details.dialog.DishDetailsModel
import ru.dramerex.android.feature.dish.details.dialog.DishObjectProvider
import ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.bottomsheet.SelectNavigationAppBottomSheet
import ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.bottomsheet.SelectNavigationAppModel
import ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.generator.NavigationAppsGenerator
import ru.dramerex.android.feature.restaurant.details.fragment.menu.fragment.RestaurantMenuModel
import ru.dramerex.android.feature.web.dialog.dialog.WebDialog
import ru.dramerex.android.feature.web.dialog.dialog.WebDialogModel
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.airports.AirportsActivity
import ru.dramerex.android.v2.feature.airports.model.AirportsModel
import ru.dramerex.android.v2.feature.beztarelok.BezTarelokActivity
import ru.dramerex.android.v2.feature.beztarelok.BezTarelokDeeplinkModel
import ru.dramerex.android.v2.feature.dish.details.DishDetailsBottomSheet
import ru.dramerex.android.v2.feature.specialmenu.SpecialMenuActivity
import ru.dramerex.android.v2.feature.specialmenu.SpecialMenuModel

@AndroidEntryPoint
class RestaurantDetailsActivity : Hilt_RestaurantDetailsActivity() {

    /**
     * Both view models are scoped to this activity and survive recreation, while onCreate runs
     * again each time and repeats the loading calls on the same instances.
     */
    val viewModel by viewModels<RestaurantDetailsScreenViewModel>()
    val menuViewModel by viewModels<RestaurantMenuViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        DramerexApplication.self.subscribe(this)

        // If the extra is absent, nothing is loaded, yet the screen below is still set up and
        // rendered.
        intent?.getParcelableExtra<RestaurantDetailsModel>(MODEL_KEY)?.let { data ->
            viewModel.moundData(data)
            menuViewModel.loadData(RestaurantMenuModel(data.restaurantId, false, DramerexMode.Regular))
        }

        setContent {
            AppTheme {
                RestaurantDetailsScreen(
                    viewModel = viewModel,
                    menuViewModel = menuViewModel,
                    callbacks = RestaurantDetailsScreenCallbacks(
                        onBackClicked = { finish() },
                        onReviewClicked = { uri ->
                            val pendingAction = { showReviewWebView(WebDialogModel(uri)) }

                            when (viewModel.isAuthorized()) {
                                true -> pendingAction()
                                else -> showSignInScreen(pendingAction)
                            }
                        },
                        onNavigateToRestaurantButtonClicked = { data ->
                            if (data.apps.size == 1) {
                                openNavigationApp(data)
                            } else {
                                showSelectNavigationAppBottomSheet(data)
                            }
                        },
                        onHomeScreenClicked = { showDashboard() },
                        onDishClicked = { dish -> showDishDetailsScreen(dish) },
                        onPickupButtonClicked = { onPickupButtonClicked() }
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
     * A tap made while the auth sheet is already open is ignored, and the action passed with that
     * tap is dropped.
     */
    private fun showSignInScreen(afterAuthAction: () -> Unit = { }) {
        val tag = AuthBottomSheet::class.java.name

        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            AuthBottomSheet.newInstance().apply {
                setAuthCallback(object : OnAuthSuccessCallback {
                    override fun onAuthSuccess() {
                        // This runs only on success, so dismissing the sheet without signing in
                        // never runs the deferred action.
                        afterAuthAction.invoke()
                    }
                })
            }.show(supportFragmentManager)
        }
    }

    fun showReviewWebView(model: WebDialogModel) {
        val fragment = WebDialog.newInstance(model)
        fragment.show(supportFragmentManager)
    }

    private fun openNavigationApp(data: SelectNavigationAppModel) {
        val latitude = data.latitude
        val longitude = data.longitude

        // Returns without doing anything on an empty list; the caller only reaches this path when
        // the list has exactly one app.
        val model = data.apps.firstOrNull() ?: return

        val uri = NavigationAppsGenerator()
            .generateUri(
                navigationApp = model,
                latitude = latitude,
                longitude = longitude
            )

        val intent = Intent(Intent.ACTION_VIEW, uri)

        // Pinning the package makes the view intent open in the chosen navigation app instead of
        // showing the system app chooser.
        intent.setPackage(model.packageName)
        startActivity(intent)
    }

    fun showSelectNavigationAppBottomSheet(data: SelectNavigationAppModel) {
        val tag = SelectNavigationAppBottomSheet::class.java.name
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            SelectNavigationAppBottomSheet.newInstance(data).show(supportFragmentManager)
        }
    }

    fun showDashboard() {
        // NEW_TASK together with CLEAR_TASK clears the whole current task, so the dashboard
        // becomes its only activity and back does not return here.
        startActivity(DashboardActivity.createIntent(this).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun showDishDetailsScreen(dish: Dish) {
        // The cart type is read from the view model state at the moment of the tap, not when the
        // screen was created.
        val model = DishDetailsModel(
            dishProvider = DishObjectProvider(dish),
            isOpenFromFavoriteDishes = false,
            cartTypeModel = CartTypeModel(viewModel.state.cartType),
            areActionsVisible = true,
            appSection = AppSection.DigitalMenu
        )

        val tag = DishDetailsBottomSheet::class.java.name
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            DishDetailsBottomSheet.newInstance(model).show(supportFragmentManager)
        }
    }

    private fun showSignUpScreen(afterAuthAction: () -> Unit) {
        val tag = AuthBottomSheet::class.java.name
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            AuthBottomSheet.newInstance().apply {
                setAuthCallback(object : OnAuthSuccessCallback {
                    override fun onAuthSuccess() {
                        afterAuthAction()
                    }
                })
            }.show(supportFragmentManager)
        }
    }

    fun onPickupButtonClicked() {
        // The view model decides which of the four routes to take; this lambda only supplies them
        // and is deferred until the user is authorized.
        val action = {
            viewModel.onPickupButtonClicked(
                showAirportsDialog = { showAirportsScreen() },
                showBezTarelokDialog = { showBezTarelokScreen() },
                showRegularMenu = { showRegularMenu() },
                showSpecialMenu = { showSpecialMenuScreen() },
            )
        }

        when {
            viewModel.isAuthorized() -> action()
            else -> showSignUpScreen(action)
        }
    }


    private fun showAirportsScreen() {
        // finishAffinity only schedules the finishing of this and the activities below it in the
        // task, so the view model state is still readable on the following lines.
        finishAffinity()
        val dishSku = viewModel.state.dishSkuForScroll
        val model = AirportsModel(dishSkuForScroll = dishSku, showRestaurantMenu = true)
        AirportsActivity.startActivity(this, model)
    }

    private fun showBezTarelokScreen() {
        finishAffinity()
        val model = BezTarelokDeeplinkModel(dishSku = viewModel.state.dishSkuForScroll)
        BezTarelokActivity.startActivity(this, model)
    }

    /**
     * Carries both the special menu category and the dish to scroll to from the current state.
     */
    private fun showSpecialMenuScreen() {
        finishAffinity()
        val model = SpecialMenuModel(
            categoryIdForOpen = viewModel.state.specialMenuCategoryId,
            dishSkuForScroll = viewModel.state.dishSkuForScroll
        )
        SpecialMenuActivity.startActivity(this, model)
    }

    /**
     * Unlike the other routes, this one does not finish any activity and opens the dashboard on
     * top of this screen.
     */
    private fun showRegularMenu() {
        val sku = viewModel.state.dishSkuForScroll
        startActivity(DashboardActivity.createShowDishInRegularMenuIntent(this, sku))
    }

    companion object {

        /**
         * The same key is used to write the model here and to read it back in onCreate.
         */
        private const val MODEL_KEY = "MODEL_KEY"

        /**
         * The model travels as a parcelable extra, which onCreate reads back with
         * getParcelableExtra.
         */
        fun startActivity(context: Context, model: RestaurantDetailsModel) {
            context.startActivity(Intent(context, RestaurantDetailsActivity::class.java).putExtra(MODEL_KEY, model))
        }
    }
}
