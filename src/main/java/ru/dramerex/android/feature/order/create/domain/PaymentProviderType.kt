/*
 * Names the payment providers an order can be routed through. Gson writes and reads each one as
 * the lowercase string in its SerializedName.
 */
package ru.dramerex.android.feature.order.create.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class PaymentProviderType {
	@Expose
	@SerializedName("cloud_payments")
	CLOUD_PAYMENTS,

	@Expose
	@SerializedName("connpay_async")
	CONNPAY_ASYNC,

	/**
	 * Reads either name but always writes gpb_sbp_async.
	 */
	@Expose
	@SerializedName(value = "gpb_sbp_async", alternate = ["connpay_sbp_async"])
	GPB_SBP_ASYNC,

	@Expose
	@SerializedName("sber_sbp_async")
	SBER_SBP_ASYNC,

	@Expose
	@SerializedName("gpb_async")
	GPB_ASYNC,

	@Expose
	@SerializedName("connpay_async2")
	CONNPAY_ASYNC_2,

	@Expose
	@SerializedName("sber_async")
	SBER_ASYNC,
}
