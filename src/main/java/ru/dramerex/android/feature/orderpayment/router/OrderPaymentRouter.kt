/*
 * Opens the order payment flow's screens, dialogs and bottom sheets, and closes them again. Each
 * method does its work inside BaseRouter's getActivity block and uses the activity passed to it.
 * Bottom sheets are checked by a fragment-manager tag equal to their class name, so a repeated
 * call never stacks a second copy. Dismissals use the same class-name tags. Card and payment web
 * flows start activities for a result under a request code chosen by the caller. finishSBPPayment
 * either hands off to a bank app and resets the task to the dashboard, or shows an error.
 */
package ru.dramerex.android.feature.orderpayment.router

import android.content.Intent
import android.net.Uri
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.dialog.ThemedDialogBuilder
import ru.dramerex.android.core.android.router.BaseRouter
import ru.dramerex.android.core.android.view.dismissDialog
import ru.dramerex.android.core.android.view.show
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.feature.card.create.dialog.CreateConnPayGwCardActivity
import ru.dramerex.android.feature.card.create.dialog.CreateGpbGwCardActivity
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.feature.dashboard.events.DashboardEvent
import ru.dramerex.android.feature.order.create.domain.PaymentProviderType
import ru.dramerex.android.feature.orderpayment.dialog.OrderPaymentDialog
import ru.dramerex.android.feature.orderpayment.fragments.cancelled.di.CancelledOrderModel
import ru.dramerex.android.feature.orderpayment.fragments.cancelled.dialog.CancelledOrderDialog
import ru.dramerex.android.feature.orderpayment.fragments.inprogress.bottomsheet.PaymentInProgressBottomsheet
import ru.dramerex.android.feature.orderpayment.fragments.nspkmembers.bottomsheet.SelectNspkMemberBottomSheet
import ru.dramerex.android.feature.orderpayment.fragments.nspkmembers.di.SelectNspkMemberModel
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.bottomsheet.PaymentTypeBottomsheet
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.PaymentTypeModel
import ru.dramerex.android.feature.orderpayment.fragments.sbperror.bottomsheet.SBPPaymentErrorBottomSheet
import ru.dramerex.android.feature.web.screen.activity.WebActivity
import ru.dramerex.android.feature.web.screen.model.WebViewModel
import ru.dramerex.android.service.dto.AddCardUrls
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.v2.feature.order.details.OrderDetailsBottomSheet
import ru.dramerex.android.v2.feature.order.details.OrderDetailsModel
import javax.inject.Inject

/**
 * resourcesWrapper is used only to build the strings of the bank-app error dialog.
 */
