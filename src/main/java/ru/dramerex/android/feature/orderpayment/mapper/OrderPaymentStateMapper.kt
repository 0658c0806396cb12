/*
 * Builds the ordered rows of the order payment screen from an OrderPaymentState, the user's chosen
 * payment type and the display mode. map fixes the order of the sections: delivery type and info,
 * payment method (only when one can be shown), then the amount block. The amount block holds the
 * total, the delivery price, the discount, and then either earned bonuses or bonus withdrawal.
 * Each row comes from a small private builder or an injected mapper, and every mapper gets the
 * same mode.
 */
package ru.dramerex.android.feature.orderpayment.mapper

import javax.inject.Inject

import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.refs.RefsStorage
import ru.dramerex.android.feature.cart.mapper.DeliveryPriceItemMapper
import ru.dramerex.android.feature.cart.mapper.PreCheckLoyaltyDataMapper
import ru.dramerex.android.feature.cart.mapper.TotalSumMapper
import ru.dramerex.android.feature.cart.recyclerview.item.titlevalue.TitleValueItemModel
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter
import ru.dramerex.android.feature.order.create.domain.PaymentProviderType
import ru.dramerex.android.feature.order.create.mapper.DeliveryInfoModelMapper
import ru.dramerex.android.feature.order.create.recyclerview.item.subsubheader.SubSubHeaderItemModel
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.PaymentTypeResult
import ru.dramerex.android.feature.orderpayment.presenter.OrderPaymentState
import ru.dramerex.android.service.dto.DramerexMode

