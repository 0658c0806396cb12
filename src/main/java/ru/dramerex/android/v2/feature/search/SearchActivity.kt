/*
 * Hosts the Compose search screen and fills its view model from a SearchModel passed in the launch
 * intent. Screen callbacks are wired to activity actions. Tapping a dish opens one dish-details
 * bottom sheet, built from the view model's current query and cart type. Tapping a category hands
 * it back to the caller as a result and closes the screen. From onCreate to onDestroy the activity
 * is registered on the application event bus, and cart-change or force-refresh events make the
 * view model rebuild its state on the main thread.
 */
package ru.dramerex.android.v2.feature.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.dramerex.android.core.analytics.AppSection
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.view.show
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.auth.bottomsheet.AuthBottomSheet
import ru.dramerex.android.feature.auth.bottomsheet.OnAuthSuccessCallback
import ru.dramerex.android.feature.cart.di.CartTypeModel
import ru.dramerex.android.feature.cart.events.CartEvents
import ru.dramerex.android.feature.dish.details.dialog.DishDetailsModel
import ru.dramerex.android.feature.dish.details.dialog.DishIdProvider
import ru.dramerex.android.feature.dish.details.dialog.DishObjectProvider
import ru.dramerex.android.feature.dish.details.dialog.DishProvider
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.delivery.DeliverySelectionActivity
import ru.dramerex.android.v2.feature.delivery.DeliverySelectionModel
import ru.dramerex.android.v2.feature.dish.details.DishDetailsBottomSheet
import ru.dramerex.android.v2.feature.error.connection.ForceRefreshScreenEvent

@AndroidEntryPoint
class SearchActivity : Hilt_SearchActivity() {

    companion object {
        /**
         * Extra key shared by every intent builder below and by the read in onCreate; if the two
         * sides differ, mountData is never called.
         */
        private const val MODEL_KEY = "MODEL_KEY"

        /**
         * Launches the screen at once and returns the intent it used; startActivity2 does the same
         * from any Context.
         */
        fun startActivity(context: FragmentActivity, model: SearchModel): Intent {
            val starter = Intent(context, SearchActivity::class.java)
                .putExtra(MODEL_KEY, model)
            context.startActivity(starter)

            return starter
        }

        fun startActivity2(context: Context, model: SearchModel): Intent {
            val starter = Intent(context, SearchActivity::class.java)
                .putExtra(MODEL_KEY, model)
            context.startActivity(starter)

            return starter
        }

        /**
         * Builds the intent without launching it, so a caller can start it itself, for example to
         * receive the category result set by onCategoryClicked.
         */
        fun createIntent(context: FragmentActivity, model: SearchModel): Intent {
            return Intent(context, SearchActivity::class.java)
                .putExtra(MODEL_KEY, model)
        }
    }

    /**
     * viewModels() scopes the view model to this activity, so it outlives configuration changes.
     */
    private val viewModel: SearchScreenViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Подписка на EventBus
        DramerexApplication.self.subscribe(this)

        val intent = intent
        if (intent != null) {
            // A missing extra or a value of another type fails the check below, and the view model
            // keeps its default state.
            val data = intent.getSerializableExtra(MODEL_KEY)
            if (data is SearchModel) {
                viewModel.mountData(data)
            }
        }

        setContent {
            AppTheme {
                SearchScreen(
                    viewModel = viewModel,
                    callback = SearchScreenCallbacks(
                        onBackClicked = {
                            this.finish()
                        },
                        onDishClicked = ::showDishDetailsBottomSheet,
                        onRecommendedDishClicked = ::showDishDetailsBottomSheet,
                        onCategoryClicked = ::onCategoryClicked,
                        onDeliverySelectionClicked = ::showDeliverySelectionActivity,
                        showSignInScreen = ::showSignUpScreen,
                    ),
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Отписка от EventBus
        DramerexApplication.self.unsubscribe(this)
    }

    /**
     * Builds the details model from the SKU plus the view model's current search string and cart
     * type, so the sheet knows the query and cart it came from.
     */
    fun showDishDetailsBottomSheet(sku: String) {
        val state = viewModel.state
        val dishProvider = DishIdProvider(sku)
        val dishDetailsModel = DishDetailsModel(
            dishProvider = dishProvider,
            areActionsVisible = true,
            searchString = state.searchString,
            cartTypeModel = CartTypeModel(cartType = state.cartType),
            appSection = AppSection.Search
        )

        // If a fragment tagged with the sheet's class name already exists, the elvis stops there
        // and no second sheet is shown, so a double tap opens one sheet.
        getSupportFragmentManager().findFragmentByTag(DishDetailsBottomSheet::class.java.name)
            ?: DishDetailsBottomSheet.newInstance(dishDetailsModel).show(supportFragmentManager)
    }

    /**
     * Same as the SKU overload but wraps an already loaded Dish; the screen callbacks pick an
     * overload by the parameter type they expect.
     */
    fun showDishDetailsBottomSheet(dish: Dish) {
        val state = viewModel.state
        val dishProvider = DishObjectProvider(dish)
        val dishDetailsModel = DishDetailsModel(
            dishProvider = dishProvider,
            areActionsVisible = true,
            searchString = state.searchString,
            cartTypeModel = CartTypeModel(cartType = state.cartType),
            appSection = AppSection.Search
        )

        getSupportFragmentManager().findFragmentByTag(DishDetailsBottomSheet::class.java.name)
            ?: DishDetailsBottomSheet.newInstance(dishDetailsModel).show(supportFragmentManager)
    }

    /**
     * The caller reads the chosen category from the result intent under the "category" key.
     */
    fun onCategoryClicked(category: Int) {
        val returnIntent = Intent()
        returnIntent.putExtra("category", category)
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    /**
     * A null delivery type falls back to DELIVERY, and the cart type is always REGULAR, whatever
     * cart the search screen uses.
     */
    fun showDeliverySelectionActivity(deliveryType: DeliveryType? = null) {
        val deliverySelectionModel = DeliverySelectionModel(
            cartType = CartType.REGULAR,
            deliveryType = deliveryType ?: DeliveryType.DELIVERY
        )
        DeliverySelectionActivity.startActivity(this, deliverySelectionModel)
    }

    /**
     * afterAuthAction runs only when the auth sheet reports success; if an auth sheet is already
     * present, no new sheet is made and this action is not attached.
     */
    fun showSignUpScreen(afterAuthAction: () -> Unit) {
        getSupportFragmentManager().findFragmentByTag(AuthBottomSheet::class.java.name) ?:
        AuthBottomSheet.newInstance().apply {
            setAuthCallback(object : OnAuthSuccessCallback {
                override fun onAuthSuccess() {
                    afterAuthAction.invoke()
                }
            })
        }.show(supportFragmentManager)
    }

    /**
     * Receives events only while registered in onCreate; MAIN thread mode keeps view model updates
     * on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForceRefreshScreenEventReceived(event: ForceRefreshScreenEvent) {
        viewModel.updateScreenState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBezTarelokCartChanged(event: CartEvents.BezTarelokCartChanged) {
        viewModel.updateItemsState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRegularCartChanged(event: CartEvents.RegularCartChanged) {
        viewModel.updateItemsState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAirportCartChanged(event: CartEvents.AirportCartChanged) {
        viewModel.updateItemsState()
    }
}
