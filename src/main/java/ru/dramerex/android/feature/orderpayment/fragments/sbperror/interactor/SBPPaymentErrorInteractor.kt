/*
 * Injectable, empty interactor for the SBP error screen, with no state or methods.
 */
package ru.dramerex.android.feature.orderpayment.fragments.sbperror.interactor

import javax.inject.Inject

class SBPPaymentErrorInteractor @Inject constructor()
