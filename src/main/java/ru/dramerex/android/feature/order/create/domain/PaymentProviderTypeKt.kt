/*
 * Reports whether a provider is one of the two SBP async providers.
 */
@file:JvmName("PaymentProviderTypeKt")

package ru.dramerex.android.feature.order.create.domain

fun PaymentProviderType.isSBPProvider(): Boolean = this.let {
	it == PaymentProviderType.GPB_SBP_ASYNC || it == PaymentProviderType.SBER_SBP_ASYNC
}
