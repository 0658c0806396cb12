/*
 * Drives the dashboard screen and its four bottom tabs (home, menu, loyalty card, profile),
 * turning tab clicks, back presses and incoming deep links into router and view calls. Lifecycle
 * hooks start the work: onViewCreated runs the startup checks that need a signed-in user, onStart
 * re-shows the selected tab, and onResume refreshes chat stats and any requested loyalty rebuild.
 * A deep link is parsed by onDeeplinkReceived or appsFlyerDeepLinkReceived into one pending
 * processor plus an optional UTM value, then dispatched by handlePendingDeeplinks, which clears
 * both afterwards. selectedItem is the state that tab switching, back handling and analytics all
 * read, and most network calls run on one Main-thread scope that discards uncaught failures.
 */
package ru.dramerex.android.feature.dashboard.presenter

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.firebase.messaging.FirebaseMessaging
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.dramerex.android.R
import ru.dramerex.android.core.analytics.AppSection
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.build.BuildWrapper
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter
import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage
import ru.dramerex.android.core.converters.DateParser
import ru.dramerex.android.core.converters.currentDate
import ru.dramerex.android.core.errorhandler.ErrorHandler
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory
import ru.dramerex.android.core.errorhandler.showError
import ru.dramerex.android.core.storage.StorageService
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.airport.AirportStorage
import ru.dramerex.android.core.storage.app.AppStorage
import ru.dramerex.android.core.storage.auth.AnimationStorage
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.category.CategoryStorage
import ru.dramerex.android.core.storage.chat.ChatStorage
import ru.dramerex.android.core.storage.notifications.NotificationsStorage
import ru.dramerex.android.core.storage.orders.OrdersStorage
import ru.dramerex.android.core.storage.staging.StagingTestStorage
import ru.dramerex.android.feature.airports.dashboard.model.DashboardAeroRestaurantsModel
import ru.dramerex.android.feature.dashboard.bottomsheets.deliverynotavailable.di.DeliveryNotAvailableModel
import ru.dramerex.android.feature.dashboard.deeplink.AirportProcessor
import ru.dramerex.android.feature.dashboard.deeplink.BezTarelokDishProcessor
import ru.dramerex.android.feature.dashboard.deeplink.BezTarelokDishSlugProcessor
import ru.dramerex.android.feature.dashboard.deeplink.BezTarelokMenuProcessor
import ru.dramerex.android.feature.dashboard.deeplink.BezTarelokRulesProcessor
import ru.dramerex.android.feature.dashboard.deeplink.CartProcessor
import ru.dramerex.android.feature.dashboard.deeplink.ChatMessageProcessor
import ru.dramerex.android.feature.dashboard.deeplink.ChatThreadProcessor
import ru.dramerex.android.feature.dashboard.deeplink.ContactsProcessor
import ru.dramerex.android.feature.dashboard.deeplink.CreatePresetProcessor
import ru.dramerex.android.feature.dashboard.deeplink.DeeplinkHelper
import ru.dramerex.android.feature.dashboard.deeplink.DeeplinkProcessor
import ru.dramerex.android.feature.dashboard.deeplink.DeliveryToAddressProcessor
import ru.dramerex.android.feature.dashboard.deeplink.DishDetailsDeeplinkProcessor
import ru.dramerex.android.feature.dashboard.deeplink.DishSlugDeeplinkProcessor
import ru.dramerex.android.feature.dashboard.deeplink.HomeDeeplinkProcessor
import ru.dramerex.android.feature.dashboard.deeplink.LoyaltyBurningPointsProcessor
import ru.dramerex.android.feature.dashboard.deeplink.LoyaltyClubInfoProcessor
import ru.dramerex.android.feature.dashboard.deeplink.LoyaltyComplimentsProcessor
import ru.dramerex.android.feature.dashboard.deeplink.LoyaltyDeeplinkProcessor
import ru.dramerex.android.feature.dashboard.deeplink.LoyaltyDetailDeeplinkProcessor
import ru.dramerex.android.feature.dashboard.deeplink.LoyaltyGameProcessor
import ru.dramerex.android.feature.dashboard.deeplink.LoyaltyPromotionsProcessor
import ru.dramerex.android.feature.dashboard.deeplink.LoyaltyReferralProcessor
import ru.dramerex.android.feature.dashboard.deeplink.LoyaltyReferralScreenProcessor
import ru.dramerex.android.feature.dashboard.deeplink.MenuCategoryDeeplinkProcessor
import ru.dramerex.android.feature.dashboard.deeplink.NewChatProcessor
import ru.dramerex.android.feature.dashboard.deeplink.OrderDetailsProcessor
import ru.dramerex.android.feature.dashboard.deeplink.OrderReviewProcessor
import ru.dramerex.android.feature.dashboard.deeplink.PrivacyProcessor
import ru.dramerex.android.feature.dashboard.deeplink.ProfileComplimentsProcessor
import ru.dramerex.android.feature.dashboard.deeplink.ProfileOrderReviewProcessor
import ru.dramerex.android.feature.dashboard.deeplink.ProfileProcessor
import ru.dramerex.android.feature.dashboard.deeplink.PromoApplyProcessor
import ru.dramerex.android.feature.dashboard.deeplink.RegularMenuProcessor
import ru.dramerex.android.feature.dashboard.deeplink.RestaurantDetailsBySlugProcessor
import ru.dramerex.android.feature.dashboard.deeplink.RestaurantDetailsProcessor
import ru.dramerex.android.feature.dashboard.deeplink.RestaurantListProcessor
import ru.dramerex.android.feature.dashboard.deeplink.ScanCovidCodeProcessor
import ru.dramerex.android.feature.dashboard.deeplink.SearchProcessor
import ru.dramerex.android.feature.dashboard.deeplink.SelectRestaurantProcessor
import ru.dramerex.android.feature.dashboard.deeplink.ShowCovidCodeProcessor
import ru.dramerex.android.feature.dashboard.deeplink.ShowPresetProcessor
import ru.dramerex.android.feature.dashboard.deeplink.SpecialMenuSectionProcessor
import ru.dramerex.android.feature.dashboard.deeplink.TableOrderDeeplinkProcessor
import ru.dramerex.android.feature.dashboard.deeplink.TakeawayProcessor
import ru.dramerex.android.feature.dashboard.deeplink.WebDialogProcessor
import ru.dramerex.android.feature.dashboard.fragment.menu.model.DashboardMenuModel
import ru.dramerex.android.feature.dashboard.interactor.DashboardInteractor
import ru.dramerex.android.feature.dashboard.router.DashboardRouter
import ru.dramerex.android.feature.dashboard.view.DashboardBottomNavigationItem
import ru.dramerex.android.feature.dashboard.view.DashboardView
import ru.dramerex.android.feature.loyalty.promocode.apply.fragment.LoyaltyApplyPromoCodeModel
import ru.dramerex.android.feature.orderpayment.di.OrderPaymentModel
import ru.dramerex.android.feature.orderpayment.fragments.cancelled.events.RepeatCancelledOrderEvent
import ru.dramerex.android.feature.passcode.show.activity.ShowPasscodeModel
import ru.dramerex.android.feature.passcode.storage.PasscodeStorage
import ru.dramerex.android.feature.push.channels.NotificationChannelHandler
import ru.dramerex.android.feature.redesign.cart.model.CartTypeModel
import ru.dramerex.android.feature.web.dialog.dialog.WebDialogModel
import ru.dramerex.android.feature.web.screen.factory.WebViewModelFactory
import ru.dramerex.android.service.dto.Address
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.service.dto.LoyaltyAskBonusRequest
import ru.dramerex.android.service.dto.RepeatOrderRequest
import ru.dramerex.android.service.dto.Restaurant
import ru.dramerex.android.service.dto.TwoButtonsScreenType
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.v2.core.analytics.AnalyticsActions
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.feature.airports.model.AirportsModel
import ru.dramerex.android.v2.feature.beztarelok.BezTarelokDeeplinkModel
import ru.dramerex.android.v2.feature.chat.service.ChatStatsResponse
import ru.dramerex.android.v2.feature.dashboard.menu.DashboardMenuFragment
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase
import ru.dramerex.android.v2.feature.home.menu.HomeMenuFragment
import ru.dramerex.android.v2.feature.loyalty.main.LoyaltyProgramFragment
import ru.dramerex.android.v2.feature.loyalty.signup.LoyaltySignUpFragment
import ru.dramerex.android.v2.feature.loyalty.staff.StaffLoyaltyFragment
import ru.dramerex.android.v2.feature.profile.ProfileFragment
import ru.dramerex.android.v2.feature.profile.events.ProfileEvents
import ru.dramerex.android.v2.feature.shortcuts.CfmShortcutsManager
import ru.dramerex.android.v2.feature.staging.test.MockedLoyaltyState
import ru.dramerex.android.v2.service.AddressService
import ru.dramerex.android.v2.service.CardService
import ru.dramerex.android.v2.service.LoyaltyService
import ru.dramerex.android.v2.service.OrderService
import ru.dramerex.android.v2.state.LoyaltyInteractor
import ru.dramerex.android.v2.state.OrderPresetsInteractor
import ru.dramerex.android.v2.state.OrdersInteractor
import ru.dramerex.android.v2.state.OrdersState
import ru.dramerex.android.v2.state.ProfileInteractor
import ru.dramerex.android.v2.state.ReferencesInteractor
import ru.dramerex.android.v2.state.SettingsInteractor

