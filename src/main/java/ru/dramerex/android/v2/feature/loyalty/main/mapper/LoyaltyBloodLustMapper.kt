/*
 * Builds the display model for a payment-threshold progress block, either from a possibly absent
 * User or from random values. Both map and stagingDataMap use the same three helpers:
 * calculateProgress gives a 0..1 share, convertRemainToPrice formats the remaining amount through
 * PriceFormatter, and getPaidPeriod renders a dd.MM.yyyy date. The mapper holds no state besides
 * the injected formatter, so its calls can come in any order.
 */
package ru.dramerex.android.v2.feature.loyalty.main.mapper

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter
import ru.dramerex.android.service.dto.user.User
import ru.dramerex.android.v2.feature.loyalty.main.model.LoyaltyBloodLustModel

/**
 * Mapper для создания [LoyaltyBloodLustModel]
 */
class LoyaltyBloodLustMapper @Inject constructor(
    private val priceFormatter: PriceFormatter
) {

    fun map(user: User?): LoyaltyBloodLustModel {

        // A null user gives a fixed zeroed model whose literal "0" strings bypass PriceFormatter,
        // with isFinish set to false.
        return if (user == null) {
            // Данных о пользователе нет
            LoyaltyBloodLustModel(
                progress = 0f,
                remain = "0",
                date = "0",
                isFinish = false
            )
        } else {
            // The formatted string shows the amount still remaining, not the amount paid. isFinish
            // is taken straight from isZkClubMember and does not depend on the computed progress.
            LoyaltyBloodLustModel(
                progress = calculateProgress(
                    required = user.loyaltyData.zkClubPeriodPaymentRequired,
                    remain = user.loyaltyData.zkClubPeriodPaidInRemain
                ),
                remain = convertRemainToPrice(user.loyaltyData.zkClubPeriodPaidInRemain),
                date = getPaidPeriod(user.loyaltyData.zkClubPeriodPaidInLastDate),
                isFinish = user.loyaltyData.isZkClubMember
            )
        }
    }

    /** Генерация тестовых данных */
    fun stagingDataMap(isFinish: Boolean = false): LoyaltyBloodLustModel {

        // With isFinish, remain 0 gives progress (10000000 - 0) / 10000000 = 1. Otherwise a random
        // value from the inclusive range 0..10000000 can give any share from 0 to 1.
        val remain: Int = if (isFinish) {
            0
        } else {
            (0..10000000).random()
        }

        // The paid period is always today's date here.
        return LoyaltyBloodLustModel(
            progress = calculateProgress(
                required = 10000000,
                remain = remain
            ),
            remain = convertRemainToPrice(remain),
            date = getPaidPeriod(Date()),
            isFinish = isFinish
        )
    }

    /**
     * Высчитываем долю уже набранной суммы от суммы, которую предстоит набрать
     *
     * @param required  Сумма, которую предстоит набрать [User.loyaltyData.zkClubPeriodPaymentRequired]
     * @param remain    Остаток от суммы, которую предстоит набрать [User.loyaltyData.zkClubPeriodPaidInRemain]
     *
     * @return  Доля набранной суммы от 0 до 1
     */
    private fun calculateProgress(required: Int?, remain: Int?): Float {

        // Null inputs and a zero required amount return 0 instead of dividing by zero. Otherwise,
        // for example, required 1000 and remain 250 give (1000 - 250) / 1000 = 0.75.
        if (remain == null || required == null || required == 0) {
            return 0f
        }

        return if (remain > required) {

            0f

        } else {

            // Высчитываем долю набранной суммы от суммы которую предстоит набрать и возвращаем 0..1
            (required - remain).toFloat() / required
        }
    }

    /**
     * Генерируем сроки отчетности
     *
     * @param date  Дата отчетности, текущая/следующая [User.loyaltyData.zkClubPeriodPaidInLastDate]
     *
     * @return  [String]
     */
    private fun getPaidPeriod(date: Date?): String? {

        // A missing date gives null, so paidPeriod can be null. A new formatter is created on
        // every call.
        return date?.let {

            SimpleDateFormat("dd.MM.yyyy", Locale("Ru")).format(date)
        }
    }

    /**
     * Форматированная сумма контролируемой выручки
     *
     * @param remain    Остаток от суммы, которую предстоит набрать
     *                        [User.loyaltyData.zkClubPeriodPaidInRemain]
     *
     * @return[String]
     */
    private fun convertRemainToPrice(remain: Int?): String {

        // A missing remainder is formatted as 0.
        return priceFormatter.format(remain ?: 0)
    }
}
