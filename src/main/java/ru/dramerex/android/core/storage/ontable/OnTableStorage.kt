/*
 * Holds the recipient, payment type and card chosen for an on-table order. Each is a nullable
 * property backed by SharedPreferencesWrapper under its own key. Every get and set goes straight
 * to the wrapper and keeps no copy here, so values outlive this object.
 */
package ru.dramerex.android.core.storage.ontable

import javax.inject.Inject

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper
import ru.dramerex.android.feature.order.create.domain.OrderPaymentType
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.Card
import ru.dramerex.android.feature.recipient.create.domain.Recipient

/**
 * Each property uses its own key, and changing a key string leaves values saved under the old one
 * unreachable.
 */
private const val ON_TABLE_SELECTED_RECIPIENT_KEY = "ON_TABLE_SELECTED_RECIPIENT_KEY"

private const val ON_TABLE_SELECTED_PAYMENT_TYPE_KEY = "ON_TABLE_SELECTED_PAYMENT_TYPE_KEY"

private const val ON_TABLE_SELECTED_CARD_KEY = "ON_TABLE_SELECTED_CARD_KEY"

class OnTableStorage @Inject constructor(
    private val sharedPreferencesWrapper: SharedPreferencesWrapper
) {

    /**
     * Read fresh from the wrapper on every access, so two reads can differ if the value was set in
     * between.
     */
    var recipient: Recipient?
        get() = sharedPreferencesWrapper.getSelectedRecipient(ON_TABLE_SELECTED_RECIPIENT_KEY)
        set(value) {
            sharedPreferencesWrapper.setSelectedRecipient(ON_TABLE_SELECTED_RECIPIENT_KEY, value)
        }

    var paymentType: OrderPaymentType?
        get() = sharedPreferencesWrapper.getSelectedPaymentType(ON_TABLE_SELECTED_PAYMENT_TYPE_KEY)
        set(value) {
            sharedPreferencesWrapper.setSelectedPaymentType(ON_TABLE_SELECTED_PAYMENT_TYPE_KEY, value)
        }

    var card: Card?
        get() = sharedPreferencesWrapper.getSelectedCard(ON_TABLE_SELECTED_CARD_KEY)
        set(value) {
            sharedPreferencesWrapper.setSelectedCard(ON_TABLE_SELECTED_CARD_KEY, value)
        }
}
