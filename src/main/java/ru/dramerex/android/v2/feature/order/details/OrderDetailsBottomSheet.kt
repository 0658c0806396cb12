/*
 * Shows an order's details in a bottom sheet whose content is drawn with Compose. The
 * OrderDetailsModel given to newInstance is stored in the arguments, read back in onViewCreated
 * and handed to the view model. The view model's state drives the details screen and four
 * order-preset sheets drawn over it. Taps on the screen reach the private methods here through
 * OrderDetailsScreenCallbacks, and those methods read the current state to start activities, show
 * other fragments on the host activity, copy text or place calls. Payment requests arrive as
 * OrderPaymentEvent.PayForOrder events while the sheet is subscribed, from onCreate until
 * onDestroy.
 */
package ru.dramerex.android.v2.feature.order.details

import android.Manifest
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.dialog.ThemedDialogBuilder
import ru.dramerex.android.core.android.view.show
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.feature.order.tabledialog.fragment.TableDialogFragment
import ru.dramerex.android.feature.orderpayment.di.OrderPaymentModel
import ru.dramerex.android.feature.orderpayment.dialog.OrderPaymentDialog
import ru.dramerex.android.feature.orderpayment.events.OrderPaymentEvent
import ru.dramerex.android.feature.orderpayment.fragments.repeatpayment.bottomsheet.RepeatOrderPaymentBottomSheet
import ru.dramerex.android.feature.orderpayment.fragments.repeatpayment.di.RepeatOrderPaymentModel
import ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.bottomsheet.SelectNavigationAppBottomSheet
import ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.bottomsheet.SelectNavigationAppModel
import ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.generator.NavigationApp
import ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.generator.NavigationAppsGenerator
import ru.dramerex.android.feature.stories.bottomsheet.StoriesBottomSheet
import ru.dramerex.android.feature.stories.di.StoriesModel
import ru.dramerex.android.feature.web.screen.activity.WebActivity
import ru.dramerex.android.service.dto.Restaurant
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.airports.AirportsActivity
import ru.dramerex.android.v2.feature.airports.model.AirportsModel
import ru.dramerex.android.v2.feature.beztarelok.BezTarelokActivity
import ru.dramerex.android.v2.feature.chat.ChatActivity
import ru.dramerex.android.v2.feature.order.preset.delivery.OrderPresetDeliverySelectionBottomSheet
import ru.dramerex.android.v2.feature.order.preset.menu.OrderPresetMenuBottomSheet
import ru.dramerex.android.v2.feature.order.preset.success.OrderPresetSuccessBottomSheet
import ru.dramerex.android.v2.feature.order.preset.summary.OrderPresetSummaryBottomSheet
import ru.dramerex.android.v2.feature.specialmenu.SpecialMenuActivity

@AndroidEntryPoint
class OrderDetailsBottomSheet : Hilt_OrderDetailsBottomSheet() {

    /**
     * Hilt injects this field. openNavigationApp uses it to build the URI that a navigation app
     * opens, so it must be set before any route tap.
     */
    @Inject
    lateinit var uriGenerator: NavigationAppsGenerator

