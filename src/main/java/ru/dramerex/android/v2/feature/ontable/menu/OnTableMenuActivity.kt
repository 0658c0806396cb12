/*
 * Hosts the on-table menu as a Compose screen and turns the screen's callbacks into navigation: a
 * dish details bottom sheet, a sign-up bottom sheet, search, or closing the activity. Search is
 * started for a result, and a category number it sends back is passed to the view model so the
 * menu scrolls there. While the activity exists, it listens on the application-wide event bus.
 * Both cart changes and preferred-dish updates trigger the same view model refresh.
 */
package ru.dramerex.android.v2.feature.ontable.menu

import android.content.Intent
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.dramerex.android.R
import ru.dramerex.android.core.analytics.AppSection
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.view.show
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.auth.bottomsheet.AuthBottomSheet
import ru.dramerex.android.feature.cart.di.CartTypeModel
import ru.dramerex.android.feature.cart.events.CartEvents
import ru.dramerex.android.feature.dish.details.dialog.DishDetailsModel
import ru.dramerex.android.feature.dish.details.dialog.DishObjectProvider
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.dish.details.DishDetailsBottomSheet
import ru.dramerex.android.v2.feature.ontable.menu.event.OnTableMenuEvent
import ru.dramerex.android.v2.feature.search.SearchActivity
import ru.dramerex.android.v2.feature.search.SearchModel

@AndroidEntryPoint
class OnTableMenuActivity : Hilt_OnTableMenuActivity() {

    /**
     * viewModels() scopes the view model to this activity, so it survives configuration changes
     * and is shared by the Compose screen, the search result callback and the event handlers.
     */
    private val viewModel: OnTableMenuViewModel by viewModels()
    private lateinit var searchLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // SystemBarStyle.auto takes separate light and dark scrim colors; passing the same color
        // for both keeps the navigation bar background the same in either theme.
        enableEdgeToEdge(
            navigationBarStyle =
                SystemBarStyle.auto(
                    resources.getColor(R.color.bottom_navbar_bg_secondary, theme),
                    resources.getColor(R.color.bottom_navbar_bg_secondary, theme),
                ),
        )
        // Must stay paired with the unsubscribe in onDestroy, or the bus keeps a reference to a
        // destroyed activity and keeps delivering events to it.
        DramerexApplication.self.subscribe(this)
        // Activity result launchers have to be registered before the activity reaches the started
        // state, which is why this happens in onCreate rather than when search is opened.
        searchLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                // Missing result data gives null and a missing extra gives -1. For example, a
                // returned 3 scrolls to category 3, while either fallback leaves the scroll
                // position unchanged.
                val category = result.data?.getIntExtra("category", -1)
                if (category != null && category != -1) {
                    viewModel.setMenuCategoryForScroll(category)
                }
            }
        }
        setContent {
            AppTheme {
                // onDishClick receives a pair of the dish and the place it was opened from.
                OnTableMenuScreen(
                    viewModel = viewModel,
                    onDishClick = { showDishScreen(it.first, it.second) },
                    onDishNoteClick = ::showSignUpScreen,
                    onCartClick = { finish() },
                    onCategoryClick = this::showSearchScreen,
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DramerexApplication.self.unsubscribe(this)
    }

    /**
     * Fixes the details sheet to the on-table cart, with the order button visible and on-table
     * menu analytics.
     */
    private fun showDishScreen(dish: Dish, fromPlace: String?) {
        showDishScreen(
            DishDetailsModel(
                dishProvider = DishObjectProvider(dish),
                areActionsVisible = true,
                cartTypeModel = CartTypeModel(cartType = CartType.ON_TABLE),
                openedFromCategory = fromPlace,
                appSection = AppSection.OnTableMenu,
            ),
        )
    }

    private fun showDishScreen(dish: DishDetailsModel) {
        // A new sheet is created only when no fragment is found under the class-name tag.
        if (supportFragmentManager.findFragmentByTag(DishDetailsBottomSheet::class.java.name) == null) {
            DishDetailsBottomSheet
                .newInstance(dish)
                .show(supportFragmentManager)
        }
    }

    private fun showSignUpScreen() {
        if (supportFragmentManager.findFragmentByTag(AuthBottomSheet::class.java.name) == null) {
            AuthBottomSheet.newInstance().show(supportFragmentManager)
        }
    }

    /**
     * Scopes search to the on-table cart; any chosen category comes back through searchLauncher.
     */
    private fun showSearchScreen() {
        val searchModel = SearchModel(CartType.ON_TABLE)
        val intent = SearchActivity.createIntent(this, searchModel)
        searchLauncher.launch(intent)
    }

    /**
     * ThreadMode.MAIN delivers these events on the main thread, so the view model is refreshed
     * from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCartUpdated(event: CartEvents.OnTableCartChanged) {
        viewModel.onCartUpdated()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPreferredDishesUpdated(event: OnTableMenuEvent.PreferredDishesUpdated) {
        viewModel.onCartUpdated()
    }

    companion object {
        /**
         * Starts the menu with a plain intent carrying no extras.
         */
        fun startActivity(context: FragmentActivity) {
            context.startActivity(Intent(context, OnTableMenuActivity::class.java))
        }
    }
}
