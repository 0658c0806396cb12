/*
 * Loads and deletes recipients for the list screen. Each operation shows progress, runs in a
 * main-thread coroutine, calls ProfileService and maps the results through RecipientsListMapper
 * into rows for the view. Errors go to the soft dialog handler, and a finally block always hides
 * progress. A delete reuses the load routine, so the list refreshes only after the server call
 * succeeds.
 */
package ru.dramerex.android.feature.recipient.list.presenter

import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter
import ru.dramerex.android.feature.recipient.create.domain.Recipient
import ru.dramerex.android.feature.recipient.list.mapper.RecipientsListMapper
import ru.dramerex.android.feature.recipient.list.recyclerview.RecipientModel
import ru.dramerex.android.feature.recipient.list.router.RecipientsListRouter
import ru.dramerex.android.feature.recipient.list.view.RecipientsListView
import ru.dramerex.android.v2.service.ProfileService

class RecipientsListPresenter @Inject constructor(
        private val mapper: RecipientsListMapper,
        private val profileService: ProfileService) : BaseRoutingPresenter<RecipientsListView, RecipientsListRouter>() {

    /**
     * SupervisorJob stops one failed coroutine from cancelling the scope, so later loads and
     * deletes still launch; anything that escapes the try blocks is only printed.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob() + CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace()
    })

    override fun onViewCreated() {
        super.onViewCreated()
        requestRecipients()
    }

    override fun onDestroy() {
        coroutineScope.cancel()
        super.onDestroy()
    }

    private fun requestRecipients() {
        view.showProgress()
        coroutineScope.launch {
            requestRecipientsSuspendable()
        }
    }

    private suspend fun requestRecipientsSuspendable() = coroutineScope() {
        try {
            onRecipientsReceived(profileService.getRecipients())
        } catch (e: Throwable) {
            softDialogErrorHandler.handleError(e)
        } finally {
            view.hideProgress()
        }
    }

    private fun onRecipientsReceived(recipients: List<Recipient>) {
        view.populateList(recipients.map(mapper::map))
    }

    /**
     * If deleteRecipient throws, the reload is skipped and the old list stays on screen. On
     * success the inner reload hides progress, and the outer finally hides it a second time.
     */
    fun onItemButtonClicked(model: RecipientModel) {
        val recipientId = model.recipient.id
        view.showProgress()
        coroutineScope.launch {
            try {
                profileService.deleteRecipient(recipientId.toString())
                requestRecipientsSuspendable()
            } catch (e: Throwable) {
                softDialogErrorHandler.handleError(e)
            } finally {
                view.hideProgress()
            }
        }
    }
}
