/*
 * Supplies Google Pay settings as singletons: a fixed API version of 2.0 and the merchant id taken
 * from BuildWrapper.
 */
package ru.dramerex.android.core.di.googlepay

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.dramerex.android.core.android.build.BuildWrapper
import ru.dramerex.android.feature.googlepay.di.GooglePayMerchantId

private const val GOOGLE_PAY_API_VERSION = 2

private const val GOOGLE_PAY_API_MINOR_VERSION = 0

@Module
class GooglePayModule {

    @Provides
    @Singleton
    fun provideGooglePayApiVersion(): GooglePayVersion {
        // Yields GooglePayVersion(version = 2, minorVersion = 0).
        return GooglePayVersion(GOOGLE_PAY_API_VERSION, GOOGLE_PAY_API_MINOR_VERSION)
    }

    /**
     * Carries the GooglePayMerchantId qualifier, so injection points that ask for that qualified
     * String receive this value and not another String binding.
     */
    @Provides
    @Singleton
    @GooglePayMerchantId
    fun provideGooglePayMerchantId(buildWrapper: BuildWrapper): String {
        return buildWrapper.googlePayMerchantId
    }

}
