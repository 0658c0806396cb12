/*
 * Empty interactor that Dagger can construct without any bindings.
 */
package ru.dramerex.android.feature.orderpayment.fragments.inprogress.interactor

import javax.inject.Inject

class PaymentInProgressInteractor @Inject constructor()
