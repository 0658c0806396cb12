/*
 * Holds staging test overrides that push the app into mocked loyalty, courier, welcome-back and
 * order-preset states. The courier details are fixed values kept in the class. Every mutable
 * property is a pass-through: each get and set goes straight to the injected
 * SharedPreferencesWrapper under that property's private key, and nothing is cached here.
 * Instances sharing the same wrapper therefore see each other's writes, and every read is a fresh
 * wrapper call.
 */
package ru.dramerex.android.core.storage.staging

import javax.inject.Inject

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper
import ru.dramerex.android.feature.loyalty.legacy.intro.activity.LegacyLoyaltyIntroModel
import ru.dramerex.android.service.dto.TwoButtonsScreenType
import ru.dramerex.android.v2.feature.staging.test.MockedLoyaltyState

/**
 * The wrapper is the only dependency and the only place any mutable value is kept.
 */
class StagingTestStorage @Inject constructor(
    private val sharedPreferencesWrapper: SharedPreferencesWrapper,
) {

    /**
     * Имя мокового курьера
     */
    val mockedCourierName = "Иван Петрович"

    /**
     * Телефон мокового курьера
     */
    val mockedCourierPhone = "+79990000000"

    /**
     * Тачка мокового курьера
     */
    val mockedCourierVehicleModel = "Camry"

    /**
     * Тачка мокового курьера
     */
    val mockedCourierVehicleManufacturer = "Toyota"

    /**
     * Тачка мокового курьера
     */
    val mockedCourierVehicleNumber = "o000oo 777"

    /**
     * Информация о замоканном уровне из раздела интро лояльности
     */
    var mockedLoyalty: LegacyLoyaltyIntroModel?
        get() = sharedPreferencesWrapper.getMockedLoyalty()
        set(mockedLoyalty) {
            sharedPreferencesWrapper.setMockedLoyalty(mockedLoyalty)
        }

    var mockedLoyaltyState: MockedLoyaltyState
        get() {
            // A null from the wrapper becomes NO_MOCK, so callers never see null here and the
            // default is to mock nothing.
            return sharedPreferencesWrapper.getMockedLoyaltyState() ?: MockedLoyaltyState.NO_MOCK
        }
        set(finishCurrentLoyaltyLevel) {
            sharedPreferencesWrapper.setMockedLoyaltyState(finishCurrentLoyaltyLevel)
        }

    var isFinishCurrentLoyaltyLevel: Boolean
        get() {
            // The test key is passed on each call. Whatever comes back when the flag was never set
            // is the wrapper's default.
            return sharedPreferencesWrapper.getFinishCurrentLoyaltyLevel(
                FINISH_CURRENT_LOYALTY_LEVEL_TEST_KEY
            )
        } set(finish) {
            sharedPreferencesWrapper.setFinishCurrentLoyaltyLevel(
                FINISH_CURRENT_LOYALTY_LEVEL_TEST_KEY,
                finish
            )
        }

    var needAddCourierInfo: Boolean
        get() {
            return sharedPreferencesWrapper.getBooleanValue(STAGING_NEED_ADD_COURIER_INFO_KEY)
        } set(needAddCourierInfo) {
            sharedPreferencesWrapper.setBooleanValue(
                STAGING_NEED_ADD_COURIER_INFO_KEY,
                needAddCourierInfo
            )
        }

    var mockWelcomeBackScreenType: TwoButtonsScreenType?
        get() {
            // Nullable in both directions, so null can be written as well as read back.
            return sharedPreferencesWrapper.getMockedTwoButtonsScreenType(
                STAGING_MOCKED_WELCOME_BACK_TYPE
            )
        } set(twoButtonsScreenType) {
            sharedPreferencesWrapper.setMockedTwoButtonsScreenType(
                STAGING_MOCKED_WELCOME_BACK_TYPE,
                twoButtonsScreenType
            )
        }

    var mockLoyaltyLevelId: Int?
        get() {
            // Nullable, unlike the boolean properties, so both reads and writes may carry null.
            return sharedPreferencesWrapper.getIntValue(STAGING_MOCKED_LOYALTY_LEVEL_ID)
        }
        set(values) {
            sharedPreferencesWrapper.setIntValue(STAGING_MOCKED_LOYALTY_LEVEL_ID, values)
        }

    /**
     * Переключает штатность с текущей на обратную
     */
    var mockLoyaltyStaffFlag: Int?
        get() {
            // Uses the same generic int accessors as mockLoyaltyLevelId and differs from it only
            // by key.
            return sharedPreferencesWrapper.getIntValue(MOCK_LOYALTY_STAFF_FLAG)
        }
        set(values) {
            sharedPreferencesWrapper.setIntValue(MOCK_LOYALTY_STAFF_FLAG, values)
        }

    var mockShowOrderPresets: Boolean
        get() {
            // Shares the generic boolean accessors with needAddCourierInfo, and only the key tells
            // the two apart.
            return sharedPreferencesWrapper.getBooleanValue(MOCK_SHOW_ORDER_PRESETS_FLAG)
        }
        set(values) {
            sharedPreferencesWrapper.setBooleanValue(MOCK_SHOW_ORDER_PRESETS_FLAG, values)
        }
}

/**
 * Заставить кофе мания думать что уже завершили уровень лояльности.
 * Нужно для того чтобы попасть на экран поздравления
 */
private const val FINISH_CURRENT_LOYALTY_LEVEL_TEST_KEY = "FINISH_CURRENT_LOYALTY_LEVEL_TEST_KEY"

/**
 * Заставить попасть на экран получения остальной информации о курьере
 */
private const val STAGING_NEED_ADD_COURIER_INFO_KEY = "STAGING_NEED_ADD_COURIER_INFO_KEY"

/**
 * Keys must stay distinct. Properties that share the generic int and boolean accessors are kept
 * apart only by their keys.
 */
private const val MOCK_LOYALTY_STAFF_FLAG = "MOCK_LOYALTY_STAFF_FLAG"

/**
 * Эмулирует ответ от сервера
 */
private const val STAGING_MOCKED_WELCOME_BACK_TYPE = "STAGING_MOCKED_WELCOME_BACK_TYPE"

/**
 * Эмулирует id текущего уровня лояльности для экрана уведомления
 */
private const val STAGING_MOCKED_LOYALTY_LEVEL_ID = "STAGING_MOCKED_LOYALTY_LEVEL_ID"

private const val MOCK_SHOW_ORDER_PRESETS_FLAG = "MOCK_SHOW_ORDER_PRESETS_FLAG"
