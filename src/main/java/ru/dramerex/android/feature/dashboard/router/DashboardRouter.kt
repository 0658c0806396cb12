/*
 * Turns dashboard navigation requests into fragment transactions, dialogs, bottom sheets and
 * activity launches, all run on the activity that BaseRouter's getActivity passes to its block.
 * Bottom-navigation tabs are fragments in dashboard_fragment_container, tagged with
 * DashboardBottomNavigationItem tags. A tab switch runs hideFragments and then either addFragment
 * plus showFragment, or replaceFragment, each with commitNow so later tag lookups already see the
 * result. Many show methods first look for a fragment tagged with the sheet's class name and skip
 * showing when one exists, which keeps the same sheet from stacking. Methods that return a value
 * copy it out of the getActivity block into a local, so they return their default when the block
 * does not run.
 */
package ru.dramerex.android.feature.dashboard.router

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.analytics.AppSection
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.router.BaseRouter
import ru.dramerex.android.core.android.view.dismissDialog
import ru.dramerex.android.core.android.view.show
import ru.dramerex.android.core.qr.TableOrderData
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.airports.dashboard.model.DashboardAeroRestaurantsModel
import ru.dramerex.android.feature.cart.di.CartTypeModel
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.feature.dashboard.bottomsheets.deliverynotavailable.di.DeliveryNotAvailableModel
import ru.dramerex.android.feature.dashboard.bottomsheets.deliverynotavailable.fragment.DeliveryNotAvailableForAddressBottomsheet
import ru.dramerex.android.feature.dashboard.view.DashboardBottomNavigationItem
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.dialog.IntervalPickerDialog
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.model.IntervalPickerModel
import ru.dramerex.android.feature.delivery.type.broadcast.SubmitDeliveryTypeBroadcastReceiver
import ru.dramerex.android.feature.dish.details.dialog.DishDetailsModel
import ru.dramerex.android.feature.dish.details.dialog.DishIdProvider
import ru.dramerex.android.feature.dish.details.dialog.DishMenuSlug
import ru.dramerex.android.feature.loyalty.card.presentation.fragment.LoyaltyCardPresentationDialogFragment
import ru.dramerex.android.feature.loyalty.card.presentation.fragment.LoyaltyCardPresentationModel
import ru.dramerex.android.feature.loyalty.promocode.apply.fragment.LoyaltyApplyPromoCodeBottomSheet
import ru.dramerex.android.feature.loyalty.promocode.apply.fragment.LoyaltyApplyPromoCodeModel
import ru.dramerex.android.feature.loyalty.promotion.activity.LoyaltyPromotionActivity
import ru.dramerex.android.feature.order.tabledialog.fragment.TableDialogFragment
import ru.dramerex.android.feature.orderpayment.di.OrderPaymentModel
import ru.dramerex.android.feature.orderpayment.dialog.OrderPaymentDialog
import ru.dramerex.android.feature.orderpayment.fragments.cancelled.di.CancelledOrderModel
import ru.dramerex.android.feature.orderpayment.fragments.cancelled.dialog.CancelledOrderDialog
import ru.dramerex.android.feature.passcode.scan.activity.ScanPasscodeActivity
import ru.dramerex.android.feature.passcode.show.activity.ShowPasscodeActivity
import ru.dramerex.android.feature.passcode.show.activity.ShowPasscodeModel
import ru.dramerex.android.feature.push.channels.NotificationChannelHandler
import ru.dramerex.android.feature.redesign.cart.dialog.CartBottomSheet
import ru.dramerex.android.feature.stories.bottomsheet.StoriesBottomSheet
import ru.dramerex.android.feature.tableorder.order.dialog.TableOrderDialog
import ru.dramerex.android.feature.tableorder.qrtable.dialog.QrTableScanDialog
import ru.dramerex.android.feature.web.dialog.dialog.WebDialog
import ru.dramerex.android.feature.web.dialog.dialog.WebDialogModel
import ru.dramerex.android.feature.web.screen.activity.WebActivity
import ru.dramerex.android.feature.web.screen.factory.WebViewModelFactory
import ru.dramerex.android.feature.web.screen.model.WebViewModel
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.v2.feature.airports.AirportsActivity
import ru.dramerex.android.v2.feature.airports.model.AirportsModel
import ru.dramerex.android.v2.feature.beztarelok.BezTarelokActivity
import ru.dramerex.android.v2.feature.beztarelok.BezTarelokDeeplinkModel
import ru.dramerex.android.v2.feature.chat.ChatActivity
import ru.dramerex.android.v2.feature.dashboard.menu.DashboardMenuFragment
import ru.dramerex.android.v2.feature.dish.details.DishDetailsBottomSheet
import ru.dramerex.android.v2.feature.home.menu.HomeMenuFragment
import ru.dramerex.android.v2.feature.loyalty.invite.LoyaltyInviteFriendActivity
import ru.dramerex.android.v2.feature.loyalty.main.LoyaltyProgramFragment
import ru.dramerex.android.v2.feature.order.details.OrderDetailsBottomSheet
import ru.dramerex.android.v2.feature.order.details.OrderDetailsModel
import ru.dramerex.android.v2.feature.order.preset.details.OrderPresetDetailsActivity
import ru.dramerex.android.v2.feature.profile.compliments.ComplimentsActivity
import ru.dramerex.android.v2.feature.profile.contacts.ContactsActivity
import ru.dramerex.android.v2.feature.restaurant.details.RestaurantDetailsActivity
import ru.dramerex.android.v2.feature.restaurant.details.RestaurantDetailsModel
import ru.dramerex.android.v2.feature.restaurant.list.RestaurantsListActivity
import ru.dramerex.android.v2.feature.restaurant.list.RestaurantsListModel
import ru.dramerex.android.v2.feature.search.SearchActivity
import ru.dramerex.android.v2.feature.search.SearchModel
import ru.dramerex.android.v2.feature.specialmenu.SpecialMenuActivity
import ru.dramerex.android.v2.feature.specialmenu.SpecialMenuDeeplinkModel

