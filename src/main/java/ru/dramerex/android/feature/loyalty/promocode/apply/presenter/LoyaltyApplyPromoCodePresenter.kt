/*
 * Drives the apply-promo-code screen along one of two paths. With a code in the model, it sends
 * that code at once, and on any error it shows a dialog and closes the sheet. Without a code, it
 * shows an input form, sends what the user typed and keeps the form open with an error message.
 * Both paths call LoyaltyService.applyPromoCode in main-dispatcher coroutines, and each render of
 * the form reads the three mutable fields.
 */
package ru.dramerex.android.feature.loyalty.promocode.apply.presenter

import com.google.gson.Gson
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter
import ru.dramerex.android.core.errorhandler.ErrorHandler
import ru.dramerex.android.core.errorhandler.showError
import ru.dramerex.android.feature.loyalty.promocode.apply.fragment.LoyaltyApplyPromoCodeModel
import ru.dramerex.android.feature.loyalty.promocode.apply.router.LoyaltyApplyPromoCodeRouter
import ru.dramerex.android.feature.loyalty.promocode.apply.view.LoyaltyApplyPromoCodeView
import ru.dramerex.android.v2.feature.loyalty.service.LoyaltyPromoCodeApplyRequest
import ru.dramerex.android.v2.feature.loyalty.service.LoyaltyPromoCodeApplyResponse
import ru.dramerex.android.v2.service.LoyaltyService
import javax.inject.Inject

class LoyaltyApplyPromoCodePresenter @Inject constructor(
    private val model: LoyaltyApplyPromoCodeModel,
    private val loyaltyService: LoyaltyService
) : BaseRoutingPresenter<LoyaltyApplyPromoCodeView, LoyaltyApplyPromoCodeRouter>() {

    /**
     * Built on first use; its error dialog cannot be cancelled.
     */
    private val errorHandler: ErrorHandler by lazy {
        errorHandlerFactory.createDialogErrorHandler(contextWrapper, shouldCloseActivity = false)
    }

    /**
     * Whether the form shows an error; cleared by the first edit after a failed attempt.
     */
    private var isPromoCodeApplicationError = false
    private var pendingPromoCode: String = ""
    private var errorStr = ""

    /**
     * SupervisorJob keeps one failed launch from cancelling later ones; uncaught exceptions are
     * only printed.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(
        Dispatchers.Main +
                SupervisorJob() +
                CoroutineExceptionHandler { _, exception ->
                    exception.printStackTrace()
                }
    )

    override fun onViewCreated() {
        // apply passes the code itself to applyPromoCodeFromModel; the returned Job is discarded.
        model.promoCode?.apply(::applyPromoCodeFromModel)
        if (model.promoCode == null) {
            showPromoInputView()
        }
    }

    private fun applyPromoCodeFromModel(promoCode: String) = coroutineScope.launch(Dispatchers.Main) {
        runCatching {
            // The applied view is shown in its loading state before the request. Because this is
            // inside runCatching, an exception from the view call also counts as a failure.
            view.showPromoCodeAppliedView(true)
            loyaltyService.applyPromoCode(LoyaltyPromoCodeApplyRequest(promoCode))
        }.onSuccess { response ->
            when {
                // Only codes 200 to 203 count as success; a 204, for example, goes to the else
                // branch.
                response.code() in 200 until 204 -> {
                    view.showPromoCodeAppliedView(false, response.body()?.description, response.body()?.imageUrl)
                }

                response.code() == 401 -> {
                    showError("Требуется авторизация в приложении")
                }

                else -> {
                    showError(runCatching {
                        response.errorBody()?.string()?.let {
                            Gson().fromJson(it, LoyaltyPromoCodeApplyResponse::class.java)
                        }?.description
                    }.getOrNull() ?: "Неверный промокод")
                }
            }
        }.onFailure {
            showError()
        }
    }

    /**
     * Every error on the model path closes the sheet after showing the dialog.
     */
    private fun showError(error: String = "Неверный промокод") {
        errorHandler.showError(error)
        dismiss()
    }

    fun dismiss() {
        router.dismiss()
    }

    private fun showPromoInputView(isLoading: Boolean = false): Unit = view.inputPromoCode(
        updatePendingPromoCode = { code ->
            pendingPromoCode = code
            if (isPromoCodeApplicationError) {
                isPromoCodeApplicationError = false
                showPromoInputView()
            }
        },
        isPromoCodeApplicationError = isPromoCodeApplicationError,
        isLoading = isLoading,
        errorStr = errorStr,
        onCloseClick = {
            router.dismiss()
        },
        onApplyPromoCodeClicked = {
            applyPendingPromoCode()
        }
    )

    private fun applyPendingPromoCode() = coroutineScope.launch(Dispatchers.Main) {
        runCatching {
            showPromoInputView(isLoading = true)
            // Sends the text stored by the last updatePendingPromoCode call.
            loyaltyService.applyPromoCode(LoyaltyPromoCodeApplyRequest(pendingPromoCode))
        }.onSuccess { response ->
            when {
                response.code() in 200 until 204 -> {
                    view.showPromoCodeAppliedView(false, response.body()?.description, response.body()?.imageUrl)
                }

                response.code() == 401 -> {
                    errorStr = "Требуется авторизация в приложении"
                    isPromoCodeApplicationError = true
                    showPromoInputView()
                }

                else -> {
                    // Reads the message from the error body parsed as
                    // LoyaltyPromoCodeApplyResponse. A missing body, bad JSON or null description
                    // falls back to the default text.
                    errorStr = runCatching {
                        response.errorBody()?.string()?.let {
                            Gson().fromJson(it, LoyaltyPromoCodeApplyResponse::class.java)
                        }?.description
                    }.getOrNull() ?: "Неверный промокод"
                    isPromoCodeApplicationError = true
                    showPromoInputView()
                }
            }
        }.onFailure {
            // Shows the default text, as the model path does on failure.
            errorStr = "Неверный промокод"
            isPromoCodeApplicationError = true
            showPromoInputView()
        }
    }
}
