/*
 * Hosts the Compose home menu screen inside a fragment and turns the screen's callbacks into
 * navigation: bottom sheets on the activity's fragment manager, started activities, links opened
 * in a browser or web view, and deeplinks routed through DashboardActivity. HomeMenuViewModel owns
 * the screen state. The fragment reads that state for one-shot effects (forced stories, a
 * requested story, the loyalty code) and clears the triggering field after acting. Between
 * onCreate and onDestroy it is registered on the application-wide event bus, where cart, favorites
 * and update events refresh the view model on the main thread. Most sheets open only when no
 * fragment tagged with their class name is found, so repeated taps do not stack duplicates.
 */
package ru.dramerex.android.v2.feature.home.menu

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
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
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.feature.dashboard.deeplink.DeeplinkHelper
import ru.dramerex.android.feature.dashboard.events.DashboardEvent
import ru.dramerex.android.feature.dish.details.dialog.DishDetailsModel
import ru.dramerex.android.feature.dish.details.dialog.DishObjectProvider
import ru.dramerex.android.feature.loyalty.card.presentation.fragment.LoyaltyCardPresentationDialogFragment
import ru.dramerex.android.feature.loyalty.card.presentation.fragment.LoyaltyCardPresentationModel
import ru.dramerex.android.feature.redesign.cart.dialog.CartBottomSheet
import ru.dramerex.android.feature.stories.bottomsheet.StoriesBottomSheet
import ru.dramerex.android.feature.stories.di.StoriesModel
import ru.dramerex.android.feature.tableorder.qrtable.dialog.QrTableScanDialog
import ru.dramerex.android.feature.web.screen.activity.WebActivity
import ru.dramerex.android.feature.web.screen.model.WebViewModel
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.service.dto.HomeMenuItem
import ru.dramerex.android.service.dto.HomeMenuItemOpenInType
import ru.dramerex.android.service.dto.HomeMenuItemType
import ru.dramerex.android.service.dto.Story
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.chat.ChatActivity
import ru.dramerex.android.v2.feature.dashboard.menu.events.DashboardMenuEvent
import ru.dramerex.android.v2.feature.delivery.DeliverySelectionActivity
import ru.dramerex.android.v2.feature.delivery.DeliverySelectionModel
import ru.dramerex.android.v2.feature.dish.details.DishDetailsBottomSheet
import ru.dramerex.android.v2.feature.home.menu.event.HomeMenuEvent
import ru.dramerex.android.v2.feature.order.preset.details.OrderPresetDetailsActivity
import ru.dramerex.android.v2.feature.order.preset.list.OrderPresetsActivity
import ru.dramerex.android.v2.feature.profile.compliments.order.ComplimentsOrderBottomSheet

/**
 * The generated Hilt base class performs field injection, so deeplinkHelper is ready by the time
 * any click handler runs.
 */
@AndroidEntryPoint
class HomeMenuFragment : Hilt_HomeMenuFragment() {

    /**
     * Only used to decide whether a universal link can be handled in-app before falling back to
     * the browser.
     */
    @Inject
    lateinit var deeplinkHelper: DeeplinkHelper

    /**
     * Scoped to this fragment, so the same instance keeps state across configuration changes and
     * serves both the UI and the event-bus handlers.
     */
    private val menuViewModel: HomeMenuViewModel by viewModels()

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The fragment's whole UI is this ComposeView; there is no XML layout.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // Navigation is passed in as function references, so the composable never
                    // touches FragmentManager or activities itself.
                    HomeMenuScreen(
                        viewModel = menuViewModel,
                        onItemClicked = ::onItemClicked,
                        onDishClicked = ::showDishScreen,
                        onSignInClicked = ::showSignInScreen,
                        showCartScreen = ::showCartScreen,
                        showChatScreen = ::showChatScreen,
                        showTableOrderScreen = ::showTableOrderScreen,
                        showRegularMenu = ::showRegularMenu,
                        showDeliverySelectionScreen = ::showDeliverySelectionActivity,
                        onComplimentDeeplinkReceived = ::openDeeplink,
                        onMenuScrollStateChanged = ::onMenuScrollStateChanged,
                        onNewOrderPresetClicked = ::onNewOrderPresetClicked,
                        onOrderPresetsClicked = ::showOrderPresetsScreen,
                        onOrderPresetDetailsClicked = ::showOrderPresetDetailsScreen
                    )

