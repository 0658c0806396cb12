/*
 * File-private string keys whose values repeat their own names. Each key stays unique as long as
 * the constant names differ, and no other file can read them.
 */
package ru.dramerex.android.feature.dashboard.activity

import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import com.appsflyer.AppsFlyerLib
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode.MAIN
import ru.dramerex.android.R
import ru.dramerex.android.core.analytics.AppSection
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.refs.RefsStorage
import ru.dramerex.android.feature.airports.dashboard.model.DashboardAeroRestaurantsModel
import ru.dramerex.android.feature.beztarelok.menu.events.BezTarelokMenuEvent
import ru.dramerex.android.feature.dashboard.di.DashboardComponent
import ru.dramerex.android.feature.dashboard.events.DashboardEvent
import ru.dramerex.android.feature.dashboard.events.DashboardNavbarEvent
import ru.dramerex.android.feature.dashboard.presenter.DashboardPresenter
import ru.dramerex.android.feature.dashboard.view.DashboardBottomNavigationItem
import ru.dramerex.android.feature.dashboard.view.DashboardView
import ru.dramerex.android.feature.delivery.type.broadcast.SubmitDeliveryTypeBroadcastReceiver
import ru.dramerex.android.feature.delivery.type.events.DeliveryTypeEvent
import ru.dramerex.android.feature.orderpayment.events.OrderPaymentPerionExpiredEvent
import ru.dramerex.android.feature.orderpayment.fragments.cancelled.events.RepeatCancelledOrderEvent
import ru.dramerex.android.feature.web.screen.activity.WebActivity
import ru.dramerex.android.feature.web.screen.model.WebViewModel
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.core.insider.InsiderClient
import ru.dramerex.android.v2.feature.autoupdate.service.AutoupdateService
import ru.dramerex.android.v2.feature.loyalty.staff.StaffLoyaltyFragment

private const val DISH_SKU_FOR_SCROLL = "DISH_SKU_FOR_SCROLL"
private const val DISH_FOR_SELECT_DELIVERY_TYPE = "DISH_FOR_SELECT_DELIVERY_TYPE"
private const val AERO_RESTAURANT_LIST = "AERO_RESTAURANT_LIST"
private const val SEARCH_STRING = "SEARCH_STRING"
private const val SHOW_DISH_IN_REGULAR_MENU = "SHOW_DISH_IN_REGULAR_MENU"
private const val SHOW_CART_IN_REGULAR_MENU = "SHOW_CART_IN_REGULAR_MENU"
private const val IS_NEED_TO_SHOW_SELECT_DELIVERY_TYPE = "IS_NEED_TO_SHOW_SELECT_DELIVERY_TYPE"
private const val IS_SHOW_AERO_FRAGMENT = "IS_SHOW_AERO_FRAGMENT"

/*
 * Hosts the main dashboard screen and passes nearly every user action, launch request and app
 * event to DashboardPresenter. Work arrives through three paths: extras on the launch or new
 * Intent, EventBus messages delivered on the main thread, and the AppsFlyer deep-link callback.
 * Launch extras are handled once per intent in onResume, after refreshing the reference data if it
 * is over an hour old. The handler then swaps in an empty Intent so later resumes find nothing to
 * repeat. The companion builders write the same extra keys that the private handle* methods read
 * back.
 */
@AndroidEntryPoint
class DashboardActivity : Hilt_DashboardActivity() {

    /**
     * Supplies the time of the last reference-data refresh, which onResume compares against a
     * one-hour limit.
     */
    @Inject
    lateinit var refsStorage: RefsStorage

    /**
     * Registered for flexible-update events in onResume and unregistered in onStop, so the
     * listener is active only while the screen is visible.
     */
    @Inject
    lateinit var updateService: AutoupdateService

    private val refsUpdateJob = SupervisorJob()

    /**
     * Created on first use, when onCreate registers it, and the same instance is unregistered in
     * onDestroy; each received broadcast only makes the presenter recolour the bottom navigation
     * bar.
     */
    private val broadcastReceiver by lazy {
        SubmitDeliveryTypeBroadcastReceiver {
            presenter.updateBottomNavigationBarTints()
        }
    }

    override fun inject(applicationProvider: ApplicationProvider) {
        DashboardComponent.init(applicationProvider).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets content draw under the system bars; both colours passed to SystemBarStyle.auto are
        // the same, so the navigation bar keeps one background in light and dark themes.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        enableEdgeToEdge(
            navigationBarStyle = SystemBarStyle.auto(
                resources.getColor(R.color.bottom_navbar_bg_secondary, theme),
                resources.getColor(R.color.bottom_navbar_bg_secondary, theme),
            ),
        )

