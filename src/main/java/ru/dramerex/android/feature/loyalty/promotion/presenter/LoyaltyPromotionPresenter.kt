/*
 * Loads the loyalty promotions list when the screen starts and lets the user subscribe to or leave
 * a promotion after a confirmation dialog. On start, a main-thread coroutine shows progress and
 * fetches promotions from the loyalty service. Each promotion is paired with a matching stored
 * compliment and mapped for the view, or the view shows empty text if there are none. Item clicks
 * pick a dialog by status, and its accept callback launches a subscribe or delete request, then a
 * toast. All work runs in one shared coroutine scope.
 */
package ru.dramerex.android.feature.loyalty.promotion.presenter

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import ru.dramerex.android.R
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter
import ru.dramerex.android.core.errorhandler.ErrorHandler
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.feature.loyalty.dashboard.fragments.promotion.interactor.LoyaltyPromotionInteractor
import ru.dramerex.android.feature.loyalty.promotion.mapper.LoyaltyPromotionMapper
import ru.dramerex.android.feature.loyalty.promotion.model.LoyaltyPromotionModel
import ru.dramerex.android.feature.loyalty.promotion.router.LoyaltyPromotionRouter
import ru.dramerex.android.feature.loyalty.promotion.service.LoyaltyPromotionRequest
import ru.dramerex.android.feature.loyalty.promotion.service.LoyaltyPromotionResponse
import ru.dramerex.android.feature.loyalty.promotion.view.LoyaltyPromotionView
import ru.dramerex.android.v2.service.LoyaltyService

class LoyaltyPromotionPresenter @Inject constructor(
    private val interactor: LoyaltyPromotionInteractor,
    private val mapper: LoyaltyPromotionMapper,
    private val resourcesWrapper: ResourcesWrapper,
    private val profileStorage: ProfileStorage,
    private val loyaltyService: LoyaltyService
) : BaseRoutingPresenter<LoyaltyPromotionView, LoyaltyPromotionRouter>() {

    /**
     * Built from the base presenter's factory and context only on first use, which is the first
     * failed load or request.
     */
    private val errorHandler: ErrorHandler by lazy {
        errorHandlerFactory.createDialogErrorHandler(contextWrapper)
    }

    /**
     * SupervisorJob keeps one failed launch from cancelling the others in this scope, and the
     * handler prints any exception not caught inside a launch.
     */
    private val coroutineScope = CoroutineScope(
        Dispatchers.Main +
                SupervisorJob() +
                CoroutineExceptionHandler { _, exception ->
                    exception.printStackTrace()
                }
    )

    override fun onStart() {
        super.onStart()
        loadLoyaltyPromotions()
    }

    override fun onDestroy() {
        coroutineScope.cancel()
        super.onDestroy()
    }

    private fun loadLoyaltyPromotions() {
        coroutineScope.launch {
            try {
                view.showProgress()
                // The call suspends, and the block resumes on the main dispatcher, so the view
                // calls after it run on the main thread.
                val loyaltyPromotions = loyaltyService.getPromotions()
                this@LoyaltyPromotionPresenter.onLoyaltyPromotionsLoaded(loyaltyPromotions)
            } catch (exception: Throwable) {
                // Any failure, including one thrown while mapping in onLoyaltyPromotionsLoaded,
                // goes to the dialog handler, and finally hides progress on success and failure
                // alike. A load cancelled with the screen shows no error.
                if (exception !is CancellationException) errorHandler.handleError(exception)
            } finally {
                view.hideProgress()
            }
        }
    }

    private fun onLoyaltyPromotionsLoaded(
        promotionResponse: List<LoyaltyPromotionResponse>
    ) {
        // An empty response shows the empty text instead of submitting an empty list.
        if (promotionResponse.isNotEmpty()) {
            view.submitList(
                promotionResponse.map { response ->
                    mapper.map(
                        response,
                        profileStorage.compliments.firstOrNull{ compliment ->
                            compliment.bonusMechanicsId == response.id && compliment.type == 3
                        }
                    )
                }
            )
        } else {
            view.showEmptyListText()
        }
    }

    fun onItemClicked(model: LoyaltyPromotionModel) {
        // A status other than "active" or "available" does nothing on click.
        when (model.status) {
            "active" -> {
                router.showDisableDialog { onDisableAccepted(model) }
            }
            "available" -> {
                router.showSubscribeDialog { onSubscribeAccepted(model) }
            }
        }
    }

    private fun onSubscribeAccepted(model: LoyaltyPromotionModel) {
        subscribeOnPromotion(model.pk)
    }

    private fun onDisableAccepted(model: LoyaltyPromotionModel) {
        deleteSubscription(model.pk)
    }

    /**
     * A failed request ends the coroutine with no toast, and any exception while showing the toast
     * is caught and ignored.
     */
    private fun deleteSubscription(pk: Int) {
        coroutineScope.launch {
            try {
                loyaltyService.deleteSubscription(LoyaltyPromotionRequest(pk))
            } catch (exception: Throwable) {
                if (exception !is CancellationException) errorHandler.handleError(exception)
                return@launch
            }
            try {
                view.showToast(resourcesWrapper.getString(R.string.loyalty_promotion_subscribe_toast))
            } catch (exception: Throwable) {
            }
        }
    }

    /**
     * Works like deleteSubscription but sends the promotion's pk to the subscribe call.
     */
    private fun subscribeOnPromotion(pk: Int) {
        coroutineScope.launch {
            try {
                loyaltyService.subscribeOnPromotion(LoyaltyPromotionRequest(pk))
            } catch (exception: Throwable) {
                if (exception !is CancellationException) errorHandler.handleError(exception)
                return@launch
            }
            try {
                view.showToast(resourcesWrapper.getString(R.string.loyalty_promotion_subscribe_toast))
            } catch (exception: Throwable) {
            }
        }
    }
}
