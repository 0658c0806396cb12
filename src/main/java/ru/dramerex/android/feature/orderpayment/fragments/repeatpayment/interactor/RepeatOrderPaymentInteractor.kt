/*
 * Injectable interactor for the repeat-payment screen; it declares no members or dependencies.
 */
package ru.dramerex.android.feature.orderpayment.fragments.repeatpayment.interactor

import javax.inject.Inject

class RepeatOrderPaymentInteractor @Inject constructor() {
}
