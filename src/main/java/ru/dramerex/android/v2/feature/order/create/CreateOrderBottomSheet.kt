/*
 * Fixes three distinct request codes, one each for the ConnPay, GPB and Sber async payment flows.
 */
package ru.dramerex.android.v2.feature.order.create

private const val CONNPAY_ASYNC_PAYMENT_REQUEST_CODE = 113
private const val GPB_ASYNC_PAYMENT_REQUEST_CODE = 114
private const val SBER_ASYNC_PAYMENT_REQUEST_CODE = 115
