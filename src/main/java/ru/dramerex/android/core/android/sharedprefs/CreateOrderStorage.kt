/*
 * Holds the choices of the order being created as properties that read from and write straight
 * through to SharedPreferencesWrapper. Nothing is cached here. Every get hits the wrapper and
 * every set writes immediately, so separate injected instances always see the same values.
 * isPreorder, comment and deliveryTimeResult call wrapper methods that take no key. The other
 * properties pass one of the private key constants declared below the class.
 */
package ru.dramerex.android.core.android.sharedprefs

import javax.inject.Inject
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.DeliveryTimeResult
import ru.dramerex.android.feature.order.create.domain.OrderPaymentType
import ru.dramerex.android.feature.order.create.domain.PaymentProviderType
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.Card
import ru.dramerex.android.feature.orderpayment.service.NSPKMember
import ru.dramerex.android.feature.recipient.create.domain.Recipient
import ru.dramerex.android.service.dto.order.create.OrderResponse

class CreateOrderStorage @Inject constructor(
		private val sharedPreferencesWrapper: SharedPreferencesWrapper
) {

	/**
	 * The getter returns whatever the wrapper holds at call time, so a value read earlier can go
	 * stale after another instance sets it.
	 */
	var isPreorder: Boolean
		get() = sharedPreferencesWrapper.getIsPreorder()
		set(value) {
			sharedPreferencesWrapper.setIsPreorder(value)
		}

	var comment: String?
		get() = sharedPreferencesWrapper.getComment()
		set(value) {
			sharedPreferencesWrapper.setComment(value)
		}

	var deliveryTimeResult: DeliveryTimeResult?
		get() = sharedPreferencesWrapper.getDeliveryTimeResult()
		set(value) {
			sharedPreferencesWrapper.setDeliveryTimeResult(value)
		}

	/**
	 * A null assignment is forwarded to the wrapper unchanged, so what clearing means is decided
	 * by setSelectedRecipient.
	 */
	var recipient: Recipient?
		get() = sharedPreferencesWrapper.getSelectedRecipient(SELECTED_RECIPIENT_KEY)
		set(value) {
			sharedPreferencesWrapper.setSelectedRecipient(SELECTED_RECIPIENT_KEY, value)
		}

	var paymentType: OrderPaymentType?
		get() = sharedPreferencesWrapper.getSelectedPaymentType(SELECTED_PAYMENT_TYPE_KEY)
		set(value) {
			sharedPreferencesWrapper.setSelectedPaymentType(SELECTED_PAYMENT_TYPE_KEY, value)
		}

	var card: Card?
		get() = sharedPreferencesWrapper.getSelectedCard(SELECTED_CARD_KEY)
		set(value) {
			sharedPreferencesWrapper.setSelectedCard(SELECTED_CARD_KEY, value)
		}

	var orderResponse: OrderResponse?
		get() = sharedPreferencesWrapper.getOrderResponse(ORDER_RESPONSE_KEY)
		set(value) {
			sharedPreferencesWrapper.setOrderResponse(ORDER_RESPONSE_KEY, value)
		}

	/**
	 * The property is named paymentProvider but stored under STORAGE_PAYMENT_PROVIDER_TYPE, so
	 * search for that key when tracing stored data.
	 */
	var paymentProvider: PaymentProviderType?
		get() = sharedPreferencesWrapper.getPaymentProviderType(STORAGE_PAYMENT_PROVIDER_TYPE)
		set(value) {
			sharedPreferencesWrapper.setPaymentProviderType(STORAGE_PAYMENT_PROVIDER_TYPE, value)
		}

	var selectedNspkMember: NSPKMember?
		get() = sharedPreferencesWrapper.getSelectedNspkMember(NSPK_MEMBER)
		set(value) {
			sharedPreferencesWrapper.setSelectedNspkMember(NSPK_MEMBER, value)
		}

	/**
	 * The value is nullable, and the wrapper's getLongValue and setLongValue decide how a missing
	 * entry or a null is represented.
	 */
	var lastTimeSeparateRecommendationScreenShown: Long?
		get() = sharedPreferencesWrapper.getLongValue(LAST_TIME_SEPARATE_RECOMMENDATION_SCREEN_SHOWN)
		set(value) {
			sharedPreferencesWrapper.setLongValue(LAST_TIME_SEPARATE_RECOMMENDATION_SCREEN_SHOWN, value)
		}

}

/**
 * Each string identifies one stored entry. Renaming a string leaves the values saved under the old
 * one unreachable through these properties.
 */
private const val SELECTED_RECIPIENT_KEY = "SELECTED_RECIPIENT_KEY"

private const val SELECTED_PAYMENT_TYPE_KEY = "SELECTED_PAYMENT_TYPE_KEY"

private const val SELECTED_CARD_KEY = "SELECTED_CARD_KEY"

private const val ORDER_RESPONSE_KEY = "ORDER_RESPONSE_KEY"

private const val STORAGE_PAYMENT_PROVIDER_TYPE = "STORAGE_PAYMENT_PROVIDER_TYPE"

private const val NSPK_MEMBER = "NSPK_MEMBER"

private const val ORDER_IN_PROCESS_KEY = "ORDER_IN_PROCESS_KEY"

private const val LAST_TIME_SEPARATE_RECOMMENDATION_SCREEN_SHOWN = "LAST_TIME_SEPARATE_RECOMMENDATION_SCREEN_SHOWN"
