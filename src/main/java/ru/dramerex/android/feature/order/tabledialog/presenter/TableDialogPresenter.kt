/*
 * Handles the table dialog's two buttons. Scan sends a repeat-order request for the injected
 * number on the main dispatcher. On success it notifies the cart, closes the dialog and opens the
 * QR scanner. Cancel only closes the dialog. Request failures go to a dialog error handler that
 * the user cannot cancel, built on first use.
 */
package ru.dramerex.android.feature.order.tabledialog.presenter

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter
import ru.dramerex.android.core.errorhandler.ErrorHandler
import ru.dramerex.android.feature.cart.broadcast.CartBroadcastReceiver
import ru.dramerex.android.feature.order.tabledialog.router.TableDialogRouter
import ru.dramerex.android.feature.order.tabledialog.view.TableDialogView
import ru.dramerex.android.service.dto.RepeatOrderRequest
import ru.dramerex.android.v2.service.OrderService

class TableDialogPresenter @Inject constructor(
    private val number: String,
    private val orderService: OrderService
) : BaseRoutingPresenter<TableDialogView, TableDialogRouter>() {

    /**
     * Built lazily from the base presenter's factory and context wrapper, only when a failure is
     * first handled.
     */
    private val softErrorHandler: ErrorHandler by lazy {
        errorHandlerFactory.createDialogErrorHandler(contextWrapper, shouldCloseActivity = false)
    }

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope. The handler only logs
     * exceptions that escape runCatching.
     */
    private val coroutineScope = CoroutineScope(
        Dispatchers.Main + SupervisorJob() + CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
        }
    )

    fun scanTableButtonClicked() {
        // Each click launches a separate request, so two quick clicks send two requests.
        coroutineScope.launch {
            runCatching {
                orderService.repeatOrder(RepeatOrderRequest(number))
                // Reached only if repeatOrder returns without throwing. An exception from either
                // call goes to the soft error handler.
                onOrderRepeated()
            }.onFailure {
                // A request cancelled with the dialog shows no error.
                if (it !is CancellationException) softErrorHandler.handleError(it)
            }
        }
    }

    private fun onOrderRepeated() {
        // The cart change is broadcast first, using the activity, then the dialog is replaced by
        // the scan bottom sheet.
        CartBroadcastReceiver.broadcast(contextWrapper.activity)
        router.dismissDialog()
        router.showQrScanBottomSheet()
    }

    fun cancelButtonClicked() {
        router.dismissDialog()
    }

    override fun onDestroy() {
        coroutineScope.cancel()
        super.onDestroy()
    }
}
