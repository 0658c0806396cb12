/*
 * A javax.inject qualifier that sets this binding apart from other bindings of the same type.
 */
package ru.dramerex.android.feature.googlepay.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class GooglePayMerchantId