        // RECEIVER_NOT_EXPORTED limits the "SUBMIT_DELIVERY_TYPE" action to broadcasts from this
        // app; onDestroy undoes this registration.
        ContextCompat.registerReceiver(
            this,
            broadcastReceiver,
            IntentFilter("SUBMIT_DELIVERY_TYPE"),
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
        subscribeForDeepLink()
    }

    /**
     * Only writes the expired order's name to standard error; no screen state changes.
     */
    @Subscribe(threadMode = MAIN)
    fun onOrderPaymentPerionExpired(event: OrderPaymentPerionExpiredEvent) {
        System.err.println("Order ${event.order.name} has expired")
    }

    /**
     * Does nothing when the intent is null or carries no order id.
     */
    private fun handleOrderId(currentIntent: Intent?) {
        currentIntent?.getStringExtra(ORDER_ID_KEY)?.let {
            presenter.onOrderIdReceived(it)
        }
    }

    private fun handleReturnToHomeScreen(currentIntent: Intent?) {
        currentIntent?.let {
            if (it.getBooleanExtra(SHOW_HOME_SCREEN, false)) {
                presenter.onItemSelected(DashboardBottomNavigationItem.HOME)
            }
        }
    }

    private fun handleShowCartInRegularMenu(currentIntent: Intent?) {
        currentIntent?.let {
            if (it.getBooleanExtra("SHOW_CART_IN_REGULAR_MENU", false)) {
                presenter.onItemSelected(DashboardBottomNavigationItem.MENU)
                presenter.showCart(CartType.REGULAR, AppSection.RegularMenu)
            }
        }
    }

    /**
     * The SKU defaults to -1 when absent, so a request without a usable SKU only opens the menu
     * and shows no dish details.
     */
    private fun handleShowDishInRegularMenu(currentIntent: Intent?) {
        currentIntent?.let {
            if (it.getBooleanExtra("SHOW_DISH_IN_REGULAR_MENU", false)) {
                val dishSku = it.getIntExtra(DISH_SKU, -1)
                presenter.showDashboardMenu()
                if (dishSku != -1) {
                    presenter.showDishDetails(dishSku)
                }
            }
        }
    }

    /**
     * START_APP is set only by the companion startActivity, so the welcome-back check runs on a
     * fresh task start.
     */
    private fun handleStartApp(currentIntent: Intent?) {
        currentIntent?.let {
            if (it.getBooleanExtra(START_APP, false)) {
                presenter.checkWelcomeBackSettings()
            }
        }
    }

    private fun handlePushId(currentIntent: Intent?) {
        currentIntent?.getStringExtra(PUSH_ID)?.let {
            presenter.storePushId(it)
        }
    }