class OrderPaymentStateMapper @Inject constructor(
    private val resourcesWrapper: ResourcesWrapper,
    private val deliveryInfoModelMapper: DeliveryInfoModelMapper,
    private val totalSumMapper: TotalSumMapper,
    private val deliveryPriceMapper: DeliveryPriceItemMapper,
    private val loyaltyDataMapper: PreCheckLoyaltyDataMapper,
    private val paymentTypeItemModelMapper: PaymentTypeItemModelMapper,
    private val refsStorage: RefsStorage,
    private val priceFormatter: PriceFormatter
) {

    /**
     * Returns a new mutable list on each call. The payment type model is worked out first because
     * its nullness decides whether the payment method header is added at all.
     */
    fun map(orderPaymentState: OrderPaymentState, paymentTypeResult: PaymentTypeResult?, mode: DramerexMode): MutableList<BaseItemModel> {
        val paymentTypeModel = getPaymentTypeModel(
            paymentTypeResult,
            orderPaymentState.paymentOrderInfo.paymentProvider,
            orderPaymentState.paymentOrderInfo.paymentProviderSBP,
            mode
        )

        return mutableListOf<BaseItemModel>().apply {
            add(getDeliveryTypeSubtitleItem())
            add(getDeliveryInfoModel(orderPaymentState))

            //вставляем пустой сабхедер перед подзаголовком способа оплаты
            add(SubSubHeaderItemModel(""))

            // When no payment row can be shown, its subheader is left out too, so no header
            // appears without a row under it.
            if (paymentTypeModel != null) {
                // заголовок для списка способов оплаты
                add(getPaymentMethodSubheader())

                // модель способа оплаты
                add(paymentTypeModel)
            }

            add(getPaymentAmountSubheader())

            // количество списываемых бонусов из orderPaymentState.orderDetail.options?.loyaltyAmount
            val loyaltyWithDrawalAmount = orderPaymentState.orderDetail.options?.loyaltyAmount ?: 0
            val amount = orderPaymentState.orderDetail.amount
            // The bonus count is multiplied by 100 before it is subtracted from amount. For
            // example, amount 50000 with 30 bonuses gives 50000 - 3000 = 47000.
            val itemTotalSum = amount - loyaltyWithDrawalAmount*100
            // Both the full amount and the reduced amount go to the total row, so it can show them
            // side by side.
            add(totalSumMapper.map(amount, itemTotalSum, mode))

            // A missing, zero or negative delivery price adds no row.
            orderPaymentState.orderDetail.deliveryPrice?.toInt()?.let {
                if (it > 0) add(deliveryPriceMapper.map(it, mode))
            }

            // считаем скидку
            val priceWithoutDiscount = orderPaymentState.orderDetail.amount + (orderPaymentState.orderDetail.deliveryPrice ?: 0)
            // When there is no discounted amount, the plain amount is used instead, so only the
            // delivery price counts toward the difference.
            val priceWithDiscount = orderPaymentState.orderDetail.amountWithDiscount ?: orderPaymentState.orderDetail.amount
            // For example, amount 1000, delivery 200 and amountWithDiscount 1100 give 1200 - 1100
            // = 100.
            val totalDiscount = priceWithoutDiscount - priceWithDiscount

            // Zero or negative differences are not shown as a discount.
            if (totalDiscount > 0) {
                add(getDiscountModel(totalDiscount, mode))
            }

            // The earned and withdrawn bonus rows never both appear. The earned row is also
            // skipped when the loyalty data is null.
            if (loyaltyWithDrawalAmount == 0) {
                // начисление бонусов показываем, только если нет списания
                orderPaymentState.paymentOrderInfo.loyalty?.loyaltyData?.let {
                    add(loyaltyDataMapper.map(it, mode))
                }
            } else {
                // строка списания бонусов
                add(getLoyaltyWithDrawalModel(loyaltyWithDrawalAmount, mode))
            }
        }
    }

    private fun getDeliveryTypeSubtitleItem() = SubSubHeaderItemModel(
        text = resourcesWrapper.getString(R.string.order_payment_address_delivery_type_subtitle)
    )

    private fun getDeliveryInfoModel(orderPaymentState: OrderPaymentState) = deliveryInfoModelMapper.getDeliveryInfoModelFromOrder(
        order = orderPaymentState.orderDetail
    )

    private fun getPaymentMethodSubheader() = SubSubHeaderItemModel(
        text = resourcesWrapper.getString(R.string.create_order_payment_methods_subtitle)
    )

    private fun getPaymentAmountSubheader() = SubSubHeaderItemModel(
        text = resourcesWrapper.getString(R.string.cancelled_order_payment_amount_subtitle)
    )

    /**
     * The bonus count is shown as a raw number with a minus sign and is not passed through
     * priceFormatter.
     */
    private fun getLoyaltyWithDrawalModel(loyaltyAmount: Int, mode: DramerexMode) = TitleValueItemModel(
        title = resourcesWrapper.getString(R.string.order_loyalty_amount),
        value = "-$loyaltyAmount",
        rightIconRes = R.drawable.ic_coins,
        mode = mode
    )

    /**
     * Returns null in three cases: when there is neither a provider nor an SBP provider; when
     * there is no SBP and the provider is CONNPAY_ASYNC; or when there is no SBP, the provider is
     * CONNPAY_ASYNC_2 and nothing has been chosen yet. In every other case it delegates to the
     * item mapper.
     */
    private fun getPaymentTypeModel(
        paymentTypeResult: PaymentTypeResult?,
        provider: PaymentProviderType?,
        sbpProvider: PaymentProviderType?,
        mode: DramerexMode
    ): BaseItemModel? =
        if (provider == null && sbpProvider == null) {
            // нет провайдера оплаты и нет сбп
            null
        } else if (sbpProvider == null && provider == PaymentProviderType.CONNPAY_ASYNC) {
            null
        } else if (sbpProvider == null && provider == PaymentProviderType.CONNPAY_ASYNC_2 &&
                paymentTypeResult == null) {
            null
        } else {
            // Only the regular provider is passed on. The SBP provider only counts in the checks
            // above.
            paymentTypeItemModelMapper.map(paymentTypeResult, provider, refsStorage.nspkMembers, mode)
        }

    private fun getDiscountModel(discount: Int, mode: DramerexMode): TitleValueItemModel {
        // The discount goes through the shared price formatter with appendCurrency set, unlike the
        // bonus row.
        val value = priceFormatter.format(price = discount, appendCurrency = true)

        return TitleValueItemModel(
            title = resourcesWrapper.getString(R.string.order_discount_amount),
            value = value,
            mode = mode
        )
    }
}
