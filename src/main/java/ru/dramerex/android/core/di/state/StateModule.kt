/*
 * Wires the app's state interactors as singletons. Each one is built from services, storages,
 * mappers and platform wrappers that Dagger resolves from other modules. Every provider only
 * forwards its parameters to a constructor, so the graph creates each interactor once per
 * component and hands that same instance to every consumer. All constructors except the
 * order-presets one take positional arguments, so argument order must match the constructor.
 */
package ru.dramerex.android.core.di.state

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.dramerex.android.core.android.build.BuildWrapper
import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper
import ru.dramerex.android.core.android.vibration.VibrationWrapper
import ru.dramerex.android.core.auth.TokenStorage
import ru.dramerex.android.core.storage.StorageService
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.core.storage.category.CategoryStorage
import ru.dramerex.android.core.storage.dish.DishCardStorage
import ru.dramerex.android.core.storage.dish.PreferredDishesStorage
import ru.dramerex.android.core.storage.refs.RefsStorage
import ru.dramerex.android.core.storage.settings.SettingStorage
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage
import ru.dramerex.android.core.storage.staging.StagingTestStorage
import ru.dramerex.android.core.storage.story.StoriesStorage
import ru.dramerex.android.core.storage.widget.WidgetStorage
import ru.dramerex.android.feature.passcode.storage.PasscodeStorage
import ru.dramerex.android.v2.core.analytics.AnalyticsActions
import ru.dramerex.android.v2.core.analytics.AnalyticsItemCategoryStringBuilder
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderMapper
import ru.dramerex.android.v2.feature.order.history.OrderHistoryItemModelMapper
import ru.dramerex.android.v2.feature.order.preset.OrderPresetItemMapper
import ru.dramerex.android.v2.feature.shortcuts.CfmShortcutsManager
import ru.dramerex.android.v2.feature.widget.AppWidgetStateMapper
import ru.dramerex.android.v2.service.AddressService
import ru.dramerex.android.v2.service.DishService
import ru.dramerex.android.v2.service.LoyaltyService
import ru.dramerex.android.v2.service.OrderService
import ru.dramerex.android.v2.service.ProfileService
import ru.dramerex.android.v2.service.PromoService
import ru.dramerex.android.v2.service.RefsService
import ru.dramerex.android.v2.service.SettingsService
import ru.dramerex.android.v2.service.TemplateService
import ru.dramerex.android.v2.state.LoyaltyInteractor
import ru.dramerex.android.v2.state.MenuInteractor
import ru.dramerex.android.v2.state.OrderPresetsInteractor
import ru.dramerex.android.v2.state.OrdersInteractor
import ru.dramerex.android.v2.state.ProfileInteractor
import ru.dramerex.android.v2.state.ReferencesInteractor
import ru.dramerex.android.v2.state.SettingsInteractor

@Module
class StateModule {
    @Singleton
    @Provides
    fun provideReferencesInteractor(
        refsService: RefsService,
        addressStorage: AddressStorage,
        specialMenuStorage: SpecialMenuStorage,
        dishCardStorage: DishCardStorage,
        categoriesStorage: CategoryStorage,
        refsStorage: RefsStorage,
        promoService: PromoService,
        storiesStorage: StoriesStorage,
    ): ReferencesInteractor {
        // specialMenuStorage is passed before addressStorage, the reverse of the parameter list
        // above. The position follows the constructor, so reordering either list must keep the two
        // matched.
        return ReferencesInteractor(
            refsService,
            specialMenuStorage,
            addressStorage,
            dishCardStorage,
            categoriesStorage,
            refsStorage,
            promoService,
            storiesStorage,
        )
    }

