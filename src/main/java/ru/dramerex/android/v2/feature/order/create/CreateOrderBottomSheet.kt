/*
 * Fixes three distinct request codes, one each for the ConnPay, GPB and Sber async payment flows.
 */
package ru.dramerex.android.v2.feature.order.create

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.analytics.AppSection
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.dialog.ThemedDialogBuilder
import ru.dramerex.android.core.android.view.dismissDialog
import ru.dramerex.android.core.android.view.show
import ru.dramerex.android.core.storage.StorageService
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.cart.SpecialCartStorage
import ru.dramerex.android.feature.card.create.dialog.CreateCardModel
import ru.dramerex.android.feature.card.create.dialog.CreateConnPayGwCardActivity
import ru.dramerex.android.feature.card.create.dialog.CreateGpbGwCardActivity
import ru.dramerex.android.feature.card.create.dialog.PaymentCard
import ru.dramerex.android.feature.dashboard.view.DashboardBottomNavigationItem
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.dialog.IntervalPickerDialog
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.model.IntervalPickerModel
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.DeliveryTimeBroadcastReceiver
import ru.dramerex.android.feature.delivery.type.broadcast.SubmitDeliveryTypeBroadcastReceiver
import ru.dramerex.android.feature.order.create.domain.PaymentProviderType
import ru.dramerex.android.feature.orderpayment.fragments.nspkmembers.bottomsheet.SelectNspkMemberBottomSheet
import ru.dramerex.android.feature.orderpayment.fragments.nspkmembers.di.SelectNspkMemberModel
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.bottomsheet.PaymentTypeBottomsheet
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.PaymentTypeModel
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.PaymentTypeResult
import ru.dramerex.android.feature.orderpayment.service.NSPKMember
import ru.dramerex.android.feature.recipient.create.dialog.CreateRecipientDialog
import ru.dramerex.android.feature.redesign.cart.dialog.CartBottomSheet
import ru.dramerex.android.feature.redesign.cart.model.CartTypeModel
import ru.dramerex.android.feature.specialmenu.delivery.type.broadcastreceiver.SubmitSpecialMenuDeliveryTypeBroadcastReceiver
import ru.dramerex.android.service.dto.AddCardUrls
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.delivery.DeliverySelectionActivity
import ru.dramerex.android.v2.feature.delivery.DeliverySelectionModel
import ru.dramerex.android.v2.feature.home.menu.HomeMenuFragment
import ru.dramerex.android.v2.feature.order.details.OrderDetailsBottomSheet
import ru.dramerex.android.v2.feature.order.details.OrderDetailsModel

private const val CONNPAY_ASYNC_PAYMENT_REQUEST_CODE = 113
private const val GPB_ASYNC_PAYMENT_REQUEST_CODE = 114
private const val SBER_ASYNC_PAYMENT_REQUEST_CODE = 115

/*
 * Shows the order-creation screen as a full-height bottom sheet whose content is a Compose screen
 * driven by CreateOrderViewModel. The sheet takes a CreateOrderModel from its arguments and hands
 * it to the view model. It then reacts to one-shot fields of the view model state by opening
 * payment pickers, card and payment web activities, delivery pickers, warnings and order details.
 * Each such field is consumed once and reported back to the view model so it is not acted on
 * again. Three broadcast receivers (registered in onCreate, removed in onDestroy) and every resume
 * make the view model reload its state, and payment activity results return through
 * onActivityResult keyed by request code.
 */

@AndroidEntryPoint
class CreateOrderBottomSheet : Hilt_CreateOrderBottomSheet() {

    @Inject
    lateinit var specialCartStorage: SpecialCartStorage

    @Inject
    lateinit var storageService: StorageService

    internal val viewModel by viewModels<CreateOrderViewModel>()

    /**
     * Each receiver only asks the view model to rebuild the screen state; this one handles the
     * SUBMIT_DELIVERY_TYPE action registered in onCreate.
     */
    private val submitDeliveryTypeBroadcastReceiver by lazy {
        SubmitDeliveryTypeBroadcastReceiver {
            viewModel.updateScreenState()
        }
    }

    /**
     * Handles SUBMIT_SPECIAL_MENU_DELIVERY_TYPE broadcasts, again by refreshing the screen state.
     */
    private val specialMenuReceiver by lazy {
        SubmitSpecialMenuDeliveryTypeBroadcastReceiver {
            viewModel.updateScreenState()
        }
    }