/**
 * Keeps no state beyond the two injected helpers: the notification handler for the system settings
 * screen and the factory for the loyalty-club web model.
 */
class DashboardRouter @Inject constructor(
    private val notificationChannelHandler: NotificationChannelHandler,
    private val webViewModelFactory: WebViewModelFactory,
) : BaseRouter() {

    /**
     * Goes through the activity's supportFragmentManager. The result is null both when no fragment
     * has the tag and when the getActivity block does not run before the return.
     */
    fun findFragmentByTag(tag: String): Fragment? {
        var result: Fragment? = null

        getActivity {
            result = it.supportFragmentManager.findFragmentByTag(tag)
        }

        return result
    }

    /**
     * Hides every fragment whose tag belongs to a bottom-navigation item in a single transaction.
     * Dialogs and other untagged fragments stay as they are. commitNow applies the hide at once,
     * so a showFragment right after it works on the new state.
     */
    fun hideFragments() {
        getActivity {
            val fragments = it.supportFragmentManager.fragments
            val fragmentTransaction = it.supportFragmentManager.beginTransaction()

            fragments.forEach { fragment ->
                if (shouldHideFragment(fragment)) {
                    fragmentTransaction.hide(fragment)
                }
            }

            fragmentTransaction.commitNow()
        }
    }

    private fun shouldHideFragment(fragment: Fragment): Boolean {
        // A null tag is passed as an empty string, so untagged fragments go through the same
        // lookup instead of needing a separate null branch.
        return DashboardBottomNavigationItem.getByTag(fragment.tag.orEmpty()) != null
    }

    fun addFragment(fragment: Fragment, tag: String) {
        getActivity {
            // The hint is set before the add transaction, so the fragment already reports itself
            // as user-visible when it is attached.
            fragment.userVisibleHint = true

            // Adds the fragment without checking the tag. Calling this twice with one tag leaves
            // two fragments under that tag, which is why replaceFragment looks the tag up first.
            // commitNow makes the fragment findable by tag before the method returns.
            it.supportFragmentManager.beginTransaction().add(R.id.dashboard_fragment_container, fragment, tag).commitNow()
        }
    }

    fun showFragment(fragment: Fragment) {
        // Status-bar colours are updated before the show transaction, so the colours already match
        // the fragment being brought forward.
        setStatusBarContentColor(fragment)

        getActivity {
            it.supportFragmentManager.beginTransaction().show(fragment).commitNow()
        }
    }

    fun replaceFragment(newFragment: Fragment, tag: String) {
        getActivity {
            // Calls the router's own findFragmentByTag, which opens a second getActivity block
            // inside this one.
            val existedFragment = findFragmentByTag(tag)

            if (existedFragment != null) {
                // replace on the existing fragment's container id removes the fragments added to
                // that container and adds newFragment under the same tag. All of this runs
                // synchronously.
                setStatusBarContentColor(newFragment)
                it.supportFragmentManager
                    .beginTransaction()
                    .replace(existedFragment.id, newFragment, tag)
                    .show(newFragment)
                    .commitNow()
            } else {
                // Nothing under this tag yet: the fragment is added first and then shown, and
                // showFragment also sets the status-bar colours.
                addFragment(newFragment, tag)
                showFragment(newFragment)
            }
        }
    }

    private fun setStatusBarContentColor(fragment: Fragment) {
        getActivity {
            // Only DashboardActivity changes its status bar here. A DashboardMenuFragment sets its
            // own content colour, and every other fragment gets black content. For example,
            // showing the MENU tab lets the fragment decide, while showing the HOME tab turns the
            // content black.
            if (it is DashboardActivity) {
                if (fragment is DashboardMenuFragment) {
                    fragment.setStatusBarContentColor()
                } else {
                    it.setBlackStatusBarContent()
                }
            }
        }
    }

    /**
     * Starts whatever intent the caller built, from the activity getActivity supplies.
     */
    fun proceedIntent(intent: Intent) {
        getActivity {
            it.startActivity(intent)
        }
    }

    fun showInternalWebView(model: WebDialogModel) {
        getActivity {
            WebDialog
                .newInstance(model)
                .show(it.supportFragmentManager)
        }
    }

    fun showIntervalPickerScreen(model: IntervalPickerModel) {
        getActivity {
            IntervalPickerDialog.newInstance(model).show(it.supportFragmentManager)
        }
    }

    /**
     * Sends the delivery-type submit broadcast, with the current activity as the context.
     */
    fun broadcastSubmit() {
        getActivity {
            SubmitDeliveryTypeBroadcastReceiver.broadcast(it)
        }
    }

    fun showScanPasscodeScreen() {
        getActivity {
            ScanPasscodeActivity.startActivity(it)
        }
    }

    fun showShowPasscodeScreen(model: ShowPasscodeModel) {
        getActivity {
            ShowPasscodeActivity.startActivity(it, model)
        }
    }

    /**
     * Barcode overload. It wraps the barcode in DishIdProvider, always shows the cart button, and
     * keeps the optional search string.
     */
    fun showDishDetailsDialog(
        barcode: String,
        searchString: String?,
        cartType: CartType = CartType.REGULAR,
        appSection: AppSection
    ) {
        getActivity {
            val model = DishDetailsModel(
                DishIdProvider(
                    barcode,
                ),
                areActionsVisible = true,
                searchString = searchString,
                cartTypeModel = CartTypeModel(cartType),
                appSection = appSection,
            )

            // If a dish sheet is already present, this call does nothing. The open sheet keeps
            // showing the earlier dish instead of switching to this barcode.
            if (it.supportFragmentManager.findFragmentByTag(DishDetailsBottomSheet::class.java.name) == null) {
                DishDetailsBottomSheet
                    .newInstance(model)
                    .show(it.supportFragmentManager)
            }
        }
    }

    /**
     * Slug overload. It follows the same flow as the barcode one, but passes no search string, so
     * the model uses its own default.
     */
    fun showDishDetailsDialog(slug: String, cartType: CartType = CartType.REGULAR, appSection: AppSection) {
        getActivity {
            val model = DishDetailsModel(
                DishMenuSlug(
                    slug,
                ),
                areActionsVisible = true,
                cartTypeModel = CartTypeModel(cartType),
                appSection = appSection,
            )

            // Uses the same duplicate guard as the barcode overload, so the two overloads never
            // stack two dish sheets.
            if (it.supportFragmentManager.findFragmentByTag(DishDetailsBottomSheet::class.java.name) == null) {
                DishDetailsBottomSheet
                    .newInstance(model)
                    .show(it.supportFragmentManager)
            }
        }
    }

    fun openSystemNotificationManager() {
        // Does not go through getActivity, so it is called even when no activity is supplied.
        notificationChannelHandler.openNotificationSettings()
    }

    fun showTableOrderDialog(data: TableOrderData) {
        getActivity {
            // The table-order dialog is shown first, and then the QR scan dialog is dismissed by
            // its class-name tag, so the scan step gives way to the order step.
            TableOrderDialog.newInstance(data).show(it.supportFragmentManager)
            it.dismissDialog(QrTableScanDialog::class.java.name)
        }
    }

    fun showWebView(model: WebViewModel) {
        getActivity {
            WebActivity.startActivity(it, model)
        }
    }

    fun showContactsScreen() {
        getActivity {
            ContactsActivity.startActivity(it)
        }
    }

    fun showRestaurantDetails(restaurantId: Int, showMenu: Boolean = false) {
        // The model is built outside the getActivity block. showMenu defaults to false, which
        // opens the details without the menu flag.
        val model = RestaurantDetailsModel(restaurantId = restaurantId, forceShowMenu = showMenu)
        getActivity {
            RestaurantDetailsActivity.startActivity(it, model)
        }
    }

    fun close() {
        getActivity {
            // Launches the home screen with ACTION_MAIN and CATEGORY_HOME in a new task. The
            // dashboard itself is not finished here, so the app only moves to the background.
            val v = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            it.startActivity(v)
        }
    }

    fun showCancelledOrderBottomsheet(model: CancelledOrderModel) {
        // Uses the application's current active activity instead of getActivity, so the sheet
        // appears over whichever activity is in front. The FragmentActivity check is what gives
        // access to supportFragmentManager.
        DramerexApplication.self.currentActiveActivity?.let {
            if (it is FragmentActivity &&
                it.supportFragmentManager.findFragmentByTag(CancelledOrderDialog::class.java.name) == null
            ) {
                CancelledOrderDialog
                    .newInstance(model)
                    .show(it.supportFragmentManager)
            }
        }
    }

    fun showPayForOrderBottomsheet(model: OrderPaymentModel) {
        getActivity {
            OrderPaymentDialog
                .newInstance(model)
                .show(it.supportFragmentManager)
        }
    }

    fun showOrderReviewInChat(orderNumber: String) {
        getActivity {
            // Opens the chat with the order number given, for reviewing that order.
            ChatActivity.startActivity(context = it, orderNumber = orderNumber)
        }
    }

    /**
     * With all defaults, the chat opens with no thread, no message and no request for a new chat.
     */
    fun openChat(
        isNeedToOpenNewChat: Boolean = false,
        threadId: Long? = null,
        messageId: Long? = null
    ) {
        getActivity {
            ChatActivity.startActivity(
                context = it,
                threadId = threadId,
                messageId = messageId,
                isNeedToOpenNewChat = isNeedToOpenNewChat
            )
        }
    }

    fun showCompliments(showCart: Boolean = false) {
        getActivity {
            ComplimentsActivity.startActivity(it, showCart)
        }
    }

    fun showOrderDetailsScreen(id: String, order: OrderResponse? = null, rate: Int? = null) {
        getActivity {
            // Unlike the dish sheet, an existing order sheet is replaced rather than kept. The old
            // one is removed synchronously, then a new one opens with the new id, order and rate.
            val existingFragment = it.supportFragmentManager.findFragmentByTag(OrderDetailsBottomSheet::class.java.name)

            existingFragment?.let { fragment ->
                it.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
            }

            val model = OrderDetailsModel(id, order, rate)
            OrderDetailsBottomSheet.newInstance(model).show(it.supportFragmentManager)
        }
    }

    fun showDeliveryNotAvailableForAddressBottomSheet(model: DeliveryNotAvailableModel) {
        getActivity {
            DeliveryNotAvailableForAddressBottomsheet
                .newInstance(model)
                .show(it.supportFragmentManager)
        }
    }

    /**
     * Closes the sheet that showDeliveryNotAvailableForAddressBottomSheet opened, looking it up by
     * the same class-name tag.
     */
    fun dismissDeliveryNotAvailableForAddressBottomSheet() {
        getActivity {
            it.dismissDialog(DeliveryNotAvailableForAddressBottomsheet::class.java.name)
        }
    }

    /**
     * The table number is passed on unchanged to TableDialogFragment.
     */
    fun showTableScanDialog(number: String) {
        getActivity {
            TableDialogFragment.newInstance(number)
                .show(it.supportFragmentManager)
        }
    }

    /**
     * The parameter is the redesign cart CartTypeModel, which is a different type from the
     * imported cart.di CartTypeModel, hence the full name.
     */
    fun showCart(model: ru.dramerex.android.feature.redesign.cart.model.CartTypeModel) {
        // Uses the current active activity, like showCancelledOrderBottomsheet, and shows nothing
        // if a cart sheet is already present.
        DramerexApplication.self.currentActiveActivity?.let { activity ->
            if (activity is FragmentActivity &&
                activity.supportFragmentManager.findFragmentByTag(CartBottomSheet::class.java.name) == null
            ) {
                CartBottomSheet.newInstance(model).show(activity.supportFragmentManager)
            }
        }
    }

    fun showLoyaltyPromotionsActivity() {
        getActivity {
            LoyaltyPromotionActivity.startActivity(context = it)
        }
    }

    fun showApplyPromoCodeBottomSheet(model: LoyaltyApplyPromoCodeModel) {
        getActivity { activity ->
            if (activity.supportFragmentManager.findFragmentByTag(LoyaltyApplyPromoCodeBottomSheet::class.java.name) == null) {
                LoyaltyApplyPromoCodeBottomSheet
                    .newInstance(model)
                    .show(activity.supportFragmentManager)
            }
        }
    }

    fun showBezTarelokActivity(model: BezTarelokDeeplinkModel?) {
        getActivity {
            // A null model opens the screen plainly. Otherwise the deeplink data is forwarded.
            if (model == null) {
                BezTarelokActivity.startActivity(it)
            } else {
                BezTarelokActivity.startActivity(it, model)
            }
        }
    }

    fun showSpecialMenuActivity(categoryId: Int?, dishSkuOrSlug: String?) {
        getActivity {
            // dishSkuOrSlug is used only together with a category id. For example, (5, "x") gives
            // a model with category 5 and dish "x", while (null, "x") opens the plain screen and
            // drops "x".
            categoryId?.let { id ->
                val model = SpecialMenuDeeplinkModel(categoryId = id, dishSkuOrSlug = dishSkuOrSlug)
                SpecialMenuActivity.startActivity(it, model)
            }
                ?: run {
                    SpecialMenuActivity.startActivity(it)
                }
        }
    }

    fun showAirportsActivity(dashboardAeroRestaurantsModel: DashboardAeroRestaurantsModel? = null) {
        // Without a dashboard model, AirportsModel falls back to its defaults. With one, its
        // selectedDishSku is passed on as selectedRestaurantSku, together with its restaurant
        // list.
        val airportsModel = dashboardAeroRestaurantsModel?.let {
            AirportsModel(
                dishSkuForScroll = dashboardAeroRestaurantsModel.selectedDishSku,
                restaurantsList = dashboardAeroRestaurantsModel.restaurantsList,
                )
        } ?: run {
            AirportsModel()
        }

        getActivity {
            AirportsActivity.startActivity(context = it, model = airportsModel)
        }
    }

    /**
     * Overload for callers that already have an AirportsModel.
     */
    fun showAirportsActivity(airportsModel: AirportsModel) {
        getActivity {
            AirportsActivity.startActivity(context = it, model = airportsModel)
        }
    }

    fun showRestaurantsActivity() {
        getActivity {
            val model = RestaurantsListModel()
            RestaurantsListActivity.startActivity(context = it, model = model)
        }
    }

    fun showInviteFriendScreen() {
        getActivity {
            LoyaltyInviteFriendActivity.startActivity(it)
        }
    }

    fun showLoyaltyClubInfo() {
        getActivity {
            // A new web model is made by the factory on every call.
            val model = webViewModelFactory.createAboutLoyaltyClubWebModel()
            WebActivity.startActivity(it, model)
        }
    }

    fun scrollHomeScreenToTop() {
        getActivity {
            // Finds the HOME tab by its navigation tag. Nothing happens if the tab has not been
            // added yet or is not a HomeMenuFragment.
            val homeMenuFragment = it.supportFragmentManager.findFragmentByTag(DashboardBottomNavigationItem.HOME.tag)
            if (homeMenuFragment is HomeMenuFragment) {
                homeMenuFragment.scrollToTop()
            }
        }
    }

    fun scrollMenuScreenToTop() {
        getActivity {
            // Works the same way as the home version, but for the MENU tab and a
            // DashboardMenuFragment.
            val homeMenuFragment = it.supportFragmentManager.findFragmentByTag(DashboardBottomNavigationItem.MENU.tag)
            if (homeMenuFragment is DashboardMenuFragment) {
                homeMenuFragment.scrollToTop()
            }
        }
    }

    fun showLoyaltyCardCode() {
        getActivity {
            // The safe cast gives null when the CARD tab is missing or has another type, and then
            // no code is shown.
            val loyaltyProgramFragment =
                it.supportFragmentManager.findFragmentByTag(DashboardBottomNavigationItem.CARD.tag) as? LoyaltyProgramFragment
            loyaltyProgramFragment?.showCardCode()
        }
    }

    /**
     * Overload that opens the presentation sheet. It stays hidden while the stories sheet is open,
     * and it does not open a second copy over one already shown.
     */
    fun showLoyaltyCardCode(model: LoyaltyCardPresentationModel) {
        getActivity {
            val isStoriesBottomsheetOpened = it.supportFragmentManager.findFragmentByTag(StoriesBottomSheet::class.java.name) != null
            val isLoyaltyPresentationBottomsheetShown =
                it.supportFragmentManager.findFragmentByTag(LoyaltyCardPresentationDialogFragment::class.java.name) != null

            if (!isStoriesBottomsheetOpened && !isLoyaltyPresentationBottomsheetShown) {
                LoyaltyCardPresentationDialogFragment.newInstance(model).show(it.supportFragmentManager)
            }
        }
    }

    // intent для открытия диплинка через ссылку, поведение такое же как для deeplink
    fun openUniversalLink(uri: Uri) {
        // Starts a new dashboard activity with the deeplink intent that DashboardActivity builds
        // for this uri.
        getActivity { context ->
            context.startActivity(DashboardActivity.createDeeplinkIntent(context, uri))
        }
    }

    fun showOrderPresetDetails() {
        getActivity {
            OrderPresetDetailsActivity.startActivity(it)
        }
    }

    /**
     * Returns true only when a BottomSheetDialogFragment in the activity's own fragment manager
     * has a dialog that is currently showing. Sheets in child fragment managers are not checked.
     */
    fun isAnyBottomSheetShown(): Boolean {
        var isAnyBottomSheetShown = false

        getActivity { context ->
            context.supportFragmentManager.fragments.forEach { fragment ->
                if (fragment is BottomSheetDialogFragment && fragment.dialog?.isShowing == true) {
                    isAnyBottomSheetShown = true
                    // Leaves the whole getActivity block at the first match, so the remaining
                    // fragments are not checked.
                    return@getActivity
                }
            }
        }

        return isAnyBottomSheetShown
    }

    /**
     * Dismisses every added bottom sheet in the activity's fragment manager, whether or not its
     * dialog is showing. Sheets in child fragment managers are left open.
     */
    fun dismissAllBottomSheets() {
        getActivity { context ->
            context.supportFragmentManager.fragments.forEach { fragment ->
                if (fragment is BottomSheetDialogFragment && fragment.isAdded) {
                    fragment.dismiss()
                }
            }
        }
    }

    fun showSearchScreen() {
        getActivity {
            // Search always opens for the REGULAR cart type.
            SearchActivity.startActivity(context = it, model = SearchModel(cartType = CartType.REGULAR))
        }
    }
}