class OrderPaymentRouter @Inject constructor(
    private val resourcesWrapper: ResourcesWrapper,
) : BaseRouter(){
    fun showWebView(model: WebViewModel){
        getActivity {
            WebActivity.startActivity(it, model)
        }
    }

    /**
     * Only the CONNPAY_ASYNC and CONNPAY_ASYNC_2 providers open a screen, and webUrls is passed on
     * even when null. Every other provider makes this method do nothing.
     */
    fun showNewCardScreen(provider: PaymentProviderType,
                          webUrls: AddCardUrls?,
                          mode: DramerexMode,
                          payWithCardBinding: Boolean
    ) {
        getActivity {
            when (provider) {
                PaymentProviderType.CONNPAY_ASYNC, PaymentProviderType.CONNPAY_ASYNC_2 ->
                    CreateConnPayGwCardActivity.startActivity(it, webUrls)
                else -> Unit
            }
        }
    }

    /**
     * The order number shown is response.pk as text, so a pk of 42 becomes "42".
     */
    fun showOrderDetailsAfterCheckout(response: OrderResponse){
        val orderModel = OrderDetailsModel(
            id = response.pk.toString(),
            order = response,
        )
        getActivity {
            // The payment dialog is closed first, so the details sheet replaces it rather than
            // appearing over it.
            it.dismissDialog(OrderPaymentDialog::class.java.name)
            OrderDetailsBottomSheet.newInstance(orderModel).show(it.supportFragmentManager)
        }
    }

    /**
     * Closes all five payment-flow dialogs and sheets by their class-name tags. finishSBPPayment
     * calls this before leaving for the bank app.
     */
    fun dismissDialog(){
        getActivity {
            it.apply {
                dismissDialog(OrderPaymentDialog::class.java.name)
                dismissDialog(SelectNspkMemberBottomSheet::class.java.name)
                dismissDialog(PaymentTypeBottomsheet::class.java.name)
                dismissDialog(SBPPaymentErrorBottomSheet::class.java.name)
                dismissDialog(PaymentInProgressBottomsheet::class.java.name)
            }
        }
    }

    /**
     * The three strings are packed into AddCardUrls in the order url, returnUrl, failUrl. The
     * result returns to the calling activity under requestCode.
     */
    fun showConnPayAsyncPaymentWebView(url: String, returnUrl: String, failUrl: String, requestCode: Int) {
        getActivity {
            CreateConnPayGwCardActivity.startActivityForResult(
                it,
                AddCardUrls(url, returnUrl, failUrl), requestCode
            )
        }
    }

    fun showCancelledOrderBottomsheet(model: CancelledOrderModel){
        getActivity {
            // Skips showing the sheet if one with this tag is already in the fragment manager, so
            // a double tap opens only one.
            if (it.supportFragmentManager.findFragmentByTag(CancelledOrderDialog::class.java.name) == null){
                CancelledOrderDialog.newInstance(model).show(it.supportFragmentManager)
            }

        }
    }

    fun showSelectNSPKMember(model: SelectNspkMemberModel){
        getActivity {
            if (it.supportFragmentManager.findFragmentByTag(SelectNspkMemberBottomSheet::class.java.name) == null){
                SelectNspkMemberBottomSheet.newInstance(model).show(it.supportFragmentManager)
            }
        }
    }

    fun showSelectPaymentType(model: PaymentTypeModel){
        getActivity {
            if (it.supportFragmentManager.findFragmentByTag(PaymentTypeBottomsheet::class.java.name) == null){
                PaymentTypeBottomsheet.newInstance(model).show(it.supportFragmentManager)
            }
        }
    }

    /**
     * Paired with dismissPayInProgressBottomSheet. Both use the same class-name tag.
     */
    fun showPayInProgressBottomSheet(){
        getActivity {
            if (it.supportFragmentManager.findFragmentByTag(PaymentInProgressBottomsheet::class.java.name) == null){
                PaymentInProgressBottomsheet.newInstance().show(it.supportFragmentManager)
            }
        }
    }

    fun dismissPayInProgressBottomSheet(){
        getActivity {
            it.dismissDialog(PaymentInProgressBottomsheet::class.java.name)
        }
    }

    /**
     * Has the same duplicate guard as the other sheets. It takes no model, so the sheet carries no
     * data from this router.
     */
    fun showSPBPaymentErrorBottomSheet(){
        getActivity{
            if (it.supportFragmentManager.findFragmentByTag(SBPPaymentErrorBottomSheet::class.java.name) == null){
                SBPPaymentErrorBottomSheet.newInstance().show(it.supportFragmentManager)
            }
        }
    }

    fun dismissSelectNskpMemberBottomSheet(){
        getActivity {
            it.dismissDialog(SelectNspkMemberBottomSheet::class.java.name)
        }
    }

    /**
     * An ACTION_VIEW intent for the bank's URI is resolved against the package manager before
     * anything is closed.
     */
    fun finishSBPPayment(uri: Uri, bankName: String, orderId: String){
        getActivity {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Open the bank app if one can handle the link, otherwise report the error
            if (intent.resolveActivity(it.packageManager) != null) {
                // The order of these steps matters. All payment dialogs are closed, then the task
                // is reset to the dashboard for orderId, and only then is the bank app launched
                // from the same activity reference.
                dismissDialog()
                showDashboard(orderId)
                it.startActivity(intent)
            } else {
                // On failure only the progress sheet is closed. The user stays on the payment
                // screens and sees the error about bankName.
                dismissPayInProgressBottomSheet()
                showOpenBankAppError(bankName)
            }
        }
    }

    /**
     * bankName is formatted into the message string. The OK button's empty handler just closes the
     * dialog.
     */
    private fun showOpenBankAppError(bankName: String) {
        getActivity {
            ThemedDialogBuilder(it)
                .setMessage(resourcesWrapper.getString(R.string.order_payment_type_sbp_app_error, bankName))
                .setPositiveButton(resourcesWrapper.getString(R.string.ok)) { }
                .show()
        }
    }

    /**
     * Works like the ConnPay result flow but opens the GPB card activity with URLs the caller has
     * already built.
     */
    fun showCreateGpbGwCard(webUrls: AddCardUrls, requestCode: Int) {
        getActivity {
            CreateGpbGwCardActivity.startActivityForResult(it, webUrls, requestCode)
        }
    }

    fun showDashboard(orderId: String) {
        getActivity {
            // finishAffinity closes this activity and the ones below it in its task. CLEAR_TASK
            // together with NEW_TASK then starts the dashboard as the only activity of a fresh
            // task.
            it.finishAffinity()
            val intent = DashboardActivity.createIntent(it)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            it.startActivity(intent)
            // The events are sent after the dashboard is started. ShowRegularMenu goes out before
            // ShowOrderDetails for the same orderId.
            DramerexApplication.self.sendEvent(DashboardEvent.ShowRegularMenu)
            DramerexApplication.self.sendEvent(DashboardEvent.ShowOrderDetails(orderId))
        }
    }

    /**
     * Opens the same ConnPay activity for a result as showConnPayAsyncPaymentWebView, but takes
     * URLs the caller has already built.
     */
    fun showSberAsyncPaymentWebView(webUrls: AddCardUrls, requestCode: Int) {
        getActivity {
            CreateConnPayGwCardActivity.startActivityForResult(it, webUrls, requestCode)
        }
    }
}
