/*
 * Defines file-private, distinct request codes, one for each asynchronous payment provider.
 */
package ru.dramerex.android.feature.orderpayment.presenter

private const val SBER_ASYNC_PAYMENT_REQUEST_CODE = 115
private const val GPB_ASYNC_PAYMENT_REQUEST_CODE = 114
private const val CONNPAY_ASYNC_PAYMENT_REQUEST_CODE = 113