                    // The compliment sheet is composed only while the state holds a non-null sheet
                    // state; dismissal is reported back to the view model.
                    menuViewModel.state.complimentInRestaurantBottomSheetState?.let { state ->
                        ComplimentsOrderBottomSheet(
                            visible = true,
                            state = state,
                            onDismissRequest = { menuViewModel.onComplimentBottomSheetDismissed() }
                        )
                    }
                }

                // Keyed on the list, so it restarts whenever the list changes. Resetting to an
                // empty list makes the show one-shot, and the isNotEmpty check stops the reset
                // itself from reopening anything. The list is cleared even when
                // showForceToShowStories declines to show it.
                LaunchedEffect(menuViewModel.state.forceToShowStories) {
                    if (menuViewModel.state.forceToShowStories.isNotEmpty()) {
                        showForceToShowStories(menuViewModel.state.forceToShowStories)
                        menuViewModel.updateForceToShowStories(emptyList())
                    }
                }

                // Clearing the id to null after showing lets a later request for the same story id
                // change the key again and restart the effect.
                LaunchedEffect(menuViewModel.state.storyIdForShow) {
                    menuViewModel.state.storyIdForShow?.let { storyId ->
                        showStoriesScreen(storyId, menuViewModel.state.stories)
                        menuViewModel.updateStoryIdForShow(null)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration follows the fragment's lifecycle, not the view's, so bus events still reach
        // the view model while the view is torn down.
        DramerexApplication.self.subscribe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        DramerexApplication.self.unsubscribe(this)
    }

    /**
     * Public hook for hosts to make the view model reload its state.
     */
    fun updateState() {
        menuViewModel.updateState()
    }

    /**
     * Order decides the route. Tracking happens first, for every item. An ExternalLink item with a
     * link goes to the web view or browser. Otherwise a supported deeplink is opened in-app. A
     * LoyaltyCode item shows the card only once an OTP is loaded. Any other item with a link opens
     * it in the browser. Example: a non-external item whose link the helper rejects ends in
     * openLinkInBrowser, while a LoyaltyCode item with the same link ignores the link.
     */
    private fun onItemClicked(homeMenuItem: HomeMenuItem) {
        val link = homeMenuItem.universalLink
        menuViewModel.trackHomeItemClicked(homeMenuItem)

        if (link != null && homeMenuItem.itemType == HomeMenuItemType.ExternalLink) {
            // When additionalProperties or openIn is missing, the link opens in the external
            // browser.
            when (homeMenuItem.additionalProperties?.openIn ?: HomeMenuItemOpenInType.Browser) {
                HomeMenuItemOpenInType.WebView -> {
                    openLinkInWebView(link)
                    return
                }

                HomeMenuItemOpenInType.Browser -> {
                    openLinkInBrowser(link)
                    return
                }
            }
        }

        // Reached only by items that are not ExternalLink or have no link, so external items never
        // go through deeplink routing.
        if (link != null && deeplinkHelper.isDeeplinkSupported(link)) {
            openDeeplink(link)
            return
        }

        if (homeMenuItem.itemType == HomeMenuItemType.LoyaltyCode) {
            if (menuViewModel.state.loyaltyCardOtp != null) {
                showCardCode()
            }
        } else {
            link?.let { openLinkInBrowser(link) }
        }
    }

    private fun openDeeplink(deeplink: String) {
        // An unparsable link is dropped silently. DashboardActivity receives the URI and does the
        // actual routing.
        val uri = kotlin.runCatching { Uri.parse(deeplink) }.getOrNull() ?: return
        activity?.let { activity ->
            val intent = DashboardActivity.createDeeplinkIntent(activity, uri)
            startActivity(intent)
        }
    }

    /**
     * Skipped entirely while DashboardActivity reports its welcome-back stub as visible. A host
     * that is not DashboardActivity never skips.
     */
    private fun showForceToShowStories(stories: List<Story>) {
        activity?.let { activity ->
            if ((activity as? DashboardActivity)?.view?.isWelcomeBackStubVisible == true) return

            if (activity.supportFragmentManager.findFragmentByTag(StoriesBottomSheet::class.java.name) == null) {
                // Opens at the first story. An empty list or a null first id shows nothing.
                stories.firstOrNull()?.id?.let { storyId ->
                    val model = StoriesModel(
                        id = storyId,
                        data = stories
                    )
                    val bottomSheet = StoriesBottomSheet.newInstance(model)
                    bottomSheet.show(activity.supportFragmentManager)
                }
            }
        }
    }

    /**
     * Unlike the forced path, there is no welcome-back check here; only an already open stories
     * sheet blocks it.
     */
    private fun showStoriesScreen(storyId: Int, stories: List<Story>) {
        activity?.let { activity ->
            if (activity.supportFragmentManager.findFragmentByTag(StoriesBottomSheet::class.java.name) == null) {
                val model = StoriesModel(
                    id = storyId,
                    data = stories
                )
                val bottomSheet = StoriesBottomSheet.newInstance(model)
                bottomSheet.show(activity.supportFragmentManager)
            }
        }
    }

    /**
     * Both the code and the pdf417 value are required; if either is missing the method returns
     * without showing anything. The card number is taken from the profile's loyalty data when
     * present.
     */
    private fun showCardCode() {
        val state = menuViewModel.state
        val code = state.loyaltyCardOtp?.code ?: return
        val pdf417 = state.loyaltyCardOtp?.pdf417 ?: return
        val presentationModel = LoyaltyCardPresentationModel(
            code = code,
            number = state.profile?.loyaltyData?.cardNumber.orEmpty(),
            barcode = pdf417
        )

        activity?.let { activity ->
            val isOtherDialogVisible = activity.supportFragmentManager.findFragmentByTag(StoriesBottomSheet::class.java.name) != null
            val isDialogAlreadyVisible = activity.supportFragmentManager.findFragmentByTag(LoyaltyCardPresentationDialogFragment::class.java.name) != null

            // The code is not shown over an open stories sheet or over a copy of itself.
            if (!isOtherDialogVisible && !isDialogAlreadyVisible) {
                LoyaltyCardPresentationDialogFragment
                    .newInstance(model = presentationModel)
                    .show(activity.supportFragmentManager)
            }
        }
    }

    /**
     * Dishes from the home menu always open against the regular cart, tagged with the Home section
     * and the calling screen's title as the category.
     */
    private fun showDishScreen(dish: Dish, screenTitle: String?) {
        activity?.let { activity ->
            if (activity.supportFragmentManager.findFragmentByTag(DishDetailsBottomSheet::class.java.name) == null) {
                val bottomSheet = DishDetailsBottomSheet.newInstance(
                    DishDetailsModel(
                        dishProvider = DishObjectProvider(dish),
                        areActionsVisible = true,
                        cartTypeModel = CartTypeModel(CartType.REGULAR),
                        openedFromCategory = screenTitle,
                        appSection = AppSection.Home
                    )
                )
                bottomSheet.show(activity.supportFragmentManager)
            }
        }
    }

    /**
     * The default action does nothing. The action runs only from the success callback. If an auth
     * sheet is already open, the new action is dropped and the open sheet keeps its own callback.
     */
    private fun showSignInScreen(afterAuthAction: () -> Unit = {}) {
        activity?.let { activity ->
            if (activity.supportFragmentManager.findFragmentByTag(AuthBottomSheet::class.java.name) == null) {
                val dialog = AuthBottomSheet
                    .newInstance()
                    .apply {
                        setAuthCallback(object : OnAuthSuccessCallback {
                            override fun onAuthSuccess() {
                                afterAuthAction.invoke()
                            }
                        })
                    }
                dialog.show(activity.supportFragmentManager)
            }
        }
    }

    private fun showCartScreen(cartType: CartType) {
        // Only a special cart carries the special category id. For example, REGULAR or any other
        // type passes null.
        val specialMenuId = if (cartType == CartType.SPECIAL) {
            menuViewModel.state.specialCategoryId
        } else {
            null
        }
        // Fully qualified because a different CartTypeModel is imported for the dish details
        // sheet.
        val model = ru.dramerex.android.feature.redesign.cart.model.CartTypeModel(cartType, specialMenuId, AppSection.Home)
        activity?.let { activity ->
            if (activity.supportFragmentManager.findFragmentByTag(CartBottomSheet::class.java.name) == null) {
                val bottomSheet = CartBottomSheet.newInstance(model)
                bottomSheet.show(activity.supportFragmentManager)
            }
        }
    }

    private fun showChatScreen() {
        activity?.let { activity ->
            ChatActivity.startActivity(activity)
        }
    }

    private fun showRegularMenu() {
        // Broadcast on the app event bus, so whichever subscriber listens for DashboardEvent
        // performs the switch.
        DramerexApplication.self.sendEvent(DashboardEvent.ShowRegularMenu)
    }

    private fun showTableOrderScreen() {
        activity?.let { activity ->
            QrTableScanDialog.newInstance().show(activity.supportFragmentManager)
        }
    }

    private fun showDeliverySelectionActivity() {
        // Always opens the selection for the regular cart in delivery mode.
        val model = DeliverySelectionModel(
            cartType = CartType.REGULAR,
            deliveryType = DeliveryType.DELIVERY,
        )
        activity?.let { DeliverySelectionActivity.startActivity(it, model) }
    }

    private fun openLinkInBrowser(link: String) {
        // Any failure is swallowed, including a missing app to handle ACTION_VIEW or a parse
        // error. A detached fragment, with a null context, does nothing.
        runCatching {
            val webIntent = Intent(Intent.ACTION_VIEW)
            webIntent.data = Uri.parse(link)
            context?.startActivity(webIntent)
        }
    }

    private fun openLinkInWebView(link: String) {
        // Opens inside the app's WebActivity with an empty title.
        val model = WebViewModel(
            title = "",
            url = link,
            null
        )
        activity?.let { activity ->
            WebActivity.startActivity(activity, model)
        }
    }

    /**
     * Only delegates to the view model; the screen reacts to the resulting state.
     */
    fun scrollToTop() {
        menuViewModel.scrollToTop()
    }

    fun onMenuScrollStateChanged(isOnTop: Boolean) {
        // Ignored unless the host is DashboardActivity, which gets told whether the menu is
        // scrolled to the top.
        val dashboardActivity = activity as? DashboardActivity ?: return
        dashboardActivity.onMainMenuScrollStateChanged(isOnTop)
    }

    fun onNewOrderPresetClicked() {
        // The preset-creation flow lives in DashboardActivity, so other hosts ignore the click.
        val dashboardActivity = activity as? DashboardActivity ?: return
        dashboardActivity.showNewOrderPresetCreatingFlow()
    }

    fun showOrderPresetsScreen() {
        activity?.let { activity ->
            OrderPresetsActivity.startActivity(activity)
        }
    }

    fun showOrderPresetDetailsScreen() {
        activity?.let { activity ->
            OrderPresetDetailsActivity.startActivity(activity)
        }
    }

    /**
     * EventBus calls these handlers on the main thread, so the view model and state can be touched
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateStateEventReceived(event: HomeMenuEvent.UpdateState) {
        menuViewModel.mountData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavoriteDishesUpdatedEventReceived(event: DashboardMenuEvent.PreferredDishesUpdated) {
        // Favorites are reloaded from storage first so the menu rebuild sees the new set.
        menuViewModel.updatePreferredDishesFromStorage()
        menuViewModel.updateMenuState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRegularCartUpdated(event: CartEvents.RegularCartChanged) {
        menuViewModel.updateCartsCountStateFromStorage()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAirportCartUpdated(event: CartEvents.AirportCartChanged) {
        menuViewModel.updateCartsCountStateFromStorage()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBeztTarelokCartUpdated(event: CartEvents.BezTarelokCartChanged) {
        menuViewModel.updateCartsCountStateFromStorage()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSpecialCartUpdated(event: CartEvents.SpecialMenuCartChanged) {
        menuViewModel.updateCartsCountStateFromStorage()
    }

    companion object {
        /**
         * Plain factory with no arguments; all data comes from the view model.
         */
        fun newInstant() = HomeMenuFragment()
    }
}
