/*
 * Builds the item list and visibility flags for the payment type sheet, either from the order
 * payment state or from a pre-check response. Both overloads follow one path: matched saved SBP
 * accounts, then a generic SBP entry, then bound cards, and then the card-without-binding entry
 * when the provider needs it. The final list decides whether binding is shown.
 */
package ru.dramerex.android.feature.orderpayment.fragments.paymenttype.mapper

import javax.inject.Inject
import ru.dramerex.android.core.storage.refs.RefsStorage
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.feature.order.create.domain.OrderPaymentType
import ru.dramerex.android.feature.order.create.domain.PaymentProviderType
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.Card
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.CardWithoutBinding
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.PaymentTypeModel
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.PaymentTypeResult
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.SBP
import ru.dramerex.android.feature.orderpayment.presenter.OrderPaymentState
import ru.dramerex.android.service.dto.CardResponse
import ru.dramerex.android.service.dto.DramerexMode

class PaymentTypeModelMapper @Inject constructor(private val refsStorage: RefsStorage) {

    /**
     * Builds the model from the order payment state; paymentTypes here is non-null, so SBP and
     * CARD are checked directly.
     */
    fun map(
        orderPaymentState: OrderPaymentState,
        paymentTypeResult: PaymentTypeResult?,
        cards: List<CardResponse>,
        sbpAccounts: List<CardResponse>,
        mode: DramerexMode
    ): PaymentTypeModel {
        // Holds SBP, Card and CardWithoutBinding items of different types, so the sheet must tell
        // them apart by type. The order of the adds below is the order shown.
        val paymentTypeBottomsheetList = mutableListOf<PaymentTypeResult>()

        val paymentProvider = orderPaymentState.paymentOrderInfo.paymentProvider

        // Saved SBP accounts are shown only for banks known as NSPK members, named after that member
        val sbpResponse = sbpAccounts.mapNotNull { response ->
            refsStorage.nspkMembers.find { it.schema.removePrefix("bank") == response.bank }
                ?.name?.let {
                    response.copy(bankName = it)
                }?.let(::SBP)
        }
        // An account whose bank matches no member, or whose member has a null name, is dropped.
        paymentTypeBottomsheetList.addAll(sbpResponse)

        if (orderPaymentState.paymentOrderInfo.paymentTypes.contains(OrderPaymentType.SBP)) {
            paymentTypeBottomsheetList.add(SBP())
        }

        // CONNPAY_ASYNC never lists bound cards; every other provider, including null, lists all
        // of them.
        if (paymentProvider != PaymentProviderType.CONNPAY_ASYNC) {
            paymentTypeBottomsheetList.addAll(cards.map(::Card))
        }
        // With CONNPAY_ASYNC_2 and no cards, the entry is added. With CONNPAY_ASYNC_2 and one
        // card, only the Card is shown.
        if (paymentProvider == PaymentProviderType.CONNPAY_ASYNC ||
            (paymentProvider == PaymentProviderType.CONNPAY_ASYNC_2 && cards.isEmpty())
        ) {
            paymentTypeBottomsheetList.add(CardWithoutBinding)
        }

        // False exactly when the CardWithoutBinding object was added above.
        val bindingVisible = !paymentTypeBottomsheetList.contains(CardWithoutBinding)
        val cardWithoutBinding =
            paymentProvider != null && orderPaymentState.paymentOrderInfo.paymentTypes.contains(OrderPaymentType.CARD)

        return PaymentTypeModel(
            paymentTypeList = paymentTypeBottomsheetList,
            selectedPaymentType = paymentTypeResult,
            showAddCard = bindingVisible,
            isAddCardEnable = cardWithoutBinding,
            mode = mode
        )
    }

    /**
     * Builds the same model from a pre-check response, where paymentTypes may be null.
     */
    fun map(
        preCheckResponse: PreCheckResponse,
        selectedPaymentTypeResult: PaymentTypeResult?,
        cards: List<CardResponse>,
        sbpAccounts: List<CardResponse>,
        mode: DramerexMode
    ): PaymentTypeModel {
        val paymentTypeBottomsheetList = mutableListOf<PaymentTypeResult>()

        val paymentProvider = preCheckResponse.paymentProvider

        // Saved SBP accounts are shown only for banks known as NSPK members, named after that member
        val sbpResponse = sbpAccounts.mapNotNull { response ->
            refsStorage.nspkMembers.find { it.schema.removePrefix("bank") == response.bank }
                ?.name?.let {
                    response.copy(bankName = it)
                }?.let(::SBP)
        }
        paymentTypeBottomsheetList.addAll(sbpResponse)

        // A null paymentTypes adds no generic SBP entry.
        if (preCheckResponse.paymentTypes?.contains(OrderPaymentType.SBP) == true) {
            paymentTypeBottomsheetList.add(SBP())
        }

        if (paymentProvider != PaymentProviderType.CONNPAY_ASYNC) {
            paymentTypeBottomsheetList.addAll(cards.map(::Card))
        }
        // As in the first overload, CONNPAY_ASYNC always gets the entry; CONNPAY_ASYNC_2 gets it
        // only when the cards list is empty.
        if (paymentProvider == PaymentProviderType.CONNPAY_ASYNC ||
            (paymentProvider == PaymentProviderType.CONNPAY_ASYNC_2 && cards.isEmpty())
        ) {
            paymentTypeBottomsheetList.add(CardWithoutBinding)
        }

        val bindingVisible = !paymentTypeBottomsheetList.contains(CardWithoutBinding)
        // The check is written as != false, so a null paymentTypes counts as allowing CARD. With
        // any provider set and paymentTypes null, the flag is true.
        val cardWithoutBinding =
            paymentProvider != null && preCheckResponse.paymentTypes?.contains(OrderPaymentType.CARD) != false

        return PaymentTypeModel(
            paymentTypeList = paymentTypeBottomsheetList,
            selectedPaymentType = selectedPaymentTypeResult,
            showAddCard = bindingVisible,
            isAddCardEnable = cardWithoutBinding,
            mode = mode
        )
    }
}