    /**
     * viewModels() scopes this to the fragment, so it outlives view recreation. The Compose
     * content and every callback below share the same instance.
     */
    private val viewModel: OrderDetailsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Makes the dialog window background transparent so only the layout's own background
        // shows. If there is no dialog yet, the safe calls skip this step.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The layout must contain a ComposeView with the id compose_view, which onViewCreated
        // looks up.
        return inflater.inflate(R.layout.activity_compose_bottomsheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs each time the view is created, so mountData is called again after the view is
        // recreated. If the argument is missing or has the wrong type, the cast gives null and
        // mountData is skipped.
        val model = arguments?.getSerializable(MODEL_KEY) as? OrderDetailsModel
        model?.let { viewModel.mountData(it) }

        val composeView = view.findViewById<ComposeView>(R.id.compose_view)!!
        // Disposes the composition when the view tree's lifecycle is destroyed, which ties it to
        // the fragment's view.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // This state is read here only for the four preset sheets. The details screen gets the
            // whole view model and reads state by itself.
            val state = viewModel.state

            AppTheme {
                // Every callback is a method reference bound to this fragment, so the screen
                // reaches activities and fragment managers only through these methods.
                OrderDetailsScreen(
                    viewModel = viewModel,
                    callbacks = OrderDetailsScreenCallbacks(
                        onCloseClicked = this@OrderDetailsBottomSheet::dismiss,
                        onCopyOrderNumberClicked = this@OrderDetailsBottomSheet::onCopyOrderNumberClicked,
                        onChatClicked = this@OrderDetailsBottomSheet::showChatScreen,
                        onGameClicked = this@OrderDetailsBottomSheet::showLoyaltyGameWebView,
                        showReviewDialog = this@OrderDetailsBottomSheet::showReviewDialog,
                        onTipsClicked = this@OrderDetailsBottomSheet::showTipsUrlInBrowser,
                        onCopyVehicleInfoClicked = this@OrderDetailsBottomSheet::onCopyVehicleInfoClicked,
                        onPhoneCallClicked = this@OrderDetailsBottomSheet::onPhoneCallClicked,
                        onRepeatOrderPaymentClicked = this@OrderDetailsBottomSheet::repeatOrderPayment,
                        showTableScanDialog = this@OrderDetailsBottomSheet::showTableScanDialog,
                        onOrderRepeated = this@OrderDetailsBottomSheet::onOrderRepeated,
                        onHomeScreenClicked = this@OrderDetailsBottomSheet::showHomeScreen,
                        onRestaurantRouteClicked = this@OrderDetailsBottomSheet::onRestaurantRouteClicked,
                        onStoryClicked = this@OrderDetailsBottomSheet::showStoriesScreen,
                    ),
                )

                // All four preset sheets are always composed, and the visible flags in state
                // decide which ones show. Each action goes back to the view model. When there is
                // no temporary preset, the delivery selection defaults to DeliveryType.DELIVERY.
                OrderPresetDeliverySelectionBottomSheet(
                    isVisible = state.isDeliverySelectionBottomSheetVisible,
                    selectedDeliveryType = state.temporaryOrderPreset?.selectedDeliveryType
                        ?: DeliveryType.DELIVERY,
                    onDismiss = { viewModel.onOrderPresetDeliverySelectionBottomSheetDismissed() },
                    onAddressOrRestaurantSelected = { viewModel.onAddressOrRestaurantSelected() },
                )

                OrderPresetMenuBottomSheet(
                    isVisible = state.isMenuBottomSheetVisible,
                    onDismissRequest = { viewModel.onOrderPresetMenuBottomSheetDismissed() },
                    onProceedClick = { viewModel.onProceedOrderPresetClicked() },
                    onBackClick = { viewModel.onOrderPresetMenuBottomSheetBackClicked() },
                )

                OrderPresetSummaryBottomSheet(
                    isVisible = state.isSummaryBottomSheetVisible,
                    onBackClicked = { viewModel.onBackToOrderPresetMenuClicked() },
                    onDismissRequest = { viewModel.onOrderPresetSummaryBottomSheetDismissed() },
                    onPresetSaved = { viewModel.onPresetSaved() },
                )

                // Dismissing the sheet and going to orders call the same view model method, so
                // both actions have the same effect here.
                OrderPresetSuccessBottomSheet(
                    isVisible = state.isSuccessBottomSheetVisible,
                    onDismiss = { viewModel.onOrderPresetSuccessBottomSheetDismissed() },
                    onShowDetailsClicked = { viewModel.onOrderPresetSuccessBottomSheetDismissed() },
                )
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The design_bottom_sheet container can only be found once the dialog is showing, so the
        // behavior is set up in the show listener. The !! requires that container to exist.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.skipCollapsed = true // skip collapsed and making it expand directly
            // Looks up the same behavior again to set its state. Together with skipping the
            // collapsed state and turning off dragging, this makes the sheet open fully expanded
            // and stay there.
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = false
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pairs with the unsubscribe call in onDestroy. The subscription covers the whole fragment
        // lifetime, not only the time the view exists, so onPayForOrderEventReceived can run while
        // no view is present.
        DramerexApplication.self.subscribe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        DramerexApplication.self.unsubscribe(this)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the screen state on every resume, for example after coming back from chat, the
        // browser or a payment screen started by one of the callbacks.
        viewModel.updateScreenState()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every way the sheet closes, including the dismiss() calls in onOrderRepeated and
        // showHomeScreen. The view model decides whether a rating is sent.
        viewModel.sendRateOrderIfNeeded()
    }

    private fun onCopyOrderNumberClicked() {
        // runCatching swallows any failure, for example the cast throwing when there is no
        // activity. When the order number is null, the block ends without copying anything.
        runCatching {
            val orderNumber = viewModel.state.orderNumber ?: return@runCatching
            val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The order number serves as both the clip label and the clip text.
            val clip = ClipData.newPlainText(orderNumber, orderNumber)
            clipboard.setPrimaryClip(clip)
        }
    }

    private fun showReviewDialog() {
        // The review flow needs an activity, so without one the tap is ignored.
        val activity = activity ?: return
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()

        // The flow is launched only when the request succeeds. A failed request ends silently with
        // nothing shown.
        request.addOnCompleteListener {
            if (it.isSuccessful) {
                manager.launchReviewFlow(activity, it.result)
            }
        }
    }

    private fun showTipsUrlInBrowser() {
        runCatching {
            // runCatching is inline, so these returns leave the whole method. A missing URL or
            // activity means nothing opens. An exception from startActivity, such as when no app
            // can handle the URL, is swallowed.
            val tipsUrl = viewModel.state.order?.tipsUrl ?: return
            val activity = activity ?: return
            activity.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(tipsUrl)))
        }
    }

    private fun showChatScreen() {
        val chatThreadId = viewModel.state.order?.chatThreadId
        val activity = activity ?: return
        // A missing thread id is passed on as null instead of stopping the call.
        ChatActivity.startActivity(activity, chatThreadId?.toLong())
    }

    private fun showLoyaltyGameWebView() {
        // Nothing opens unless the state holds a game item with a web view model.
        val model = viewModel.state.gameItemModel?.webViewModel ?: return
        val activity = activity ?: return
        WebActivity.startActivity(activity, model)
    }

    private fun onCopyVehicleInfoClicked() {
        runCatching {
            // Missing courier fields become empty strings. The copied text therefore always has
            // the model on the first line and the labelled number on the second, even when both
            // are empty.
            val vehicleNumber = viewModel.state.courierItemModel?.vehicleNumber ?: ""
            val vehicleModel = viewModel.state.courierItemModel?.vehicleModel ?: ""

            val activity = activity ?: return
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

            val text = "$vehicleModel\nНомер $vehicleNumber"
            val clip = ClipData.newPlainText(text, text)
            clipboard.setPrimaryClip(clip)
        }
    }

    private fun onPhoneCallClicked() {
        context?.run {
            // Asks for confirmation first. The negative button only closes the dialog. The
            // positive button calls tryToMakePhoneCall with this context.
            ThemedDialogBuilder(this)
                .setCancelable(true)
                .setMessage(getString(R.string.splash_item_call_dialog_message))
                .setNegativeButton(getString(R.string.restaurant_phone_call_dialog_negative)) { }
                .setPositiveButton(getString(R.string.restaurant_phone_call_dialog_positive)) { tryToMakePhoneCall(this) }
                .show()
        }
    }

    private fun tryToMakePhoneCall(context: Context) {
        // Does nothing when the courier has no phone. Without the CALL_PHONE permission it only
        // asks for it and stops, so the call happens on a later tap once the permission has been
        // granted.
        viewModel.state.courierItemModel?.phone?.let { telephone ->
            if (isPhoneCallPermissionGrant(context)) {
                makePhoneCall(telephone)
            } else {
                requestPhoneCallPermission()
            }
        }
    }

    private fun isPhoneCallPermissionGrant(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPhoneCallPermission() {
        val activity = activity ?: return
        // The request goes through the activity, so the result is delivered to the activity's
        // permission callback rather than to this fragment.
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.CALL_PHONE),
            111
        )
    }

    private fun makePhoneCall(telephone: String) {
        val activity = activity ?: return
        // ACTION_CALL starts the call at once, which is why tryToMakePhoneCall checks CALL_PHONE
        // before this method runs.
        val intent = Intent(Intent.ACTION_CALL)
        intent.data = Uri.parse("tel:$telephone")
        activity.startActivity(intent)
    }

    private fun repeatOrderPayment() {
        val order = viewModel.state.order ?: return
        val model = RepeatOrderPaymentModel(order)
        val activity = activity ?: return
        // The payment sheet is shown only when no fragment is found under its class name tag, so
        // repeated taps do not stack copies.
        val isDialogNotVisible = activity.supportFragmentManager
            .findFragmentByTag(RepeatOrderPaymentBottomSheet::class.java.name) == null

        if (isDialogNotVisible) {
            RepeatOrderPaymentBottomSheet.newInstance(model)
                .show(activity.supportFragmentManager)
        }
    }

    /**
     * The order number comes from the screen callback, not from the view model state.
     */
    private fun showTableScanDialog(orderNumber: String) {
        val activity = activity ?: return
        TableDialogFragment.newInstance(orderNumber).show(activity.supportFragmentManager)
    }

    private fun onOrderRepeated() {
        val orderType = viewModel.state.order?.orderType
        val activity = activity ?: return
        // Each cart type opens its own menu screen with the repeated cart. A null or unlisted type
        // opens nothing, but the sheet is still dismissed below.
        when (orderType) {
            CartType.REGULAR -> {
                val intent = DashboardActivity.createShowRegularMenuWithCartIntent(activity)
                startActivity(intent)
            }
            CartType.SPECIAL -> {
                SpecialMenuActivity.startActivity(activity)
            }
            CartType.BEZ_TARELOK -> {
                BezTarelokActivity.startActivityWithShowingCart(activity)
            }
            CartType.AIRPORT -> {
                AirportsActivity.startActivity(activity, AirportsModel())
            }
            else -> Unit
        }

        dismiss()
    }

    private fun showHomeScreen() {
        val activity = activity ?: return
        // Inside DashboardActivity the home fragment is switched in place. From any other
        // activity, an intent returns the user to the dashboard's home. In both cases the sheet is
        // then dismissed.
        if (activity is DashboardActivity) {
            activity.showHomeFragment()
        } else {
            val intent = DashboardActivity.createReturnToHomeIntent(activity)
            startActivity(intent)
        }
        dismiss()
    }

    private fun onRestaurantRouteClicked() {
        // Without a pickup restaurant there is no route to show. With no installed apps a snackbar
        // message is shown, with exactly one app it opens directly, and with two or more the user
        // picks one.
        val pickupRestaurant = viewModel.state.pickupRestaurant ?: return
        val modelForBottomSheet = getNavigationApps(pickupRestaurant)
        if (modelForBottomSheet.apps.isEmpty()) {
            viewModel.showSnackBarMessage("Нет приложений для открытия карты")
            return
        }
        if (modelForBottomSheet.apps.size == 1) {
            openNavigationApp(modelForBottomSheet)
        } else {
            showSelectNavigationAppBottomSheet(modelForBottomSheet)
        }
    }

    private fun getNavigationApps(restaurant: Restaurant): SelectNavigationAppModel {
        // Keeps, in entry order, each NavigationApp whose package is installed. getPackageInfo
        // throws for a missing package, and runCatching catches that before apps.add runs. When
        // the view has no context, the lookup is skipped and every entry is added.
        val apps = ArrayList<NavigationApp>()
        NavigationApp.entries.forEach { app ->
            runCatching {
                val packageManager = view?.context?.packageManager
                packageManager?.getPackageInfo(app.packageName, 0)
                apps.add(app)
            }
        }
        return SelectNavigationAppModel(
            apps = apps,
            latitude = restaurant.lat,
            longitude = restaurant.lon
        )
    }

    private fun openNavigationApp(model: SelectNavigationAppModel) {
        val lat = model.latitude
        val lon = model.longitude
        // When there is exactly one app, this picks it. Setting the intent's package sends the URI
        // straight to that app, so no chooser appears.
        val app = model.apps.firstOrNull() ?: return
        val uri = uriGenerator.generateUri(app, lat, lon)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.`package` = app.packageName
        activity?.startActivity(intent)
    }

    private fun showSelectNavigationAppBottomSheet(model: SelectNavigationAppModel) {
        val activity = activity ?: return
        val isAppSelectDialogNotVisible = activity.supportFragmentManager
            .findFragmentByTag(SelectNavigationAppBottomSheet::class.java.name) == null

        // Only one app chooser is shown: a fragment already registered under the class name tag
        // blocks another.
        if (isAppSelectDialogNotVisible) {
            SelectNavigationAppBottomSheet.newInstance(model)
                .show(activity.supportFragmentManager)
        }
    }

    private fun showStoriesScreen(storyId: Int) {
        val activity = activity ?: return
        val isDialogNotVisible = activity.supportFragmentManager
            .findFragmentByTag(StoriesBottomSheet::class.java.name) == null

        if (isDialogNotVisible) {
            // The tapped storyId is passed together with the whole story list from the state.
            val stories = viewModel.state.stories
            StoriesBottomSheet.newInstance(StoriesModel(storyId, stories))
                .show(activity.supportFragmentManager)
        }
    }

    /**
     * EventBus delivers this on the main thread while the sheet is subscribed. It opens the
     * payment dialog for the order's pk, and does nothing without an activity or a loaded order.
     * No existing-fragment check is made here, so each event shows its own dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayForOrderEventReceived(event: OrderPaymentEvent.PayForOrder) {
        val activity = activity ?: return
        viewModel.state.order?.pk?.let { pk ->
            val model = OrderPaymentModel(pk)
            OrderPaymentDialog.newInstance(model)
                .show(activity.supportFragmentManager)
        }
    }

    companion object {

        private const val MODEL_KEY = "MODEL_KEY"

        /**
         * Stores the model as a Serializable under MODEL_KEY. onViewCreated reads it back with the
         * same key, so the key and type must stay the same in both places.
         */
        fun newInstance(model: OrderDetailsModel): OrderDetailsBottomSheet {
            val bottomSheet = OrderDetailsBottomSheet()
            val bundle = Bundle()
            bundle.putSerializable(MODEL_KEY, model)
            bottomSheet.arguments = bundle
            return bottomSheet
        }
    }
}
