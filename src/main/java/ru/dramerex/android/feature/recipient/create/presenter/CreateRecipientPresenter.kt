/*
 * Validates a recipient name and phone entered in a dialog, creates the recipient through the
 * profile service and stores it in the storage that matches the current cart type, then closes the
 * dialog. onStart sets the view's mode from the cart type, and onButtonClicked validates the input
 * before handing it to createRecipient. The request runs in a coroutine on the main dispatcher,
 * with progress shown until it ends and any error passed to the soft dialog error handler.
 * dismissDialog hides the keyboard and then asks the router to close, saying whether a recipient
 * was created.
 */
package ru.dramerex.android.feature.recipient.create.presenter

import android.telephony.PhoneNumberUtils

import javax.inject.Inject

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import ru.dramerex.android.R
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter
import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage
import ru.dramerex.android.core.errorhandler.showError
import ru.dramerex.android.core.framework.PhoneValidator
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.airport.AirportStorage
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.ontable.OnTableStorage
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage
import ru.dramerex.android.feature.recipient.create.domain.CreateRecipientRequest
import ru.dramerex.android.feature.recipient.create.domain.Recipient
import ru.dramerex.android.feature.recipient.create.router.CreateRecipientRouter
import ru.dramerex.android.feature.recipient.create.view.CreateRecipientView
import ru.dramerex.android.v2.service.ProfileService

/**
 * @class CreateRecipientPresenter.
 *
 * Презентер создания получателя.
 */
class CreateRecipientPresenter @Inject constructor(

    private val phoneValidator: PhoneValidator,
    private val resourcesWrapper: ResourcesWrapper,
    private val createOrderStorage: CreateOrderStorage,
    private val specialMenuStorage: SpecialMenuStorage,
    private val onTableStorage: OnTableStorage,
    private val cartType: CartType,
    private val bezTableStorage: BezTarelokStorage,
    private val airportStorage: AirportStorage,
    private val profileService: ProfileService
) : BaseRoutingPresenter<CreateRecipientView, CreateRecipientRouter>() {

    /**
     * CoroutineScope презентера.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob() +
            object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                CoroutineExceptionHandler {
                // Exceptions that reach this handler are only printed. Because of the
                // SupervisorJob, a failed coroutine does not cancel the scope, so later button
                // clicks can still launch requests.
                override fun handleException(
                    context: CoroutineContext,
                    exception: Throwable
                ) {
                    exception.printStackTrace()
                }
            }
    )

    // ====================================
    //      Overrides
    // ====================================
    override fun onStart() {
        super.onStart()
        // The mode is set again on every start, always from the cart type injected into this
        // presenter.
        view.setMode(cartType)
    }

    override fun onDestroy() {
        coroutineScope.cancel()
        super.onDestroy()
    }

    // ====================================
    //      Handlers
    // ====================================
    fun onButtonClicked(name: String, phone: String) {
        // The name is checked before the phone, and each check returns early, so the user sees at
        // most one error per click.
        if (name.isBlank()) {
            softDialogErrorHandler.showError(resourcesWrapper.getString(R.string.dialog_new_recipient_blank_name_message))
            return
        }

        // normalizeNumber drops formatting characters, so "+7 (900) 123-45-67" becomes
        // "+79001234567" before validation.
        val stripNumber = PhoneNumberUtils.normalizeNumber(phone)

        if (!phoneValidator.isValidPhone(stripNumber)) {
            softDialogErrorHandler.showError(resourcesWrapper.getString(R.string.dialog_new_recipient_incorrect_phone_message))
            return
        }
        // The normalized number, not the raw input, is what gets sent to the service.
        createRecipient(name, stripNumber)
    }

    // ====================================
    //      Actions
    // ====================================
    /**
     * Действие [точка]: создание получателя
     *
     */
    private fun createRecipient(name: String, phone: String) {
        // Progress is shown before the coroutine starts, and the finally block hides it on success
        // and on failure alike.
        view.showProgress()
        coroutineScope.launch {
            try {
                val recipient = profileService.createRecipient(
                    CreateRecipientRequest(
                        name = name,
                        phoneNumber = phone
                    )
                )

                // The recipient is saved before the dialog is dismissed with true, which is the
                // only path that makes the router notify the order bottom sheet.
                saveRecipient(recipient)
                dismissDialog(true)
            } catch (throwable: Throwable) {
                // A failure in the request, in saving or in dismissing ends up here, and the
                // dialog stays open.
                softDialogErrorHandler.handleError(throwable)
            } finally {
                view.hideProgress()
            }
        }
    }

    private fun saveRecipient(recipient: Recipient) {
        // Cart types not listed fall to else: the recipient is not stored, but the dialog is still
        // dismissed as created.
        when (cartType) {
            CartType.REGULAR -> createOrderStorage.recipient = recipient
            CartType.SPECIAL -> specialMenuStorage.recipient = recipient
            CartType.ON_TABLE -> onTableStorage.recipient = recipient
            CartType.BEZ_TARELOK -> bezTableStorage.recipient = recipient
            CartType.AIRPORT -> airportStorage.recipient = recipient
            else -> Unit
        }
    }

    /**
     * Действие [точка]: закрыть диалог
     *
     */
    fun dismissDialog(isUserCreated: Boolean = false) {
        view.hideKeyboard(contextWrapper)
        router.dismissDialog(isUserCreated)
    }

}
