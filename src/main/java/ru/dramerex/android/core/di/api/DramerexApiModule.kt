/*
 * Declares how each backend service interface is obtained: every binding asks the Retrofit
 * instance for a generated implementation of that interface. The module provides no Retrofit of
 * its own, so the graph compiles only where Retrofit comes from a dependency, here the
 * NetworkProvider. Because of @Singleton, create runs at most once per service per component
 * instance, and later requests get the cached object.
 */
package ru.dramerex.android.core.di.api

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit
import ru.dramerex.android.v2.service.AddressService
import ru.dramerex.android.v2.service.AnalyticsService
import ru.dramerex.android.v2.service.AuthService
import ru.dramerex.android.v2.service.CardService
import ru.dramerex.android.v2.service.CartService
import ru.dramerex.android.v2.service.ChatService
import ru.dramerex.android.v2.service.DishService
import ru.dramerex.android.v2.service.LoyaltyService
import ru.dramerex.android.v2.service.MenuService
import ru.dramerex.android.v2.service.OrderService
import ru.dramerex.android.v2.service.ProfileService
import ru.dramerex.android.v2.service.PromoService
import ru.dramerex.android.v2.service.RefsService
import ru.dramerex.android.v2.service.SearchService
import ru.dramerex.android.v2.service.SettingsService
import ru.dramerex.android.v2.service.SplashService
import ru.dramerex.android.v2.service.TemplateService

/**
 * The module holds no state, so the instance passed to the component builder serves only as the
 * owner of these methods.
 */
@Module
class DramerexApiModule {

    /**
     * Retrofit.create returns a proxy that turns interface method calls into HTTP requests, using
     * the base URL, client and converters configured on that Retrofit instance.
     */
    @Provides
    @Singleton
    fun provideRefsService(retrofit: Retrofit): RefsService = retrofit.create(RefsService::class.java)

    @Provides
    @Singleton
    fun provideSettingService(retrofit: Retrofit): SettingsService = retrofit.create(SettingsService::class.java)

    @Provides
    @Singleton
    fun provideProfileService(retrofit: Retrofit): ProfileService = retrofit.create(ProfileService::class.java)

    @Provides
    @Singleton
    fun provideSplashService(retrofit: Retrofit): SplashService = retrofit.create(SplashService::class.java)

    @Provides
    @Singleton
    fun provideOrderService(retrofit: Retrofit): OrderService = retrofit.create(OrderService::class.java)

    @Provides
    @Singleton
    fun provideLoyaltyService(retrofit: Retrofit): LoyaltyService = retrofit.create(LoyaltyService::class.java)

    @Provides
    @Singleton
    fun provideAddressService(retrofit: Retrofit): AddressService = retrofit.create(AddressService::class.java)

    @Provides
    @Singleton
    fun provideDishService(retrofit: Retrofit): DishService = retrofit.create(DishService::class.java)

    @Provides
    @Singleton
    fun provideCartService(retrofit: Retrofit): CartService = retrofit.create(CartService::class.java)

    @Provides
    @Singleton
    fun provideSearchService(retrofit: Retrofit): SearchService = retrofit.create(SearchService::class.java)

    @Provides
    @Singleton
    fun providePromoService(retrofit: Retrofit): PromoService = retrofit.create(PromoService::class.java)

    @Provides
    @Singleton
    fun provideCardService(retrofit: Retrofit): CardService = retrofit.create(CardService::class.java)

    @Provides
    @Singleton
    fun provideChatService(retrofit: Retrofit): ChatService = retrofit.create(ChatService::class.java)

    @Provides
    @Singleton
    fun provideMenuService(retrofit: Retrofit): MenuService = retrofit.create(MenuService::class.java)

    @Provides
    @Singleton
    fun provideAnalyticsService(retrofit: Retrofit): AnalyticsService = retrofit.create(AnalyticsService::class.java)

    @Provides
    @Singleton
    fun provideTemplateService(retrofit: Retrofit): TemplateService = retrofit.create(TemplateService::class.java)

    /**
     * AuthService has a binding here but no method in DramerexApiProvider, so components that
     * depend only on that interface cannot obtain it.
     */
    @Provides
    @Singleton
    fun provideAuthService(retrofit: Retrofit): AuthService = retrofit.create(AuthService::class.java)
}
