/*
 * Exposes the Google Pay version and the qualified merchant id to code that depends on the
 * component.
 */
package ru.dramerex.android.core.di.googlepay

import ru.dramerex.android.feature.googlepay.di.GooglePayMerchantId

interface GooglePayProvider {

    fun provideGooglePayApiVersion(): GooglePayVersion

    @GooglePayMerchantId
    fun provideGooglePayMerchantId(): String

}
