/*
 * Builds the level progress model for a loyalty user: points, the next level's name, a description
 * of the orders needed within the confirmation period, a 0..1 progress value and a completion
 * message. map passes the user's data and current level to private helpers. buildDescriptionText
 * and buildProgress share getOrdersCountToNextLevel and buildPurchases, so both work from the same
 * order target. On staging builds, a flag in StagingTestStorage forces the current level to count
 * as completed in both buildProgress and buildLevelCompleteDescription. getPeriodDays reads the
 * system clock, so the description changes from day to day.
 */
package ru.dramerex.android.v2.feature.loyalty.main.mapper

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.android.build.BuildWrapper
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.staging.StagingTestStorage
import ru.dramerex.android.feature.loyalty.dashboard.fragments.privileges.service.LoyaltyUserData
import ru.dramerex.android.service.dto.LoyaltyLevel
import ru.dramerex.android.v2.feature.loyalty.main.model.LoyaltyLevelModel

/**
 * Mapper для создания [LoyaltyLevelModel]
 */
class LoyaltyLevelModelMapper @Inject constructor(
    private val resourcesWrapper: ResourcesWrapper,
    private val testStorage: StagingTestStorage,
    private val buildWrapper: BuildWrapper
) {

    fun map(
        userData: LoyaltyUserData,
        userLoyaltyLevel: LoyaltyLevel,
        loyaltyLevels: List<LoyaltyLevel>
    ): LoyaltyLevelModel {

        // The levels list is only searched for the entry matching nextProgramId, so its order does
        // not matter.
        return LoyaltyLevelModel(
            points = getLoyaltyPoints(userData),
            levelText = userLoyaltyLevel.name,
            nextLevelText = buildNextLevelText(userLoyaltyLevel, loyaltyLevels),
            descriptionText = buildDescriptionText(userLoyaltyLevel, userData),
            progress = buildProgress(userLoyaltyLevel, userData),
            shouldShowDescription = shouldShowProgress(userLoyaltyLevel),
            levelCompleteDescription = buildLevelCompleteDescription(userData, userLoyaltyLevel)
        )
    }

    private fun getLoyaltyPoints(userData: LoyaltyUserData): Int? {

        // Points are returned only when participant is true, with missing points becoming 0. A
        // false or null participant gives null.
        return when (userData.participant) {
            true -> userData.points ?: 0
            else -> null
        }
    }

    /**
     * Формат текста до следующего уровня
     *
     * @param userLoyaltyLevel  [LoyaltyLevel] текущий уровень пользователя
     * @param levels            [LoyaltyLevel] по всем уровням
     *
     * @return  [String]
     */
    private fun buildNextLevelText(
        userLoyaltyLevel: LoyaltyLevel,
        levels: List<LoyaltyLevel>,
    ): String {

        if (userLoyaltyLevel.nextProgramId == null) {
            return ""
        }

        // If the referenced id is not in the list, the text is empty rather than an error.
        val nextLevel = levels.find { it.id == userLoyaltyLevel.nextProgramId } ?: return ""

        return resourcesWrapper.getString(
            R.string.loyalty_dashboard_level_next_level_format,
            nextLevel.name
        )
    }

    /**
     * Создаем описание
     *
     * @param userLoyaltyLevel      [LoyaltyLevel] данные по лояльности
     * @param userLoyaltyData       [LoyaltyUserData] данные по покупкам
     *
     * @return [String]
     */
    private fun buildDescriptionText(
        userLoyaltyLevel: LoyaltyLevel,
        userLoyaltyData: LoyaltyUserData,
    ): String {

        // All values are computed before the early returns, so getPeriodDays runs even when the
        // description turns out empty.
        val confirmationPeriodDays = getPeriodDays(userLoyaltyLevel, userLoyaltyData)
        val ordersToNextLevel = getOrdersCountToNextLevel(userLoyaltyLevel)
        val orders = buildPurchases(userLoyaltyData)
        val confirmationPeriodDaysDescription = userLoyaltyLevel.confirmationPeriodDaysDescription
            .orEmpty()
            .replaceFirstChar { it.uppercase() }

        // Only an explicit false hides the description. A null flag passes through.
        if (userLoyaltyLevel.confirmationPeriodDaysEnabled == false) {
            return ""
        }

        if (ordersToNextLevel == null) {
            return ""
        }

        // The remaining count can be zero or negative once the target is reached. For example,
        // target 5 with 7 purchases passes -2 to the plural lookup.
        val purchaseString = getOrdersCountToNextLevelString(ordersToNextLevel - orders)

        // The arguments go in this order: purchases made, target, capitalized period description,
        // remaining-purchases phrase, days left. The string resource's placeholders must follow
        // the same order.
        return resourcesWrapper.getString(
            R.string.loyalty_dashboard_level_description_format,
            orders,
            ordersToNextLevel,
            confirmationPeriodDaysDescription,
            purchaseString,
            confirmationPeriodDays
        )
    }

    /**
     * Подсчет оставшегося дней до конца периода и преобразовываем это количество дней в строку для
     * вывода
     *
     * @param userLoyaltyData   [LoyaltyUserData] данные по покупкам
     * @param userLoyaltyLevel  [LoyaltyLevel] данные по лояльности
     */
    private fun getPeriodDays(
        userLoyaltyLevel: LoyaltyLevel,
        userLoyaltyData: LoyaltyUserData,
    ): String {

        // Формат даты
        val dateFormatPattern = "yyyy-MM-dd"
        // The start date is taken from the user's period, then from the level's, then from today.
        // Falling back to today gives a difference of 0 days, so the full period length is
        // returned.
        val sdf = SimpleDateFormat(dateFormatPattern, Locale.getDefault())
        // Кол-во дней отчетности
        val days = userLoyaltyLevel.confirmationPeriodDays ?: 0
        // Текущая дата в мс
        val currentWallMs = Calendar.getInstance().time.time
        // Форматированная дата начала периода ( Мб пустым )
        val periodStartDate = userLoyaltyData.startPeriodDate
            ?: userLoyaltyLevel.confirmationStartPeriodDate
            ?: sdf.format(currentWallMs)
        // Дата начала периода в мс
        val periodStartDateMs = sdf.parse(periodStartDate)?.time ?: 0L
        // Кол-во дней до конца периода
        val periodDays = days - TimeUnit.MILLISECONDS.toDays(currentWallMs - periodStartDateMs)

        // For example, a 30-day period that started 12 days ago gives 30 - 12 = 18. toDays
        // truncates partial days, and the result goes negative once the period has passed.
        val dateDaysFormat = resourcesWrapper.getQuantityString(
            R.plurals.loyalty_dashboard_level_days_format,
            periodDays.toInt()
        )

        // periodDays is a Long substituted into the chosen form, while the plural choice uses its
        // Int value.
        return dateDaysFormat.format(periodDays)
    }

    /**
     * Количество заказов до нового уровня
     *
     * @param userLoyaltyLevel  [LoyaltyLevel] данные по лояльности
     *
     * @return  [Int]
     */
    private fun getOrdersCountToNextLevel(userLoyaltyLevel: LoyaltyLevel): Int? {

        // A target of 0 (EMPTY_CARD_ORDERS_COUNT) or null falls back to
        // ordersToConfirmCurrentLevel, which may itself be null. Otherwise ordersToNextLevel is
        // used as it is.
        return when (
            userLoyaltyLevel.ordersToNextLevel == EMPTY_CARD_ORDERS_COUNT ||
            userLoyaltyLevel.ordersToNextLevel == null
        ) {
            true -> userLoyaltyLevel.ordersToConfirmCurrentLevel
            false -> userLoyaltyLevel.ordersToNextLevel
        }
    }

    /**
     * Форматированное количество заказов до нового уровня лояльности
     *
     * @param purchases [Int] количество оставшихся покупок до нового уровня лояльности
     *
     * @return  [String]
     */
    private fun getOrdersCountToNextLevelString(purchases: Int): String {

        // Same pattern as the other plurals: the count selects the form and is then inserted into
        // it.
        val role = resourcesWrapper.getQuantityString(
            R.plurals.loyalty_dashboard_level_purchase_format,
            purchases
        )

        return String.format(role, purchases)
    }

    /**
     * Прогресс выполнения условий уровня лояльности
     *
     * @param userLoyaltyLevel      [LoyaltyLevel] данные по лояльности
     * @param userLoyaltyData       [LoyaltyUserData] данные по покупкам
     *
     * @return              [Float] от 0 до 1
     */
    private fun buildProgress(
        userLoyaltyLevel: LoyaltyLevel,
        userLoyaltyData: LoyaltyUserData,
    ): Float? {

        // The staging override is checked first and skips the order calculation entirely.
        if (buildWrapper.isStagingBuild && testStorage.isFinishCurrentLoyaltyLevel) {
            // STAGING - смотрим, был ли включен тест. Если да, сразу возвращаем, что прогресс 100%
            return 1f
        }

        // Определение кол-ва покупок
        val orders = buildPurchases(userLoyaltyData)
        val ordersCountToNextLevel = getOrdersCountToNextLevel(userLoyaltyLevel)

        // A null target gives null progress, and a zero target gives 0 instead of dividing by
        // zero. For example, 3 orders of a target of 4 give 0.75, while 6 of 4 is clamped to 1.
        return ordersCountToNextLevel?.let {

            when (it) {
                0 -> 0f
                else -> (orders.toFloat() / it.toFloat())
                    .coerceAtLeast(0f)
                    .coerceAtMost(1f)
            }
        }
    }

    /** Количество покупок пользователя  */
    private fun buildPurchases(userLoyaltyData: LoyaltyUserData): Int {

        return userLoyaltyData.purchases ?: 0
    }

    private fun shouldShowProgress(userLoyaltyLevel: LoyaltyLevel): Boolean {

        // The progress is shown whenever the flag is present, whether it is true or false.
        return userLoyaltyLevel.confirmationPeriodDaysEnabled != null
    }

    private fun buildLevelCompleteDescription(
        userData: LoyaltyUserData,
        loyaltyLevel: LoyaltyLevel
    ): String? {

        // Unlike buildPurchases, missing purchases here give null rather than 0.
        val purchaseCount = userData.purchases ?: return null
        // The fallback order is the reverse of getOrdersCountToNextLevel: here
        // ordersToConfirmCurrentLevel is tried first.
        val totalPurchaseCount = loyaltyLevel.ordersToConfirmCurrentLevel
            ?: loyaltyLevel.ordersToNextLevel
            ?: return null

        val actualPurchaseCount = when {
            buildWrapper.isStagingBuild && testStorage.isFinishCurrentLoyaltyLevel -> totalPurchaseCount
            else -> purchaseCount
        }

        return when {
            // The message appears only when the flag is true and the count reaches the target. For
            // example, 5 of 5 shows it and 4 of 5 does not.
            loyaltyLevel.confirmationPeriodDaysEnabled == true && actualPurchaseCount >= totalPurchaseCount -> {
                loyaltyLevel.levelCompleteDescription
            }
            else -> null
        }
    }

    private companion object {

        /**
         * Compared with ordersToNextLevel so that a zero target is treated the same as a missing
         * one.
         */
        const val EMPTY_CARD_ORDERS_COUNT = 0
    }
}