    /**
     * Combines remote settings, local settings storage, the staging test storage, build
     * information and the dish service into one interactor.
     */
    @Singleton
    @Provides
    fun provideSettingsInteractor(
        settingsService: SettingsService,
        settingStorage: SettingStorage,
        stagingTestStorage: StagingTestStorage,
        buildWrapper: BuildWrapper,
        dishService: DishService,
    ): SettingsInteractor {
        // The arguments are positional, so the order here must follow the SettingsInteractor
        // constructor.
        return SettingsInteractor(settingsService, settingStorage, stagingTestStorage, buildWrapper, dishService)
    }

    /**
     * Takes ten dependencies. The last one is named sharedPreferences, but it is a
     * SharedPreferencesWrapper, a different type from the raw SharedPreferences bound in
     * SharedPreferencesModule.
     */
    @Singleton
    @Provides
    fun provideProfileInteractor(
        profileService: ProfileService,
        profileStorage: ProfileStorage,
        passcodeStorage: PasscodeStorage,
        tokenStorage: TokenStorage,
        preferredDishesStorage: PreferredDishesStorage,
        analytics: AnalyticsActions,
        analyticsItemCategoryStringBuilder: AnalyticsItemCategoryStringBuilder,
        vibrationWrapper: VibrationWrapper,
        addressService: AddressService,
        sharedPreferences: SharedPreferencesWrapper,
    ): ProfileInteractor {
        // The arguments are positional. Adding or reordering constructor parameters requires the
        // same change here, in the same order.
        return ProfileInteractor(
            profileService,
            profileStorage,
            passcodeStorage,
            tokenStorage,
            preferredDishesStorage,
            analytics,
            analyticsItemCategoryStringBuilder,
            vibrationWrapper,
            addressService,
            sharedPreferences
        )
    }

    /**
     * Requests the same types as other providers: SettingStorage, StagingTestStorage and
     * BuildWrapper like SettingsInteractor, and TokenStorage like ProfileInteractor. Whether these
     * are shared instances depends on how those types are scoped elsewhere.
     */
    @Singleton
    @Provides
    fun provideOrdersInteractor(
        tokenStorage: TokenStorage,
        orderService: OrderService,
        settingsStorage: SettingStorage,
        activeOrderMapper: ActiveOrderMapper,
        stagingTestStorage: StagingTestStorage,
        buildWrapper: BuildWrapper,
        orderHistoryMapper: OrderHistoryItemModelMapper,
        appWidgetStateMapper: AppWidgetStateMapper,
        widgetStorage: WidgetStorage,
    ): OrdersInteractor {
        // The arguments are positional, so they must stay aligned with the OrdersInteractor
        // constructor order.
        return OrdersInteractor(
            tokenStorage,
            orderService,
            settingsStorage,
            activeOrderMapper,
            stagingTestStorage,
            buildWrapper,
            orderHistoryMapper,
            appWidgetStateMapper,
            widgetStorage
        )
    }

    /**
     * Depends only on LoyaltyService.
     */
    @Singleton
    @Provides
    fun provideLoyaltyInteractor(
        loyaltyService: LoyaltyService,
    ): LoyaltyInteractor {
        return LoyaltyInteractor(
            loyaltyService,
        )
    }

    @Singleton
    @Provides
    fun provideMenuInteractor(): MenuInteractor {
        // Has no dependencies. Because of @Singleton, this one instance is reused at every
        // injection point instead of a new MenuInteractor per request.
        return MenuInteractor()
    }


    /**
     * The only provider that uses named arguments, so reordering these parameters or the
     * constructor's cannot misassign them.
     */
    @Singleton
    @Provides
    fun provideOrderPresetsInteractor(
        templateService: TemplateService,
        shortcutsManager: CfmShortcutsManager,
        storageService: StorageService,
        orderPresetItemMapper: OrderPresetItemMapper
    ): OrderPresetsInteractor {
        return OrderPresetsInteractor(
            templateService = templateService,
            shortcutsManager = shortcutsManager,
            storageService = storageService,
            orderPresetItemMapper = orderPresetItemMapper
        )
    }
}