    /**
     * These extras are read here but not cleared; they remain on the intent until
     * handleExternalIntents replaces it with an empty one.
     */
    override fun onStart() {
        super.onStart()
        intent.let {
            // -1 means no dish to scroll to; for example, an extra of 42 scrolls the menu to SKU
            // 42.
            if (it.getIntExtra("DISH_SKU_FOR_SCROLL", -1) != -1) {
                val dishSku = it.getIntExtra("DISH_SKU_FOR_SCROLL", -1)
                presenter.scrollToDish(dishSku)
            }

            // The nullable cast means a missing dish extra passes null to the presenter rather
            // than failing.
            if (it.getBooleanExtra("IS_NEED_TO_SHOW_SELECT_DELIVERY_TYPE", false)) {
                val dish =
                    it.getSerializableExtra("DISH_FOR_SELECT_DELIVERY_TYPE") as Dish?
                presenter.setDishToSelectDeliveryType(dish)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the selected tab's tag so onRestoreInstanceState can bring back the same tab after
        // the activity is recreated; a null tag is skipped on restore.
        outState.putString("selectedItemTag", presenter.selectedItemTag)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState.getString("selectedItemTag")?.let(presenter::restoreSelectedItem)
    }

    /**
     * Reports the app-closed event before the default pause handling, matching the app-open event
     * sent in onResume.
     */
    override fun onPause() {
        InsiderClient.instance.eventAppClosed()
        super.onPause()
    }

    /**
     * Each resume checks the push token, reports app-open, and starts the update listener and
     * update check before any launch extras are handled.
     */
    override fun onResume() {
        super.onResume()
        presenter.checkFCMTokenOnResume()
        InsiderClient.instance.eventAppOpen()
        updateService.registerFlexibleUpdateListener()
        updateService.checkAndStartUpdate(updateLauncher)

        // 3_600_000 ms is one hour, and a missing last-update time counts as 0, so it always
        // triggers a refresh. For example, a refresh 30 minutes ago gives 1,800,000, which is
        // under the limit, so intents are handled at once; otherwise they wait until updateRefs
        // returns inside a main-thread coroutine.
        if (System.currentTimeMillis() - (refsStorage.lastUpdateTime ?: 0L) > 3_600_000) {
            GlobalScope.launch(Dispatchers.Main + refsUpdateJob) {
                presenter.updateRefs()
                handleExternalIntents()
            }
        } else {
            handleExternalIntents()
        }
    }

    override fun onStop() {
        super.onStop()
        updateService.unregisterFlexibleUpdateListener()
    }

    /**
     * Holds the current intent locally and installs an empty Intent first, so a later onResume
     * runs every handler against an intent with no extras or data and does nothing. The start-app
     * check runs before deep links and the other requests.
     */
    private fun handleExternalIntents() {
        intent.let { currentIntent ->
            intent = Intent()
            handleStartApp(currentIntent)
            handleDeeplink(currentIntent)
            handleInternalWebView(currentIntent)
            handleOrderId(currentIntent)
            handleReturnToHomeScreen(currentIntent)
            handleShowCartInRegularMenu(currentIntent)
            handleShowDishInRegularMenu(currentIntent)
            handlePushId(currentIntent)
            // -1 means the intent named no notification to dismiss.
            closeRichNotification(currentIntent.getIntExtra("NOTIFICATION_ID", -1))

            // When this flag is set, the restaurant list extra must be present, because the cast
            // to DashboardAeroRestaurantsModel is not nullable.
            if (currentIntent.getBooleanExtra("IS_SHOW_AERO_FRAGMENT", false)) {
                val aeroModel =
                    currentIntent.getSerializableExtra("AERO_RESTAURANT_LIST") as DashboardAeroRestaurantsModel
                presenter.showAirportFragmentFromSearch(aeroModel)
            }
        }
    }

    /**
     * Stores the new intent so the onResume that follows hands it to handleExternalIntents.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.intent = intent
    }

    private fun handleInternalWebView(currentIntent: Intent?) {
        currentIntent
            ?.getStringExtra(INTERNAL_WEB_VIEW_URL)
            ?.let(presenter::onInternalWebViewReceived)
    }

    /**
     * The presenter reports whether it recognised the link. If it did, the link and any referrer
     * Uri are logged, pending deep links are run, and the return exits this method. Otherwise the
     * link is opened outside the app.
     */
    private fun handleDeeplink(currentIntent: Intent?) {
        currentIntent?.data?.let { uri ->
            val searchString = currentIntent.getStringExtra("SEARCH_STRING").orEmpty()
            if (presenter.onDeeplinkReceived(uri, searchString)) {
                // A referrer extra that is missing or not a Uri gives null, and null is logged.
                val referrer = currentIntent.extras?.get(Intent.EXTRA_REFERRER) as? Uri
                presenter.logDeeplink(uri.toString(), referrer?.toString())

                presenter.handlePendingDeeplinks()
                return
            }

            if (uri.toString().isNotBlank()) {
                // Don't try open deeplink if it's blank
                val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                // Tries one browser package, then a second. If neither is installed, the link
                // opens in the in-app WebActivity titled with the app name.
                try {
                    intent.setPackage("com.android.chrome")
                    startActivity(intent)
                } catch (_: ActivityNotFoundException) {
                    try {
                        intent.setPackage("org.mozilla.firefox")
                        startActivity(intent)
                    } catch (_: ActivityNotFoundException) {
                        WebActivity.startActivity(
                            this,
                            WebViewModel(
                                title = getString(R.string.app_name),
                                url = uri.toString(),
                                null,
                            )
                        )
                    }
                }
            }

        }
    }

    override fun onDestroy() {
        refsUpdateJob.cancel()
        super.onDestroy()
        unregisterReceiver(broadcastReceiver)
    }

    /**
     * AppsFlyer calls back with the resolved deep link; a null deep-link value is ignored, and
     * otherwise the value goes to the presenter.
     */
    private fun subscribeForDeepLink() {
        AppsFlyerLib.getInstance().subscribeForDeepLink { deepLinkResult ->
            val deepLinkValue = deepLinkResult.deepLink.deepLinkValue
            deepLinkValue?.let(presenter::appsFlyerDeepLinkReceived)
        }
    }

    fun closeRouter() {
        this.presenter.closeRouter()
    }

    /**
     * After the default back handling, the bottom bar is shown again and any staff loyalty QR code
     * is hidden.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        showBottomNavBar()
        hideStaffLoyaltyQrCodeIfNeeded()
    }

    /**
     * These EventBus handlers run on the main thread, so the presenter can update views directly;
     * each one maps a single event type to a single presenter call.
     */
    @Subscribe(threadMode = MAIN)
    fun onMenuClicked(event: DashboardEvent.ShowRegularMenu) = presenter.onMenuClicked()

    @Subscribe(threadMode = MAIN)
    fun onBezTarelokMenuClicked(event: BezTarelokMenuEvent.ShowBezTarelokMenu) = presenter.onBezTarelokMenuClicked()

    @Subscribe(threadMode = MAIN)
    fun onAirportMenuClicked(event: DashboardEvent.ShowAirportMenu) = presenter.onAirportMenuClicked()

    @Subscribe(threadMode = MAIN)
    fun onProfileClicked(event: DashboardNavbarEvent.OnProfileClicked) = presenter.onProfileClicked()

    @Subscribe(threadMode = MAIN)
    fun onRestaurantsClicked(event: DashboardNavbarEvent.OnRestaurantsClicked) = presenter.onRestaurantsClicked()

    @Subscribe(threadMode = MAIN)
    fun onDeliveryNotAvailableForAddressEventReceived(
        event: DashboardEvent.ShowDeliveryNotAvailableForAddressBottomSheet
    ) {
        presenter.showDeliveryNotAvailableForAddressBottomSheet(event.model)
    }

    @Subscribe(threadMode = MAIN)
    fun onDismissDeliveryNotAvailableForAddressEventReceived(
        event: DashboardEvent.DismissDeliveryNotAvailableForAddressBottomSheet
    ) {
        presenter.dismissDeliveryNotAvailableForAddressBottomSheet()
    }

    @Subscribe(threadMode = MAIN)
    fun onDismissDeliveryTypeDialogEventReceived(
        event: DeliveryTypeEvent.DismissDeliveryTypeDialog
    ) {
    }

    /**
     * Registered in a property initializer, so the launcher exists before the activity is started,
     * as registerForActivityResult requires; onResume passes it to the update check.
     */
    private val updateLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        }

    @Subscribe(threadMode = MAIN)
    fun onRepeatOrderEventReceived(event: RepeatCancelledOrderEvent) {
        presenter.onRepeatOrderEventReceived(event)
    }

    @Subscribe(threadMode = MAIN)
    fun onUpdateDashboardReceived(event: DashboardEvent.UpdateDashboard) {
        // Re-runs the presenter's view-created setup to rebuild the dashboard.
        presenter.onViewCreated()
    }

    @Subscribe(threadMode = MAIN)
    fun onShowOrderDetailsReceived(event: DashboardEvent.ShowOrderDetails) {
        presenter.showOrderDetails(event.orderId)
    }

    @Subscribe(threadMode = MAIN)
    fun onLoyaltyClicked(event: DashboardEvent.UpdateLoyaltyFragment) {
        presenter.requireLoyaltyFragmentUpdate()
    }

    @Subscribe(threadMode = MAIN)
    fun onShowGameEventReceived(event: DashboardEvent.ShowGame) {
        showLoyaltyGame()
    }

    fun showLoyaltyGame() {
        presenter.onLoyaltyGameClicked()
    }

    override fun getLayoutId() = R.layout.activity_dashboard

    /**
     * Cancels the notification that opened this screen; -1 means there is none.
     */
    private fun closeRichNotification(notificationId: Int) {
        if (notificationId != -1) {
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(notificationId)
        }
    }

    fun showHomeFragment() {
        presenter.onItemSelected(DashboardBottomNavigationItem.HOME)
    }

    fun onMainMenuScrollStateChanged(isOnTop: Boolean) {
        presenter.onMainMenuScrollStateChanged(isOnTop)
    }

    fun hideBottomNavBar() {
        presenter.hideBottomNavBar()
    }

    fun showBottomNavBar() {
        presenter.showBottomNavBar()
    }

    /**
     * Looks up the fragment under the CARD tab's tag; if it is absent or not a
     * StaffLoyaltyFragment, nothing happens.
     */
    fun hideStaffLoyaltyQrCodeIfNeeded() {
        val staffLoyaltyFragment = supportFragmentManager
            .findFragmentByTag(DashboardBottomNavigationItem.CARD.tag) as? StaffLoyaltyFragment
            ?: return
        staffLoyaltyFragment.forceHideStaffLoyaltyQrCode()
    }

    fun showNewOrderPresetCreatingFlow() {
        presenter.showNewOrderPresetCreatingFlow()
    }

    fun getSelectedNavItem(): DashboardBottomNavigationItem {
        return presenter.getSelectedNavItem()
    }

    fun setWhiteStatusBarContent() {
    }

    fun setBlackStatusBarContent() {
    }

    /**
     * The key constants are shared between the intent builders below and the handle* methods
     * above, so a key change must be made in both places.
     */
    companion object {

        private const val DISH_SKU = "DISH_SKU"
        private const val ORDER_ID_KEY = "ORDER_ID_KEY"
        private const val SHOW_HOME_SCREEN = "SHOW_HOME_SCREEN"
        private const val START_APP = "START_APP"
        private const val INTERNAL_WEB_VIEW_URL = "INTERNAL_WEB_VIEW_URL"
        private const val PUSH_ID = "PUSH_ID"

        /**
         * NEW_TASK with CLEAR_TASK discards the existing task, so the dashboard becomes its only
         * activity, and START_APP triggers the welcome-back check.
         */
        fun startActivity(context: FragmentActivity) {
            context.startActivity(
                createIntent(context).addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
                ).putExtra(START_APP, true),
            )
        }

        fun createIntent(context: FragmentActivity): Intent {
            return Intent(context, DashboardActivity::class.java)
        }

        /**
         * A null pushId stores a null extra, which getStringExtra returns as null, so handlePushId
         * skips it.
         */
        fun createIntent(context: Context, pushId: String? = null): Intent {
            return Intent(context, DashboardActivity::class.java).putExtra(PUSH_ID, pushId)
        }

        /**
         * The Uri travels as the intent data, which handleDeeplink reads; a null searchString
         * reaches the presenter as an empty string through orEmpty.
         */
        fun createDeeplinkIntent(
            context: Context,
            data: Uri?,
            searchString: String? = null,
            pushId: String? = null,
        ): Intent = Intent(context, DashboardActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .setData(data)
            .putExtra("SEARCH_STRING", searchString)
            .putExtra(PUSH_ID, pushId)

        /**
         * handleInternalWebView forwards the URL to the presenter when the activity resumes.
         */
        fun createInternalWebViewIntent(
            context: Context,
            url: String,
            pushId: String?,
        ): Intent = Intent(context, DashboardActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra(INTERNAL_WEB_VIEW_URL, url)
            .putExtra(PUSH_ID, pushId)

        fun createProfileOrderPendingIntent(context: Context, orderId: String): Intent {
            return Intent(context, DashboardActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra(ORDER_ID_KEY, orderId)
        }

        /**
         * Builds the same intent as createProfileOrderPendingIntent; both are handled by
         * handleOrderId.
         */
        fun createOrderDetailsPendingIntent(context: Context, orderId: String): Intent {
            return Intent(context, DashboardActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra(ORDER_ID_KEY, orderId)
        }

        /**
         * With CLEAR_TOP and SINGLE_TOP, an existing dashboard left on top receives the intent
         * through onNewIntent instead of being recreated; onResume then handles it.
         */
        fun createReturnToHomeIntent(context: Context): Intent {
            return Intent(context, DashboardActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(SHOW_HOME_SCREEN, true)
        }

        fun createShowRegularMenuWithCartIntent(context: Context): Intent {
            return Intent(context, DashboardActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("SHOW_CART_IN_REGULAR_MENU", true)
        }

        /**
         * DISH_SKU is read back with a default of -1, so a request without a SKU opens only the
         * menu.
         */
        fun createShowDishInRegularMenuIntent(context: Context, dishSku: Int?): Intent {
            return Intent(context, DashboardActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("SHOW_DISH_IN_REGULAR_MENU", true)
                .putExtra(DISH_SKU, dishSku)
        }
    }

}
