/*
 * Router for the payment-in-progress screen, adding nothing to what BaseRouter provides.
 */
package ru.dramerex.android.feature.orderpayment.fragments.inprogress.router

import javax.inject.Inject
import ru.dramerex.android.core.android.router.BaseRouter

class PaymentInProgressRouter @Inject constructor() : BaseRouter()