    /**
     * Handles DELIVERY_TIME broadcasts, again by refreshing the screen state.
     */
    private val deliveryTimeBroadcastReceiver: DeliveryTimeBroadcastReceiver by lazy {
        DeliveryTimeBroadcastReceiver {
            viewModel.updateScreenState()
        }
    }

    /**
     * This list is built during construction, so reading the three lazy receivers here creates
     * them at once. onDestroy walks this list to unregister what onCreate registered, so a new
     * receiver must be added both here and in onCreate.
     */
    private val receivers: List<BroadcastReceiver> = listOf(
        submitDeliveryTypeBroadcastReceiver,
        specialMenuReceiver,
        deliveryTimeBroadcastReceiver
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Makes the dialog window background transparent, so only the inflated layout's own
        // background is drawn.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return inflater.inflate(R.layout.activity_compose_bottomsheet, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Paired with unsubscribe in onDestroy, so the subscription spans the whole fragment
        // instance.
        DramerexApplication.self.subscribe(this)
        // The receivers are registered before super.onCreate. They are not exported, so other apps
        // cannot deliver these actions to them.
        ContextCompat.registerReceiver(
            requireContext(),
            submitDeliveryTypeBroadcastReceiver,
            IntentFilter("SUBMIT_DELIVERY_TYPE"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ContextCompat.registerReceiver(
            requireContext(),
            specialMenuReceiver,
            IntentFilter("SUBMIT_SPECIAL_MENU_DELIVERY_TYPE"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ContextCompat.registerReceiver(
            requireContext(),
            deliveryTimeBroadcastReceiver,
            IntentFilter("DELIVERY_TIME"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument, or one that is not a CreateOrderModel, just skips mountData; the
        // screen-open event is tracked either way.
        val model = arguments?.getSerializable(MODEL_KEY) as? CreateOrderModel
        model?.let {
            viewModel.mountData(it)
        }
        viewModel.trackCreateOrderScreenOpen()
        val composeView: ComposeView = view.findViewById(R.id.compose_view)!!
        // The composition is disposed when the fragment's view lifecycle is destroyed, not merely
        // when the view is detached.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeView.setContent {
            // Each LaunchedEffect below is keyed on one event field of the state and reruns only
            // when that field changes. A non-null or true value triggers the action, and the
            // matching reset call hands the event back so the same value does not fire again.
            val state = viewModel.state
            LaunchedEffect(state.selectPaymentTypeModel) {
                state.selectPaymentTypeModel?.let {
                    showSelectPaymentTypeBottomSheet(it)
                    viewModel.resetSelectPaymentTypeModel()
                }
            }
            LaunchedEffect(state.orderTimeWarningModel) {
                state.orderTimeWarningModel?.let {
                    showOrderTimeWarning(it)
                    viewModel.resetOrderTimeWarning()
                }
            }
            // Unlike the nullable events, the three boolean flags are reset before their action
            // runs; this action ends by dismissing this sheet.
            LaunchedEffect(state.showOrderSummaryAfterCheckout) {
                if (state.showOrderSummaryAfterCheckout == true) {
                    viewModel.showOrderSummaryAfterCheckoutUsed()
                    showOrderDetailsAfterCheckout()
                }
            }
            LaunchedEffect(state.selectNspkMemberModel) {
                state.selectNspkMemberModel?.let {
                    showSelectNSPKMember(it)
                    viewModel.resetSelectNspkMemberModel()
                }
            }
            LaunchedEffect(state.gpbCardUrls) {
                state.gpbCardUrls?.let {
                    showCreateGpbCardWebView(it)
                    viewModel.resetGPBAddCardUrls()
                }
            }
            LaunchedEffect(state.showSberAsyncPaymentWebView) {
                if (state.showSberAsyncPaymentWebView == true) {
                    viewModel.onSberAsyncPaymentWebViewShown()
                    showSberAsyncPaymentWebView()
                }
            }
            // finishSBPPayment opens the SBP link in a bank app and may close this sheet before
            // resetSbpPaymentUri is called.
            LaunchedEffect(state.sbpPaymentUri) {
                state.sbpPaymentUri?.let {
                    finishSBPPayment(it)
                    viewModel.resetSbpPaymentUri()
                }
            }
            LaunchedEffect(state.newCardScreenModel) {
                state.newCardScreenModel?.let {
                    showNewCardScreen(it)
                    viewModel.resetNewCardScreenModel()
                }
            }
            LaunchedEffect(state.showConnPayAsyncPaymentWebView) {
                if (state.showConnPayAsyncPaymentWebView == true) {
                    viewModel.resetShowingConnPayAsyncPaymentWebView()
                    showConnPayAsyncPaymentWebView()
                }
            }
            // CreateOrderBottomSheetContent reads viewModel.state directly, so a state change recomposes both
            // the effects above and the screen.
            AppTheme {
                CreateOrderBottomSheetContent(this@CreateOrderBottomSheet, viewModel.state).Content()
            }
        }
    }

    /**
     * On show, the sheet is forced fully expanded with the collapsed state skipped and dragging
     * disabled, so it cannot be swiped down. Both behavior references come from the same
     * design_bottom_sheet container, which is assumed present once the dialog shows.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            val bottomSheetView: FrameLayout? = dialog.findViewById(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheetView!!)
            behavior.skipCollapsed = true
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = false
        }
        // Back press is consumed while the screen is loading
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // Only the ACTION_UP of back is intercepted; every other key event falls through
                // with false and is handled by the dialog as usual.
                viewModel.state.isLoading
            } else {
                false
            }
        }
        return dialog
    }

    override fun onResume() {
        // Refreshes on every resume, including return from the delivery, card and bank screens.
        // The flag is true only when no recipients are loaded; for example, an empty recipients
        // list passes needToUpdateRecipients = true.
        viewModel.updateScreenState(needToUpdateRecipients = viewModel.state.recipients.isEmpty())
        super.onResume()
    }

    override fun onDestroy() {
        // super.onDestroy runs first, but the fragment is still attached here, so requireContext
        // gives the context the receivers were registered on.
        super.onDestroy()
        DramerexApplication.self.unsubscribe(this)
        receivers.forEach { requireContext().unregisterReceiver(it) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // After the sheet closes, the home menu fragment under the HOME tag is asked to refresh.
        // Nothing happens when the activity is gone or that tag holds another fragment type.
        super.onDismiss(dialog)
        (activity?.supportFragmentManager
            ?.findFragmentByTag(DashboardBottomNavigationItem.HOME.tag) as? HomeMenuFragment)
            ?.updateState()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Routes results of activities started with the companion's three request codes; other
        // codes are ignored. Only resultCode is passed on and the data intent is never read.
        when (requestCode) {
            REQUEST_CODE_CONN_PAY_ASYNC -> {
                viewModel.onConnPayAsyncResultReceived(resultCode)
            }

            REQUEST_CODE_GBP_ASYNC -> {
                viewModel.onGpbAsyncResultReceived(resultCode)
            }

            REQUEST_CODE_SBER_ASYNC-> {
                viewModel.onSberAsyncResultReceived(resultCode)
            }
        }
    }

    /**
     * Opens the recipient dialog for the current cart type; nothing is shown while the fragment
     * has no activity.
     */
    internal fun showAddRecipientScreen() {
        val cartType = viewModel.state.cartType
        activity?.let {
            val dialog = CreateRecipientDialog.newInstance(cartType)
            dialog.show(it.supportFragmentManager)
        }
    }

    internal fun showCartBottomSheet() {
        val cartType = viewModel.state.cartType
        activity?.let {
            // A CartBottomSheet found under its class-name tag means one is already open. In that
            // case no new cart sheet is shown and this sheet is not closed.
            val isCartBottomSheetShown = it.supportFragmentManager
                .findFragmentByTag(CartBottomSheet::class.java.name)
            if (isCartBottomSheetShown == null) {
                CartBottomSheet.newInstance(CartTypeModel(cartType, appSection = AppSection.Order))
                    .show(it.supportFragmentManager)

                // This sheet is closed through the activity by its class-name tag, which only
                // works if it was shown under that tag.
                it.dismissDialog(CreateOrderBottomSheet::class.java.name)
            }
        }
    }

    internal fun showDeliverySelectionActivity() {
        // Nothing opens unless the state has a pre-check that carries a cart type.
        viewModel
            .state
            .preCheck
            ?.let {
                val cartType = it.cartType

                if (cartType != null) {
                    // The delivery type falls back to DELIVERY when the pre-check has none, and
                    // the special menu id is filled only for SPECIAL carts.
                    val model = DeliverySelectionModel(
                        cartType = cartType,
                        specialCategoryId = getSpecialCategoryId(cartType),
                        deliveryType = it.deliveryType ?: DeliveryType.DELIVERY
                    )

                    activity?.let { activity ->
                        DeliverySelectionActivity.startActivity(
                            context = activity,
                            model = model
                        )
                    }
                }
            }
    }

    /**
     * Returns the specialId of the first item in the stored special cart. For example, a SPECIAL
     * cart whose first item has specialId 7 gives 7. Any other cart type gives null without
     * reading storage, as does a missing or empty special cart.
     */
    private fun getSpecialCategoryId(cartType: CartType): Int? {
        return if (cartType != CartType.SPECIAL) {
            null
        } else {
            specialCartStorage.cart?.items?.firstOrNull()?.specialId
        }
    }

    /**
     * These public methods hold no logic; each forwards its event straight to the view model.
     */
    fun onCreateNewRecipient() {
        viewModel.updateRecipients()
    }

    fun onPaymentTypeResultUpdated(paymentTypeResult: PaymentTypeResult) {
        viewModel.onPaymentTypeResultUpdated(paymentTypeResult)
    }

    fun onAddPaymentCardClicked() {
        viewModel.onAddPaymentMethodClicked()
    }

    fun onNewCardAdded() {
        viewModel.onNewCardAdded()
    }

    /**
     * The payment type picker opens only if none is already on the fragment manager under its
     * class-name tag, so a repeated event cannot stack two pickers.
     */
    internal fun showSelectPaymentTypeBottomSheet(model: PaymentTypeModel) {
        activity?.let {
            val isPaymentBottomSheetShown = it.supportFragmentManager
                .findFragmentByTag(PaymentTypeBottomsheet::class.java.name)
            if (isPaymentBottomSheetShown == null) {
                PaymentTypeBottomsheet.newInstance(model = model).show(it.supportFragmentManager)
            }
        }
    }

    internal fun showConnPayAsyncPaymentWebView() {
        // Without a paid order there are no payment URLs and nothing starts. Missing URL parts
        // become empty strings, not null.
        val paidOrder = viewModel.state.paidOrder ?: return
        val paymentResponse = paidOrder.payment
        val payPageUrl = paymentResponse?.paymentUrl.orEmpty()
        val payReturnUrl = paymentResponse?.returnUrl.orEmpty()
        val payFailUrl = paymentResponse?.failUrl.orEmpty()
        activity?.let {
            // Started for result by this fragment with REQUEST_CODE_CONN_PAY_ASYNC, so its outcome
            // comes back through onConnPayAsyncResultReceived.
            startActivityForResult(
                CreateConnPayGwCardActivity.createConnPayGwCardIntent(
                    context = it,
                    webUrls = AddCardUrls(
                        url = payPageUrl,
                        returnUrl = payReturnUrl,
                        failUrl = payFailUrl
                    )
                ),
                REQUEST_CODE_CONN_PAY_ASYNC
            )
        }
    }

    internal fun showOrderTimeWarning(model: OrderTimeWarningModel) {
        // The null-time text is used when isTimeNull is true, otherwise the general time text.
        val message = if (model.isTimeNull) {
            getString(R.string.cart_time_dialog_null_time_text)
        } else {
            getString(R.string.cart_time_dialog_text)
        }
        activity?.let {
            ThemedDialogBuilder(it)
                .setTitle(getString(R.string.cart_time_dialog_title))
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(getString(R.string.cart_time_dialog_positive_button)) {
                    // Only the positive button leads anywhere. The negative button has no listener
                    // and, like cancelling, just closes the dialog.
                    onPositiveClicked()
                }
                .setNegativeButton(
                    getString(R.string.cart_time_dialog_negative_button),
                    null
                )
                .show()
        }
    }

    private fun onPositiveClicked() {
        // Airport carts pick a pickup interval in place; every other cart type goes to the
        // delivery selection activity.
        if (viewModel.state.cartType == CartType.AIRPORT) {
            showAirportDeliveryDayScreen()
        } else {
            showDeliverySelectionActivity()
        }
    }

    private fun showAirportDeliveryDayScreen() {
        viewModel.state.preCheck?.let {
            // If no airport restaurant matches the pre-check restaurant id, nothing is shown.
            // Otherwise the picker is built from the takeaway intervals as a pickup with no
            // preselected time.
            storageService.getAirportRestaurantById(it.restaurantId)?.let { restaurant ->
                val model = IntervalPickerModel(
                    entities = it.intervals.takeaway,
                    deliveryType = DeliveryType.PICKUP,
                    currentState = null,
                    text = getString(R.string.delivery_time_text, restaurant.name.orEmpty()),
                    isOpenFromModalInAirportMode = false,
                    airportMode = true,
                    restaurant = restaurant
                )
                activity?.let { activity ->
                    IntervalPickerDialog
                        .newInstance(model)
                        .show(activity.supportFragmentManager)
                }
            }
        }
    }

    internal fun showOrderDetailsAfterCheckout() {
        // The details sheet opens only when a paid order exists, but dismiss always runs, so this
        // sheet closes even without one.
        viewModel.state.paidOrder?.let {
            activity?.let { activity ->
                OrderDetailsBottomSheet.newInstance(OrderDetailsModel(id = it.pk.toString()))
                    .show(activity.supportFragmentManager)
            }
        }
        dismiss()
    }

    /**
     * Same duplicate guard as the payment picker: the bank list opens only when none is already
     * shown under its class-name tag.
     */
    internal fun showSelectNSPKMember(model: SelectNspkMemberModel) {
        activity?.let {
            val isSelectNspkMemeberBottomSheetShown = it.supportFragmentManager
                .findFragmentByTag(SelectNspkMemberBottomSheet::class.java.name)
            if (isSelectNspkMemeberBottomSheetShown == null) {
                SelectNspkMemberBottomSheet.newInstance(model = model)
                    .show(it.supportFragmentManager)
            }
        }
    }

    internal fun showCreateGpbCardWebView(model: AddCardUrls) {
        activity?.let {
            // Started by this fragment, so the result returns to it under REQUEST_CODE_GBP_ASYNC and
            // reaches onGpbAsyncResultReceived.
            startActivityForResult(
                CreateGpbGwCardActivity.createGpbGwCardIntent(context = it, webUrls = model),
                REQUEST_CODE_GBP_ASYNC
            )
        }
    }

    fun onSpbMemberSelected(member: NSPKMember) {
        // Forwards the bank chosen in the NSPK member list to payBySBP.
        viewModel.payBySBP(member)
    }

    internal fun finishSBPPayment(uri: Uri) {
        activity?.let {
            // The bank name falls back to empty text for the error message when no member is
            // stored in state.
            val bankName = viewModel.state.nspkMember?.name ?: ""
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = uri
            // resolveActivity checks that some installed app can open the SBP link before anything
            // is closed.
            if (intent.resolveActivity(it.packageManager) != null) {
                // On success the sheets are closed, order details open when a paid order exists,
                // and only then the bank app is launched.
                dismissAllDialogs()
                viewModel.state.paidOrder?.let { order ->
                    showOrderDetailsBottomSheet(order.pk.toString())
                }
                it.startActivity(intent)
            } else {
                // On failure this sheet stays open; only the SBP progress sheet is closed and an
                // error naming the bank is shown.
                viewModel.dismissSBPPaymentInProgressBottomSheet()
                showOpenBankAppError(bankName)
            }
        }
    }

    /**
     * Each dismissal goes through the activity by class-name tag, including this sheet's own tag.
     */
    private fun dismissAllDialogs() {
        activity?.let {
            it.dismissDialog(CreateOrderBottomSheet::class.java.name)
            it.dismissDialog(SelectNspkMemberBottomSheet::class.java.name)
            it.dismissDialog(PaymentTypeBottomsheet::class.java.name)
        }
    }

    internal fun dismissSelectNspkMemberBottomSheet() {
        activity?.let {
            it.dismissDialog(SelectNspkMemberBottomSheet::class.java.name)
        }
    }

    /**
     * Opens order details for the given id, then closes this sheet; nothing happens while the
     * fragment has no activity.
     */
    private fun showOrderDetailsBottomSheet(orderId: String) {
        activity?.let {
            val fragment = OrderDetailsBottomSheet.newInstance(OrderDetailsModel(id = orderId))
            fragment.show(it.supportFragmentManager)
            dismiss()
        }
    }

    /**
     * The OK button's listener is empty, so pressing it just closes the dialog.
     */
    private fun showOpenBankAppError(bankName: String) {
        activity?.let {
            ThemedDialogBuilder(it)
                .setMessage(getString(R.string.order_payment_type_sbp_app_error, bankName))
                .setPositiveButton(getString(R.string.ok)) {
                }
                .show()
        }
    }

    internal fun showNewCardScreen(model: NewCardScreenModel) {
        val paymentProviderType = viewModel.state.paymentProviderType
        val screenMode = viewModel.state.screenMode
        // The CloudPayments public id prefers the pre-check value and falls back to the one held
        // in state.
        val publicId = viewModel.state.preCheck?.cpPublicId ?: viewModel.state.cpPublicId
        activity?.let {
            // ConnPay providers open the card web page directly, without a result. GPB and
            // CloudPayments go back through the view model with a CreateCardModel that pays with
            // binding. Any other provider does nothing.
            when (paymentProviderType) {
                PaymentProviderType.CONNPAY_ASYNC,
                PaymentProviderType.CONNPAY_ASYNC_2 -> {
                    CreateConnPayGwCardActivity.startActivity(it, model.webUrls)
                }

                PaymentProviderType.GPB_ASYNC -> {
                    // For GPB, payWithCardBinding carries the event's flag and no
                    // public id is set.
                    viewModel.onAddPaymentCardBottomSheetClicked(
                        model =  CreateCardModel(
                            provider = paymentProviderType,
                            mode = screenMode,
                            payWithCardBinding = model.payWithCardBinding
                        )
                    )
                }

                PaymentProviderType.CLOUD_PAYMENTS -> {
                    viewModel.onAddPaymentCardBottomSheetClicked(
                        model =  CreateCardModel(
                            provider = paymentProviderType,
                            mode = screenMode,
                            payWithCardBinding = true,
                            publicId = publicId
                        )
                    )
                }

                else -> {
                }
            }
        }
    }

    /**
     * Forwards a card created for pay-with-binding to the view model unchanged.
     */
    fun onNewCardForPayWithBindingEventCreated(card: PaymentCard) {
        viewModel.onNewCardForPayWithBindingCreated(card)
    }

    internal fun showSberAsyncPaymentWebView() {
        // URL handling and activity match the ConnPay flow. The request code is
        // REQUEST_CODE_SBER_ASYNC, so onActivityResult routes the outcome to
        // onSberAsyncResultReceived.
        val paidOrder = viewModel.state.paidOrder ?: return
        val paymentResponse = paidOrder.payment
        val payPageUrl = paymentResponse?.paymentUrl.orEmpty()
        val payReturnUrl = paymentResponse?.returnUrl.orEmpty()
        val payFailUrl = paymentResponse?.failUrl.orEmpty()
        activity?.let {
            startActivityForResult(
                CreateConnPayGwCardActivity.createConnPayGwCardIntent(
                    context = it,
                    webUrls = AddCardUrls(
                        url = payPageUrl,
                        returnUrl = payReturnUrl,
                        failUrl = payFailUrl
                    )
                ),
                REQUEST_CODE_SBER_ASYNC
            )
        }
    }

    companion object {
        /**
         * Argument key shared by newInstance for writing and onViewCreated for reading.
         */
        private const val MODEL_KEY: String = "MODEL_KEY"
        /**
         * The three request codes must stay distinct, since onActivityResult tells the payment
         * flows apart only by them.
         */
        private const val REQUEST_CODE_CONN_PAY_ASYNC = 113
        private const val REQUEST_CODE_GBP_ASYNC = 114
        private const val REQUEST_CODE_SBER_ASYNC = 115

        /**
         * Stores the model as a Serializable in the fragment arguments, which survive recreation;
         * onViewCreated reads it back.
         */
        fun newInstance(model: CreateOrderModel): CreateOrderBottomSheet {
            return CreateOrderBottomSheet().apply {
                arguments = Bundle().apply {
                    putSerializable(MODEL_KEY, model)
                }
            }
        }
    }
}