/**
 * Dependencies arrive through the injected constructor. errorHandlerFactory is a plain parameter,
 * not a property, so the lazy errorHandler below is the only place it is used.
 */
class DashboardPresenter @Inject constructor(
    private val interactor: DashboardInteractor,
    private val deeplinkHelper: DeeplinkHelper,
    private val addressStorage: AddressStorage,
    private val createOrderStorage: CreateOrderStorage,
    private val passcodeStorage: PasscodeStorage,
    private val notificationChannelHandler: NotificationChannelHandler,
    errorHandlerFactory: ErrorHandlerFactory,
    private val webViewModelFactory: WebViewModelFactory,
    private val animationStorage: AnimationStorage,
    private val chatStorage: ChatStorage,
    internal val ordersStorage: OrdersStorage,
    internal val profileStorage: ProfileStorage,
    private val bezTarelokStorage: BezTarelokStorage,
    private val categoryStorage: CategoryStorage,
    private val airportStorage: AirportStorage,
    private val storageService: StorageService,
    internal val profileInteractor: ProfileInteractor,
    private val referencesInteractor: ReferencesInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val orderService: OrderService,
    private val addressService: AddressService,
    private val cardService: CardService,
    private val cartUseCase: CartUseCase,
    internal val ordersInteractor: OrdersInteractor,
    internal val loyaltyInteractor: LoyaltyInteractor,
    private val buildWrapper: BuildWrapper,
    private val stagingTestStorage: StagingTestStorage,
    private val notificationsStorage: NotificationsStorage,
    private val appStorage: AppStorage,
    private val analytics: AnalyticsActions,
    internal val loyaltyService: LoyaltyService,
    private val shortcutsManager: CfmShortcutsManager,
    private val orderPresetsInteractor: OrderPresetsInteractor,
    private val dateParser: DateParser
) : BaseRoutingPresenter<DashboardView, DashboardRouter>() {

    // UTM values already sent or in flight, so each one is applied at most once while it succeeds.
    // The set is synchronized because processUtmParamFromLink adds on the caller's thread and
    // removes from an IO coroutine.
    internal val processedParams = Collections.synchronizedSet(mutableSetOf<String>())
    // Built on first use from contextWrapper, so no dialog handler exists until an error actually
    // has to be shown.
    private val errorHandler: ErrorHandler by lazy {
        errorHandlerFactory.createDialogErrorHandler(contextWrapper)
    }
    // Tab currently shown; it starts at HOME and is the tab that switchFragment re-shows from
    // onStart and defaultOnStart.
    private var selectedItem = DashboardBottomNavigationItem.HOME
    // Runs on Main by default. SupervisorJob keeps one failed child from cancelling its siblings,
    // and the empty handler silently drops any exception a launched block does not catch itself.
    internal val coroutineScope = CoroutineScope(
        Dispatchers.Main + SupervisorJob() + CoroutineExceptionHandler { _, _ -> }
    )

    // The one pending deep link, replaced by each new link and set back to null once
    // processPendingDeeplinks (or onLoyaltyStateReceived) has handled it.
    private var deeplinkProcessor: DeeplinkProcessor? = null
    // Time of the last back press that showed the exit snackbar. It starts at 0, so the first
    // press always falls outside the interval.
    private var backPressedTime: Long = 0
    // Milliseconds. It is both the double-press window in onBackPressed and the snackbar duration.
    private val backPressInterval = 2000
    // Dish to scroll to, read only when the MENU fragment is created. An existing MENU fragment is
    // reused and does not see later values.
    private var diskSkuForScroll: Int? = null
    // Dish handed to a newly created MENU fragment so it can ask for a delivery type. Like the
    // scroll target, it is read only at creation.
    private var diskForSelectDeliveryType: Dish? = null
    private var orderId: String? = null
    // Value of the UTM query parameter from the last link. It is sent to loyaltyService after the
    // pending link is processed and then cleared.
    private var deeplinkUtmParam: String? = null
    // Set by requireLoyaltyFragmentUpdate and consumed on the next onResume, so the CARD tab is
    // rebuilt once when the screen returns.
    private var needToUpdateLoyaltyFragment = false

    // The first-install check runs for every user, while token upload, notification prompt,
    // airport cleanup, payment provider, rating prompt and shortcuts run only for a signed-in
    // user.
    override fun onViewCreated() {
        super.onViewCreated()
        trackFirstInstallIfNeeded()
        if (isAuthorized()) {
            checkFCMToken()
            checkNotificationsUnmuted()
            checkAirportMode()
            savePaymentsProvider()
            checkOrderToRate()
            shortcutsManager.initAppShortcuts()
        }
        // A stored delivery time that is already past, or that cannot be parsed at all, is dropped
        // here so a new order does not start with a stale slot.
        if (createOrderStorage.deliveryTimeResult != null) {
            runCatching {
                checkDeliveryTime(createOrderStorage.deliveryTimeResult?.format())
            }.onFailure {
                createOrderStorage.deliveryTimeResult = null
            }
        }
        // Collects order state until onDestroy cancels coroutineScope and hands each state to
        // CancelledOrderCollector on the main thread.
        coroutineScope.launch(Dispatchers.Main) {
            ordersInteractor.stream().collect(CancelledOrderCollector<OrdersState>(this@DashboardPresenter))
        }
    }

    override fun onDestroy() {
        coroutineScope.cancel()
        super.onDestroy()
    }

    // Tag of the selected tab, meant to be saved and later handed back to restoreSelectedItem.
    val selectedItemTag: String get() = selectedItem.tag

    // An unknown tag keeps the current selection, and the fragment for the chosen tab is shown in
    // either case.
    fun restoreSelectedItem(tag: String) {
        selectedItem = DashboardBottomNavigationItem.values().find { it.tag == tag }
            ?: selectedItem
        onItemSelected(selectedItem)
    }

    // Both the stored value and "now" go through the same Moscow-zone pattern, so "now" is cut to
    // whole minutes before comparing. With the clock at 12:30:45, a stored 12:30 is kept because
    // it is not strictly before 12:30, while 12:29 is cleared.
    @Throws(ParseException::class)
    private fun checkDeliveryTime(time: String?) {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
        sdf.timeZone = TimeZone.getTimeZone("Europe/Moscow")
        val dateFromStorage = sdf.parse(time?.format())
        val calendar = Calendar.getInstance()
        val currentDate = sdf.parse(sdf.format(calendar.time))
        val dateEqualOrBefore = dateFromStorage.before(currentDate)
        if (dateEqualOrBefore) createOrderStorage.deliveryTimeResult = null
    }

    // The sheet shows only while the channel is muted and at most once per cooldown. The timestamp
    // is saved before the 4-second delay, so leaving the screen during the delay still counts as
    // shown.
    private fun checkNotificationsUnmuted() {
        if (notificationChannelHandler.isNotificationChannelUnmuted().not()) {
            if (hasNotificationSheetCooldownPassed()) {
                coroutineScope.launch {
                    saveLastTurnOnNotificationBottomSheetShownTime()
                    delay(4_000)
                    view.showTurnOnNotificationsBottomSheet()
                }
            }
        }
    }

    // The cooldown is 1000*60*60*24 = 86,400,000 ms, one day. With no stored time the fallback 0
    // makes the difference the whole epoch time, so it passes. A sheet shown 23 hours ago gives
    // 82,800,000 ms, which is under the limit, so the sheet is not shown.
    private fun hasNotificationSheetCooldownPassed(): Boolean {
        val lastTurnOnNotificationBottomSheetShownTime =
            notificationsStorage.lastTurnOnNotificationBottomSheetShownTime ?: 0L
        val isCoolDownAlreadyPassed =
            System.currentTimeMillis() - lastTurnOnNotificationBottomSheetShownTime >= 1000 * 60 * 60 * 24
        return isCoolDownAlreadyPassed
    }

    private fun saveLastTurnOnNotificationBottomSheetShownTime() {
        notificationsStorage.lastTurnOnNotificationBottomSheetShownTime = System.currentTimeMillis()
    }

    // Uploads the current Firebase token on every creation of a signed-in screen. A failed or null
    // result is ignored.
    private fun checkFCMToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { token ->
            if (token.isSuccessful) {
                token.result?.let { onFCMTokenReceived(it) }
            }
        }
    }

    // Resume-time variant, also for signed-in users only. It compares against tokenStorage so that
    // resuming does not re-send an unchanged token.
    fun checkFCMTokenOnResume() {
        if (isAuthorized()) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { token ->
                if (token.isSuccessful) {
                    // Отправляем токен, только если он ещё не сохранён или изменился
                    if (!tokenStorage.isTokenFcmAvailable() || token.result != tokenStorage.getFcmToken()) {
                        token.result?.let { onFCMTokenReceived(it) }
                    }
                }
            }
        }
    }

    // The order response is cleared first. Then the selected tab is re-shown, and any order left
    // waiting for payment opens its payment sheet.
    override fun onStart() {
        super.onStart()
        clearOrderStorage()
        defaultOnStart()
        checkOrderForPayment()
    }

    // Chat stats are fetched on every resume. The loyalty tab is rebuilt only when a rebuild was
    // requested.
    override fun onResume() {
        super.onResume()
        getChatStats()
        if (needToUpdateLoyaltyFragment) {
            updateLoyaltyFragment()
        }
    }

    // If a link carries a UTM value and the user is not signed in, the whole dispatch is handed to
    // doAuthorized. Otherwise it runs now, and single branches check authorization themselves.
    fun handlePendingDeeplinks() {
        if (!isAuthorized() && deeplinkUtmParam != null) {
            doAuthorized { processPendingDeeplinks() }
            return
        }
        processPendingDeeplinks()
    }

    // Dispatches on the concrete processor type. Many branches also call defaultOnStart so a tab
    // stays visible under the dialog or activity they open. An unknown or null processor does
    // nothing, but the processor and the UTM value are still cleared at the end.
    private fun processPendingDeeplinks() {
        when (val deeplinkProcessor = deeplinkProcessor) {
            is ShowCovidCodeProcessor -> doAuthorized { proceedCovidCode() }
            is ScanCovidCodeProcessor -> doAuthorized { router.showScanPasscodeScreen() }
            is TakeawayProcessor -> {
                // A pk not found in either restaurant list opens nothing, yet the default tab is
                // still shown below.
                proceedTakeawayProcessor(deeplinkProcessor)
                defaultOnStart()
            }
            is MenuCategoryDeeplinkProcessor -> {
                showRegularMenuCategory(deeplinkProcessor.categoryId)
                defaultOnStart()
            }
            is LoyaltyDeeplinkProcessor -> {
                // Uses the default needToShowCardCode = true, so a participant also gets the card
                // code screen.
                onCardItemSelected()
            }
            is LoyaltyDetailDeeplinkProcessor -> {
                router.showWebView(webViewModelFactory.createLoyaltyDetailWebModel())
            }
            is WebDialogProcessor -> {
                router.showInternalWebView(deeplinkProcessor.model)
                defaultOnStart()
            }
            is ProfileOrderReviewProcessor -> {
                // Kept in the orderId field as well as passed to the router.
                orderId = deeplinkProcessor.orderId
                orderId?.let(router::showOrderDetailsScreen)
            }
            is DishDetailsDeeplinkProcessor -> {
                router.showDishDetailsDialog(
                    barcode = deeplinkProcessor.barcode,
                    searchString = deeplinkProcessor.searchString,
                    appSection = AppSection.Deeplink
                )
                defaultOnStart()
            }
            is DishSlugDeeplinkProcessor -> {
                router.showDishDetailsDialog(
                    slug = deeplinkProcessor.slug,
                    appSection = AppSection.Deeplink
                )
                defaultOnStart()
            }
            is TableOrderDeeplinkProcessor -> {
                // A signed-out user only gets the default tab, and the table data is dropped.
                if (isAuthorized()) {
                    router.showTableOrderDialog(deeplinkProcessor.data)
                }
                defaultOnStart()
            }
            is PrivacyProcessor -> router.showWebView(webViewModelFactory.createPrivacyModel())
            is AirportProcessor -> showAirportsScreen()
            is SelectRestaurantProcessor -> {
                // Stores the restaurant only for a signed-in user, but MENU is selected either
                // way.
                selectRestaurant(deeplinkProcessor.restaurantId)
                onMenuItemSelected()
            }
            is SpecialMenuSectionProcessor -> {
                selectSpecialMenuSection(
                    category = deeplinkProcessor.section,
                    dishSkuOrSlug = deeplinkProcessor.dish
                )
            }
            is ContactsProcessor -> router.showContactsScreen()
            is RestaurantDetailsBySlugProcessor -> {
                // The tab is shown before the details so that the details screen opens on top of
                // it.
                defaultOnStart()
                showRestaurantDetailsBySlug(deeplinkProcessor.slug)
            }
            is RestaurantDetailsProcessor -> {
                defaultOnStart()
                showRestaurantDetails(deeplinkProcessor.id, deeplinkProcessor.showMenu)
            }
            is LoyaltyPromotionsProcessor -> {
                onCardItemSelected(false)
                // The tab switch goes through doAuthorized, while the promotions screen opens only
                // when the profile is already loaded and shows a loyalty participant.
                if (isAuthorized() && profileStorage.profile?.loyaltyData?.participant == true) {
                    router.showLoyaltyPromotionsActivity()
                }
            }
            is OrderReviewProcessor -> router.showOrderReviewInChat(deeplinkProcessor.orderNumber)
            is NewChatProcessor -> {
                if (isAuthorized()) {
                    router.openChat(isNeedToOpenNewChat = true)
                } else {
                    defaultOnStart()
                }
            }
            is ChatThreadProcessor -> {
                if (isAuthorized()) {
                    router.openChat(threadId = deeplinkProcessor.threadId)
                } else {
                    defaultOnStart()
                }
            }
            is ChatMessageProcessor -> {
                if (isAuthorized()) {
                    router.openChat(
                        threadId = deeplinkProcessor.threadId,
                        messageId = deeplinkProcessor.messageId
                    )
                } else {
                    defaultOnStart()
                }
            }
            is ProfileProcessor -> onProfileItemSelected()
            is DeliveryToAddressProcessor -> {
                createAddress(deeplinkProcessor.address)
            }
            is BezTarelokMenuProcessor -> onBezTarelokMenuClicked()
            is BezTarelokRulesProcessor -> {
                onBezTarelokMenuClicked()
                router.showWebView(webViewModelFactory.createBezTarelokDetailsWebModel())
            }
            is BezTarelokDishProcessor -> {
                // A value that is not an integer gives a null model, so the menu opens without a
                // preselected dish.
                val model = runCatching {
                    BezTarelokDeeplinkModel(dishSku = deeplinkProcessor.value.toInt())
                }.getOrNull()

                onBezTarelokMenuClicked(model)
            }
            is BezTarelokDishSlugProcessor -> {
                val model = BezTarelokDeeplinkModel(dishSlug = deeplinkProcessor.slug)
                onBezTarelokMenuClicked(model)
            }
            is ProfileComplimentsProcessor -> {
                onProfileItemSelected()
                if (isAuthorized()) {
                    router.showCompliments()
                }
            }
            is LoyaltyComplimentsProcessor -> {
                onCardItemSelected(false)
                if (isAuthorized() && profileStorage.profile?.loyaltyData?.participant == true) {
                    router.showCompliments()
                }
            }
            is CartProcessor -> showCart(deeplinkProcessor.cartType, AppSection.Deeplink)
            is LoyaltyReferralProcessor -> {
                // A signed-in user gets the apply-promo sheet prefilled with the code. Otherwise
                // only the card tab is requested, without the card code.
                if (isAuthorized()) applyLoyaltyPromoCode(deeplinkProcessor.promoCode) else onCardItemSelected(
                    false
                )
            }
            is LoyaltyReferralScreenProcessor -> {
                onCardItemSelected(false)
                if (isAuthorized() && profileStorage.profile?.loyaltyData?.participant == true) {
                    router.showInviteFriendScreen()
                }
            }
            is RestaurantListProcessor -> onRestaurantsClicked()
            is RegularMenuProcessor -> onMenuItemSelected()
            is PromoApplyProcessor -> onApplyPromoClicked()
            is LoyaltyGameProcessor -> onLoyaltyGameClicked()
            is LoyaltyClubInfoProcessor -> {
                onCardItemSelected(false)
                if (isAuthorized()) {
                    router.showLoyaltyClubInfo()
                }
            }
            is OrderDetailsProcessor -> {
                if (isAuthorized()) {
                    // Looked up in the first history page only, see
                    // getOrdersHistoryAndShowOrderDetails.
                    getOrdersHistoryAndShowOrderDetails(deeplinkProcessor.orderNumber)
                }
            }
            is HomeDeeplinkProcessor -> {
                onHomeItemSelected()
                router.scrollHomeScreenToTop()
            }
            is LoyaltyBurningPointsProcessor -> {
                if (isAuthorized()) {
                    showBurningPoints()
                }
            }
            is CreatePresetProcessor -> {
                if (isAuthorized()) {
                    showNewOrderPresetCreatingFlow()
                }
            }
            is ShowPresetProcessor -> {
                if (isAuthorized()) {
                    showOrderPreset(presetId = deeplinkProcessor.presetId)
                }
            }
            is SearchProcessor -> {
                showSearch()
            }
            else -> Unit
        }
        // Cleared only after the when block, so a branch that reads deeplinkProcessor still sees
        // it. The UTM value is handled after the link's own action.
        this.deeplinkProcessor = null
        deeplinkUtmParam?.let {
            processUtmParamFromLink(it)
            deeplinkUtmParam = null
        }
    }

    // A saved non-blank passcode is shown. A null or blank one leads to the scan screen instead.
    private fun proceedCovidCode() {
        passcodeStorage.passcode?.let {
            if (it.isNotBlank()) {
                val model = ShowPasscodeModel(it)
                router.showShowPasscodeScreen(model)
                return
            }
        }

        router.showScanPasscodeScreen()
    }

    // pk is looked up in the regular list first and then in the airport list, so the regular entry
    // wins if both lists hold it.
    private fun proceedTakeawayProcessor(deeplinkProcessor: TakeawayProcessor) {
        val restaurantId = deeplinkProcessor.pk
        val restaurant = addressStorage.restaurantsList.find { it.pk == restaurantId }
            ?: addressStorage.airportRestaurantsList.find { it.pk == restaurantId }
        restaurant?.let { onTakeawayRestaurantReceived(it) }
    }

    // The airport check comes first, so an airport restaurant goes to airport storage whatever its
    // BezTarelok flag. Only non-airport BezTarelok restaurants reach the last branch.
    private fun onTakeawayRestaurantReceived(restaurant: Restaurant) {
        when {
            restaurant.isAirport -> storeAirportRestaurant(restaurant)
            restaurant.isBezTarelok.not() -> storeRestaurant(restaurant)
            else -> storeBezTarelokRestaurant(restaurant)
        }
    }

    private fun storeAirportRestaurant(restaurant: Restaurant) {
        airportStorage.preferredRestaurantId = restaurant.pk
        router.showAirportsActivity()
    }

    // Makes the restaurant the pickup point for the regular cart, broadcasts the change, and then
    // switches to MENU so it shows that restaurant.
    private fun storeRestaurant(restaurant: Restaurant) {
        addressStorage.pickupRestaurant = restaurant
        addressStorage.preferredRestaurantId = restaurant.pk
        addressStorage.deliveryType = DeliveryType.PICKUP
        router.broadcastSubmit()
        onItemSelected(DashboardBottomNavigationItem.MENU)
    }

    private fun storeBezTarelokRestaurant(restaurant: Restaurant) {
        bezTarelokStorage.preferredRestaurantId = restaurant.pk
        bezTarelokStorage.pickupRestaurant = restaurant
        bezTarelokStorage.deliveryType = DeliveryType.PICKUP
        router.showBezTarelokActivity(null)
    }

    // Re-shows the fragment for the current selectedItem without changing the selection.
    private fun defaultOnStart() {
        switchFragment(selectedItem)
    }

    // Selects CARD first. The card code opens only for a loaded profile that is a loyalty
    // participant. Clearing deeplinkProcessor matters because this can run later from a coroutine,
    // after a link started it.
    internal fun onLoyaltyStateReceived(needToShowCardCode: Boolean) {
        onItemSelected(DashboardBottomNavigationItem.CARD)
        profileStorage.profile?.loyaltyData?.let {
            if (it.participant && needToShowCardCode) {
                router.showLoyaltyCardCode()
            }
        }
        deeplinkProcessor = null
    }

    // The order of steps is needed. Tints are set first, then all fragments are hidden, the
    // fragment is added only when no fragment has its tag, and finally it is shown, so exactly one
    // tab fragment is visible.
    private fun switchFragment(selectedItem: DashboardBottomNavigationItem) {
        updateBottomNavigationBarTints()
        val isNew = isFragmentNew(selectedItem)
        val fragment = getFragmentForItem(selectedItem)

        router.hideFragments()
        if (isNew) {
            router.addFragment(fragment, getTag(selectedItem))
        }
        router.showFragment(fragment)
    }

    private fun getTag(item: DashboardBottomNavigationItem): String {
        return item.tag
    }

    fun updateBottomNavigationBarTints() {
        view.setCheckedItem(selectedItem)
    }

    private fun isFragmentNew(selectedItem: DashboardBottomNavigationItem): Boolean {
        return router.findFragmentByTag(getTag(selectedItem)) == null
    }

    // Reuses the fragment already registered under the tab tag and creates one only when none
    // exists, so a tab keeps its state between switches.
    private fun getFragmentForItem(item: DashboardBottomNavigationItem): Fragment {
        return router.findFragmentByTag(getTag(item)) ?: createFragment(item)
    }

    // Each call builds a fresh instance. The MENU arguments are taken from the scroll and
    // delivery-type fields at this moment.
    private fun createFragment(item: DashboardBottomNavigationItem): Fragment {
        return when (item) {
            DashboardBottomNavigationItem.HOME -> HomeMenuFragment.newInstant()
            DashboardBottomNavigationItem.MENU -> DashboardMenuFragment.newInstance(
                DashboardMenuModel(
                    diskSkuForScroll,
                    diskForSelectDeliveryType,
                    CartType.REGULAR
                )
            )
            DashboardBottomNavigationItem.CARD -> getLoyaltyFragment()
            DashboardBottomNavigationItem.PROFILE -> ProfileFragment.newInstance()
        }
    }

    // A staging build whose mock staff flag equals 1 counts as staff whatever the profile says.
    // Staff and participant gives the staff screen, a participant alone gives the program screen,
    // and anything else, including a null profile, gives sign-up.
    private fun getLoyaltyFragment(): Fragment {
        val profile = profileStorage.profile
        val isStaff: Boolean = if (buildWrapper.isStagingBuild && stagingTestStorage.mockLoyaltyStaffFlag == 1) {
            true
        } else {
            profile?.staff?.isStaff == true
        }

        if (isStaff && profile?.loyaltyData?.participant == true) {
            return StaffLoyaltyFragment.newInstance()
        }

        if (profile?.loyaltyData?.participant == true) {
            return LoyaltyProgramFragment.newInstance()
        } else {
            return LoyaltySignUpFragment.newInstance()
        }
    }

    // Analytics are tracked before switching. Pressing the HOME or MENU tab while it is already
    // selected also scrolls it to the top.
    fun onNavigationItemSelected(navigationItem: DashboardBottomNavigationItem) {
        trackBottomBarItemClick(navigationItem)
        when (navigationItem) {
            DashboardBottomNavigationItem.HOME -> {
                if (selectedItem == DashboardBottomNavigationItem.HOME)
                    router.scrollHomeScreenToTop()
                onHomeItemSelected()
            }
            DashboardBottomNavigationItem.MENU -> {
                if (selectedItem == DashboardBottomNavigationItem.MENU)
                    router.scrollMenuScreenToTop()
                onMenuItemSelected()
            }
            DashboardBottomNavigationItem.CARD -> onCardItemSelected()
            DashboardBottomNavigationItem.PROFILE -> onProfileItemSelected()
        }
    }

    // Asks an existing home fragment to refresh before showing it. The Boolean result is always
    // true.
    private fun onHomeItemSelected(): Boolean {
        updateHomeFragment()
        onItemSelected(DashboardBottomNavigationItem.HOME)
        return true
    }

    private fun onMenuItemSelected(): Boolean {
        onItemSelected(DashboardBottomNavigationItem.MENU)
        return true
    }

    // The selection and the profile event go through doAuthorized. The returned value is just
    // isAuthorized() at call time.
    private fun onProfileItemSelected(): Boolean {
        doAuthorized {
            onItemSelected(DashboardBottomNavigationItem.PROFILE)
            DramerexApplication.self.sendEvent(ProfileEvents.OnProfileFragmentClickedEvent)
        }
        return isAuthorized()
    }

    // Every tab change funnels through here so that selectedItem and the visible fragment stay in
    // step. It always returns true.
    fun onItemSelected(item: DashboardBottomNavigationItem): Boolean {
        selectedItem = item
        switchFragment(item)
        return true
    }

    // With no profile loaded it fetches one first, and the CARD tab appears only after that
    // coroutine resumes. updateProfile returns a failed fetch as its result instead of throwing,
    // so the tab appears then too, with no profile.
    private fun onCardItemSelected(needToShowCardCode: Boolean = true): Boolean {
        doAuthorized {
            if (profileStorage.profile == null) {
                coroutineScope.launch {
                    profileInteractor.updateProfile()
                    onLoyaltyStateReceived(needToShowCardCode)
                }
            } else if (profileStorage.profile != null) {
                onLoyaltyStateReceived(needToShowCardCode)
            }
        }
        return isAuthorized()
    }

    fun requireLoyaltyFragmentUpdate() {
        needToUpdateLoyaltyFragment = true
    }

    // The flag is reset first so the rebuild happens once per request. The CARD fragment is
    // replaced, not reused, with the screen getLoyaltyFragment picks. A staging mock,
    // if active, takes priority.
    private fun updateLoyaltyFragment() {
        needToUpdateLoyaltyFragment = false
        if (shouldHandleMockedData()) {
            handleMockedData()
            return
        }
        profileStorage.profile.let {
            val fragment = getLoyaltyFragment()
            router.replaceFragment(fragment, DashboardBottomNavigationItem.CARD.tag)
            onItemSelected(DashboardBottomNavigationItem.CARD)
        }
    }

    // EMPTY_LOYALTY forces the sign-up screen. NO_MOCK and the other states leave the tab untouched.
    private fun handleMockedData() {
        val mockedLoyaltyState = stagingTestStorage.mockedLoyaltyState
        when (mockedLoyaltyState) {
            MockedLoyaltyState.EMPTY_LOYALTY -> {
                val fragment = LoyaltySignUpFragment.newInstance()
                router.replaceFragment(fragment, DashboardBottomNavigationItem.CARD.tag)
                onItemSelected(DashboardBottomNavigationItem.CARD)
            }
            else -> Unit
        }
    }

    // True only on staging builds that have a mock state other than NO_MOCK.
    private fun shouldHandleMockedData(): Boolean {
        return buildWrapper.isStagingBuild && stagingTestStorage.mockedLoyaltyState != MockedLoyaltyState.NO_MOCK
    }

    // Only records the link. The return value tells the caller whether the helper recognised it,
    // and the actual navigation waits for handlePendingDeeplinks.
    fun onDeeplinkReceived(uri: Uri, searchString: String?): Boolean {
        deeplinkProcessor = deeplinkHelper.processDeeplink(uri, searchString)
        deeplinkUtmParam = handleUtmDeepLinkIfNeeded(uri)
        return deeplinkProcessor != null
    }

    // Returns null when the link has no query parameter with the default name.
    private fun handleUtmDeepLinkIfNeeded(uri: Uri, param: String = "utm-dramerex-mobile"): String? {
        return uri.getQueryParameter(param)
    }

    // The category is stored for the menu to pick up, then the MENU tab is shown.
    fun showRegularMenuCategory(categoryId: String) {
        categoryStorage.setDeeplinkCategoryToScroll(categoryId)
        onMenuItemSelected()
    }

    // Upload failures are not reported, because the scope handler drops them.
    private fun onFCMTokenReceived(token: String) {
        coroutineScope.launch {
            interactor.putFCMToken(token)
        }
    }

    // Opens the web dialog at once and also leaves it as the pending processor.
    fun onInternalWebViewReceived(url: String) {
        deeplinkProcessor = WebDialogProcessor(WebDialogModel(url))
        router.showInternalWebView(WebDialogModel(url))
    }

    fun onOrderIdReceived(orderId: String) {
        router.showOrderDetailsScreen(orderId)
    }

    // On Android 13 and newer an ungranted POST_NOTIFICATIONS permission is requested from the
    // activity, and the result comes back to that activity with the given request code. Otherwise,
    // or when it is already granted, the system notification settings open.
    fun onOpenNotificationsManager() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(view.context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                    contextWrapper.activity as Activity,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    1001
                )
            } else {
                router.openSystemNotificationManager()
            }
        } else {
            router.openSystemNotificationManager()
        }
    }

    // A failed request is ignored. On success the count is stored and broadcast.
    private fun getChatStats() {
        GlobalScope.launch(Dispatchers.Main) {
            runCatching {
                interactor.getChatStats()
            }.onSuccess {
                onChatStatsReceived(it)
            }
        }
    }

    // A null count does nothing. A count that cannot be converted to Int is not stored, but the
    // broadcast is still sent so listeners re-read storage. setPackage keeps the intent inside
    // this app.
    private fun onChatStatsReceived(chatStatsResponse: ChatStatsResponse) {
        chatStatsResponse.unreadMessages?.let { unreadMessages ->
            runCatching {
                chatStorage.setUnreadMessages(unreadMessages.toInt())
            }
            Intent("CHAT_STATS_KEY").setPackage(DramerexApplication.self.packageName)
                .run(DramerexApplication.self::sendBroadcast)
        }
    }

    private fun selectRestaurant(restaurantId: Int) {
        if (isAuthorized()) {
            getRestaurant(restaurantId)
        }
    }

    // Sets deepLinkSelectedRestaurant only when the id is found. It is searched in the regular
    // list before the airport list.
    private fun getRestaurant(restaurantId: Int) {
        val restaurant = addressStorage.restaurantsList.find { it.pk == restaurantId }
            ?: addressStorage.airportRestaurantsList.find { it.pk == restaurantId }
        restaurant?.let { addressStorage.deepLinkSelectedRestaurant = it }
    }

    private fun selectSpecialMenuSection(category: Int?, dishSkuOrSlug: String?) {
        router.showSpecialMenuActivity(category, dishSkuOrSlug)
    }

    // Runs on every onStart, so an order response from a previous flow never survives a return to
    // this screen.
    private fun clearOrderStorage() {
        createOrderStorage.orderResponse = null
    }

    fun showAirportFragmentFromSearch(model: DashboardAeroRestaurantsModel) {
        router.showAirportsActivity(model)
    }

    fun scrollToDish(dishSku: Int) {
        diskSkuForScroll = dishSku
    }

    fun setDishToSelectDeliveryType(dish: Dish?) {
        diskForSelectDeliveryType = dish
    }

    // An unknown slug opens nothing. The regular list is searched before the airport list.
    private fun showRestaurantDetailsBySlug(slug: String) {
        val restaurantBySlug = addressStorage.restaurantsList.find { it.slug == slug }
            ?: addressStorage.airportRestaurantsList.find { it.slug == slug }
        restaurantBySlug?.pk?.toInt()?.let { restaurantId ->
            router.showRestaurantDetails(restaurantId)
        }
    }

    // A non-numeric id, or any exception from the router call, is swallowed and nothing opens.
    private fun showRestaurantDetails(id: String, showDetails: Boolean) {
        runCatching {
            router.showRestaurantDetails(Integer.parseInt(id), showDetails)
        }
    }

    // Null and -1 both mean "no dish", so an earlier scroll target is kept. broadcastSubmit runs
    // after the tab switch.
    fun showDashboardMenu(dishSku: Int? = null) {
        if (dishSku != null && dishSku != -1) {
            diskSkuForScroll = dishSku
        }
        onMenuItemSelected()
        router.broadcastSubmit()
    }

    fun saveNotShowAnimationHint() {
        animationStorage.showZoomAnimation = false
    }

    // Always consumes the press. Away from HOME it returns to HOME. On HOME with gesture
    // navigation a second press within 2000 ms exits: a press at 10,000 ms shows the snackbar, one
    // at 11,500 ms (gap 1,500) finishes, and one at 12,500 ms (gap 2,500) shows it again. A gap of
    // exactly 2000 also finishes.
    override fun onBackPressed(): Boolean {
        return if (selectedItem == DashboardBottomNavigationItem.HOME) {
            if (isGestureNavigationEnabled()) {
                val t = System.currentTimeMillis()
                if (t - backPressedTime > backPressInterval) {
                    view.showSnackBar("Повторите свайп для выхода из приложения", backPressInterval)
                    backPressedTime = t
                } else {
                    router.finish()
                }
            } else {
                router.finish()
            }
            true
        } else {
            onItemSelected(DashboardBottomNavigationItem.HOME)
            true
        }
    }

    fun closeRouter() {
        router.close()
    }

    // Consumed once: the stored id is cleared right after its payment sheet is requested.
    private fun checkOrderForPayment() {
        ordersStorage.orderIdForPayment?.let { orderId ->
            router.showPayForOrderBottomsheet(OrderPaymentModel(orderId))
            ordersStorage.orderIdForPayment = null
        }
    }

    // A failing request goes to the dialog error handler, and no storage changes are made.
    private fun createAddress(address: Address) {
        coroutineScope.launch {
            try {
                val response = addressService.createAddress(address)
                addressCreated(response)
            } catch (ex: Throwable) {
                if (ex !is CancellationException) errorHandler.handleError(ex)
            }
        }
    }

    // Switches to delivery to the new address. The delivery restaurant is set only when the
    // nearest restaurant is in the regular list. MENU is selected either way.
    private fun addressCreated(address: Address) {
        addressStorage.deliveryType = DeliveryType.DELIVERY
        addressStorage.pickedAddress = address
        addressStorage.preferredRestaurantId = address.nearestRestaurant

        addressStorage.restaurantsList
            .find { it.pk == address.nearestRestaurant }
            ?.let {
                addressStorage.deliveryRestaurant = it
                addressStorage.preferredDeliveryRestaurant = it
            }
        onMenuItemSelected()
    }

    fun onMenuClicked() {
        onItemSelected(DashboardBottomNavigationItem.MENU)
    }

    fun onBezTarelokMenuClicked(model: BezTarelokDeeplinkModel? = null) {
        router.showBezTarelokActivity(model)
    }

    fun onProfileClicked() {
        onProfileItemSelected()
    }

    fun onAirportMenuClicked() {
        router.showAirportsActivity()
    }

    fun onRestaurantsClicked() {
        router.showRestaurantsActivity()
    }

    fun showDeliveryNotAvailableForAddressBottomSheet(model: DeliveryNotAvailableModel) {
        router.showDeliveryNotAvailableForAddressBottomSheet(model)
    }

    fun dismissDeliveryNotAvailableForAddressBottomSheet() {
        router.dismissDeliveryNotAvailableForAddressBottomSheet()
    }

    // Runs one after another in this order: references, settings, profile, preferred dishes. An
    // exception stops the sequence and passes to the caller.
    suspend fun updateRefs() {
        referencesInteractor.updateRefsSuspendable()
        settingsInteractor.updateAllSettingsSuspendable()
        profileInteractor.updateProfile()
        profileInteractor.updatePreferredDishes()
    }

    // Unlike onDeeplinkReceived, a recognised link is handled at once. The UTM value is read even
    // when the link is not recognised and then waits for a later dispatch.
    fun appsFlyerDeepLinkReceived(url: String) {
        val uri = Uri.parse(url)
        deeplinkProcessor = deeplinkHelper.processDeeplink(uri)
        deeplinkUtmParam = handleUtmDeepLinkIfNeeded(Uri.parse(url))
        if (deeplinkProcessor != null) {
            handlePendingDeeplinks()
        }
    }

    // Startup cleanup for airport ordering: load the airport cart, drop a regular delivery result
    // that points to an airport restaurant, and drop an airport pickup time that has passed.
    private fun checkAirportMode() {
        getAirportCart()
        checkAirportRestaurantInRegularStorage()
        checkAirportPickupTimeInStorage()
    }

    // Only an Ok outcome is stored. The preferred airport restaurant is updated only when the
    // cart's restaurant is an airport one.
    private fun getAirportCart() {
        coroutineScope.launch(Dispatchers.Main) {
            when (val cart = cartUseCase.getCart(cartType = CartType.AIRPORT)) {
                is Outcome.Ok -> {
                    airportStorage.cart = cart.value
                    val restaurant = cart.value.deliveryFrom
                    if (restaurant?.isAirport == true) {
                        airportStorage.preferredRestaurantId = restaurant.pk
                    }
                }
                else -> Unit
            }
        }
    }

    // When the regular cart's preferred restaurant is an airport restaurant, the regular delivery
    // result is cleared.
    private fun checkAirportRestaurantInRegularStorage() {
        storageService.getPreferredRestaurantId(CartType.REGULAR)?.let { pickupRestaurantId ->
            storageService.getRestaurantById(pickupRestaurantId)?.let {
                if (it.isAirport) {
                    storageService.clearDeliveryResult(CartType.REGULAR)
                }
            }
        }
    }

    // The end of a range like 10:00-10:30 becomes 10:30 and is joined with the stored date. Text
    // without "-" is used whole. Any parse failure is swallowed and the stored value is kept.
    private fun checkAirportPickupTimeInStorage() {
        runCatching {
            val deliveryTimeResult = storageService.getDeliveryTimeResult(CartType.AIRPORT)
            deliveryTimeResult?.let { it ->
                val time = it.time.substringAfter("-")
                val date = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale("ru", "RU")).parse(
                    "${it.date} $time"
                )
                date?.let { dateFromStorage ->
                    if (dateFromStorage.before(currentDate())) {
                        airportStorage.deliveryTimeResult = null
                    }
                }
            }
        }
    }

    // On failure the previously stored provider stays as it was.
    private fun savePaymentsProvider() {
        coroutineScope.launch(Dispatchers.Main) {
            runCatching {
                cardService.getPaymentProvider()
            }.onSuccess { response ->
                createOrderStorage.paymentProvider = response.provider
            }
        }
    }

    // ON_TABLE orders are repeated through the table scan dialog. Every other cart type is
    // re-created on the server and then shown in its cart.
    fun onRepeatOrderEventReceived(event: RepeatCancelledOrderEvent) {
        val cartType = event.cartType
        val orderNumber = event.number
        when (cartType) {
            CartType.ON_TABLE -> router.showTableScanDialog(orderNumber)
            else -> repeatOrder(orderNumber, cartType)
        }
    }

    // The cart opens only after the server accepts the repeat request. A failure opens the dialog
    // error handler.
    private fun repeatOrder(number: String, cartType: CartType) {
        val request = RepeatOrderRequest(number)
        coroutineScope.launch(Dispatchers.Main) {
            runCatching {
                orderService.repeatOrder(request)
            }.onSuccess {
                router.showCart(CartTypeModel(cartType, appSection = AppSection.OrderRepeat))
            }.onFailure {
                if (it !is CancellationException) errorHandler.handleError(it)
            }
        }
    }

    fun showOrderDetails(orderId: String) {
        router.showOrderDetailsScreen(orderId)
    }

    // Does nothing for a signed-out user. The listed cart types open their cart, compliment orders
    // open compliments, and other types are ignored.
    fun showCart(cartType: CartType, appSection: AppSection) {
        if (!isAuthorized()) return
        when (cartType) {
            CartType.REGULAR, CartType.AIRPORT, CartType.SPECIAL, CartType.BEZ_TARELOK -> {
                router.showCart(CartTypeModel(cartType, appSection = appSection))
            }
            CartType.COMPLIMENT_IN_RESTAURANT -> router.showCompliments(true)
            else -> Unit
        }
    }

    private fun applyLoyaltyPromoCode(promoCode: String?) {
        router.showApplyPromoCodeBottomSheet(LoyaltyApplyPromoCodeModel(promoCode))
    }

    // Only an existing HomeMenuFragment is refreshed. If none is registered yet, nothing happens.
    private fun updateHomeFragment() {
        val fragment = router.findFragmentByTag(getTag(DashboardBottomNavigationItem.HOME))
        (fragment as? HomeMenuFragment)?.updateState()
    }

    private fun onApplyPromoClicked() {
        router.showApplyPromoCodeBottomSheet(LoyaltyApplyPromoCodeModel(null))
    }

    // Without a game URL in the loyalty state, the click does nothing.
    fun onLoyaltyGameClicked() {
        loyaltyInteractor.state.gameUrl?.let {
            router.showWebView(webViewModelFactory.createLoyaltyGameWebModel(it))
        }
    }

    // The restaurants tab of the airports screen is enabled only when the stored airport cart
    // already has a restaurant.
    private fun showAirportsScreen() {
        val airportCart = cartUseCase.getCartFromStorage(cartType = CartType.AIRPORT)
        val cartRestaurantExists = airportCart?.deliveryFrom != null
        val bottomSheet = AirportsModel(showRestaurantMenu = cartRestaurantExists)
        router.showAirportsActivity(bottomSheet)
    }

    // True only when the secure setting under that key equals 2. A missing setting leaves the
    // result false.
    private fun isGestureNavigationEnabled(): Boolean {
        var result = false
        try {
            if (Settings.Secure.getInt(
                    view.context.contentResolver,
                    "navigation_mode"
                ) == 2
            ) {
                result = true
            }
        } catch (ex: Settings.SettingNotFoundException) {
        }
        return result
    }


    // Only page 1 of the history is searched, and order numbers are compared as strings. A miss
    // shows the error text. A thrown request failure goes to the dialog error handler.
    private fun getOrdersHistoryAndShowOrderDetails(orderNumber: String) {
        coroutineScope.launch {
            val history = runCatching {
                orderService.getOrderHistory(page = 1)
            }.getOrElse {
                if (it !is CancellationException) errorHandler.handleError(it)
                return@launch
            }
            val order = history
                .results.firstOrNull { it.orderNumber?.toString() == orderNumber }
            if (order != null) {
                router.showOrderDetailsScreen(order.pk.toString(), order)
            }
            order ?: errorHandler.showError(view.context.getString(R.string.order_payment_subtitle_error_state))
        }
    }

    // Nothing shows without a loaded profile or when the built list is empty.
    private fun showBurningPoints() {
        val user = profileStorage.profile
        if (user != null) {
            val burningPointsSoonList = profileInteractor.buildBurningPoints(user)
            if (burningPointsSoonList.isNotEmpty()) {
                view.showBurningPointsBottomSheet(burningPointsSoonList)
            }
        }
    }

    // The value is marked before the request, so a second call during the request is skipped. A
    // failure removes the mark, so the same value can be sent again by a later link.
    fun processUtmParamFromLink(utmParam: String) {
        //игнорим сообщение, если оно уже было обработано
        if (processedParams.contains(utmParam)) return
        processedParams.add(utmParam)
        coroutineScope.launch(Dispatchers.IO) {
            runCatching {
                loyaltyService.requestBonusFromPromo(LoyaltyAskBonusRequest(utmParam))
            }.onFailure {
                processedParams.remove(utmParam)
            }
        }
    }

    fun onMainMenuScrollStateChanged(isOnTop: Boolean) {
        view.onMainMenuScrolling(isOnTop = isOnTop)
    }

    fun hideBottomNavBar() {
        view.hideBottomNavBar()
    }

    fun showBottomNavBar() {
        view.showBottomNavBar()
    }

    // Skipped only when a flag is explicitly false. The A/B type has priority over the default
    // type. With both flags null the block is entered, the type resolves to null, and nothing
    // shows.
    fun checkWelcomeBackSettings() {
        val state = settingsInteractor.state
        state.userSettings?.let {
            if (it.isShowTwoButtonsScreen != false || it.isShowTwoButtonsScreenDefalt != false) {
                val twoButtonsType = when {
                    it.isShowTwoButtonsScreen == true -> it.twoButtonsScreenAbType
                    it.isShowTwoButtonsScreenDefalt == true -> it.twoButtonsScreenTypeDefault
                    else -> null
                }
                val isParticipant = profileStorage.profile?.loyaltyData?.participant ?: false
                when (twoButtonsType) {
                    TwoButtonsScreenType.RoundButton -> {
                        view.showWelcomeBackScreen(isLoyaltyParticipant = isParticipant)
                    }
                    TwoButtonsScreenType.ModalVer1 -> {
                        view.showWelcomeBackBottomSheet(isLoyaltyParticipant = isParticipant)
                    }
                    TwoButtonsScreenType.MenuCategoriesModal -> showWelcomeBackCategoriesModal()
                    TwoButtonsScreenType.MenuCategoriesScreen -> showWelcomeBackCategoriesScreen()
                    else -> Unit
                }
            }
        }
    }

    // Always refreshes the profile before switching to CARD, so the card code reflects current
    // loyalty data.
    fun onWelcomeBackCodeClicked() {
        doAuthorized {
            coroutineScope.launch {
                profileInteractor.updateProfile()
                onLoyaltyStateReceived(needToShowCardCode = true)
            }
        }
    }

    // An empty category list shows nothing.
    private fun showWelcomeBackCategoriesModal() {
        val categories = settingsInteractor.state.categoriesForWelcomeBackScreen
        if (categories.isNotEmpty()) {
            view.showWelcomeBackMenuCategoriesModal(categories)
        }
    }

    // An empty category list shows nothing.
    private fun showWelcomeBackCategoriesScreen() {
        val categories = settingsInteractor.state.categoriesForWelcomeBackScreen
        if (categories.isNotEmpty()) {
            view.showWelcomeBackMenuCategoriesScreen(categories)
        }
    }

    fun onScreenCategorySelected(url: String) {
        val uri = Uri.parse(url)
        router.openUniversalLink(uri)
    }

    // The preset may not be loaded yet, so the lookup is tried up to 5 times, waiting 500 ms after
    // each miss. If it never appears, the loop ends after about 2.5 s and nothing is shown.
    fun showOrderPreset(presetId: Int) {
        coroutineScope.launch {
            router.dismissAllBottomSheets()

            var attemptsCount = 0
            val attemptsLimit = 5

            while (attemptsCount < attemptsLimit) {
                val preset = orderPresetsInteractor.selectCurrentPreset(presetId)
                if (preset != null) {
                    router.showOrderPresetDetails()
                    return@launch
                } else {
                    delay(500)
                    attemptsCount++
                }
            }
        }
    }

    fun showOrderPresetDetails() {
        router.showOrderPresetDetails()
    }

    // Other bottom sheets are dismissed first so the delivery selection sheet is the only one
    // open.
    fun showNewOrderPresetCreatingFlow() {
        router.dismissAllBottomSheets()
        view.showOrderPresetDeliverySelectionBottomSheet()
    }

    // The SKU is passed as the barcode argument, in its string form.
    fun showDishDetails(sku: Int) {
        router.showDishDetailsDialog(sku.toString(), searchString = null, appSection = AppSection.RegularMenu)
    }

    // Needs settings with a review interval. Otherwise nothing runs. With 3 hours the window is
    // 3*60*60*1000 = 10,800,000 ms, so an order delivered 1 hour ago (3,600,000 ms) qualifies, one
    // from 4 hours ago or one dated in the future does not.
    private fun checkOrderToRate() {
        coroutineScope.launch(Dispatchers.IO) {
            val settings = settingsInteractor.state.settings ?: return@launch
            val ratingIntervalHours = settings.showRequireReviewHours ?: return@launch
            val ratingIntervalMs = ratingIntervalHours * 60 * 60 * 1000L
            val currentTimesStamp = ZonedDateTime.now(ZoneId.of("Europe/Moscow")).toInstant().toEpochMilli()

            runCatching {
                // The 2-second delay is inside runCatching, so cancellation during the wait also
                // ends up as a swallowed failure.
                delay(2000L)
                orderService.getReviewOrders()
            }.onSuccess { reviewOrders ->
                val lastOrderRateModalShownTime = ordersStorage.lastRateOrderModalShownTime ?: 0L

                // Only orders delivered after the modal was last shown are kept. An unparseable
                // date becomes 0, which is never greater than the stored time (or than 0 when none
                // is stored), so such orders are always skipped.
                val filteredReviewOrders = reviewOrders.filter { (dateParser.parseDateToMilliseconds(it.deliveryDate) ?: 0L) > lastOrderRateModalShownTime }

                val orderToRate = filteredReviewOrders.find { reviewOrderResponse ->
                    val orderMs = dateParser.parseDateToMilliseconds(reviewOrderResponse.deliveryDate) ?: 0L
                    val difference = currentTimesStamp - orderMs
                    difference in 0..<ratingIntervalMs
                }

                // Storage and view are touched on Main. The show time is saved before the modal
                // appears, so later runs skip orders delivered before this moment.
                orderToRate?.order?.let { order ->
                    withContext(Dispatchers.Main) {
                        ordersStorage.lastRateOrderModalShownTime = currentTimesStamp
                        view.showRateOrderBottomSheet(order)
                    }
                }
            }
        }
    }

    // Opens the order details with the chosen rating passed through.
    fun onOrderRated(order: OrderResponse, rate: Int) {
        router.showOrderDetailsScreen(order.pk.toString(), order, rate)
    }

    // An order without a number is left in the review list.
    fun onRateOrderDismissed(order: OrderResponse) {
        order.orderNumber?.let { orderNumber ->
            ordersInteractor.deleteReviewOrder(orderNumber.toString())
        }
    }

    // Stores the push id together with the time it was received.
    fun storePushId(pushId: String) {
        appStorage.pushId = pushId
        appStorage.lastOpenTimestampByPushId = System.currentTimeMillis()
    }

    fun isSberLoginDeeplink(uri: Uri): Boolean {
        return deeplinkHelper.isSberLoginDeepLink(uri)
    }

    fun trackWelcomeBackScreenShown(screenType: String, action: String) {
        analytics.trackWelcomeBackModalShown(screenType, action)
    }

    fun logDeeplink(deepLinkUrl: String, referrer: String?) {
        analytics.logDeeplink(deepLinkUrl, referrer)
    }

    // The analytics event fires at most once, because the storage flag is set right after it. It
    // also requires that the package has never been updated since install.
    private fun trackFirstInstallIfNeeded() {
        if (!appStorage.isFirstLaunch && isFirstInstall()) {
            analytics.trackFirstStart()
            appStorage.isFirstLaunch = true
        }
    }

    // PackageInfo times match only while the app has never been updated since it was installed.
    private fun isFirstInstall(): Boolean {
        val activity = contextWrapper.activity
        val packageInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)

        return packageInfo.firstInstallTime == packageInfo.lastUpdateTime
    }

    // Called from onNavigationItemSelected for every tab click, including a click on the tab that
    // is already selected.
    fun trackBottomBarItemClick(navigationItem: DashboardBottomNavigationItem) {
        when (navigationItem) {
            DashboardBottomNavigationItem.HOME -> analytics.trackHomeClickOnBottomBar()
            DashboardBottomNavigationItem.MENU -> analytics.trackMenuClickOnBottomBar()
            DashboardBottomNavigationItem.CARD -> analytics.trackLoyaltyClickOnBottomBar()
            DashboardBottomNavigationItem.PROFILE -> analytics.trackProfileClickOnBottomBar()
        }
    }

    fun showSearch() {
        router.showSearchScreen()
    }

    fun getSelectedNavItem(): DashboardBottomNavigationItem {
        return selectedItem
    }
}
