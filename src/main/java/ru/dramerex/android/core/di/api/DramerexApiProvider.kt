/*
 * Lists the service types that dependent components may pull from DramerexApiComponent. Dagger
 * satisfies each method from the bindings in DramerexApiModule by return type, not by name.
 * Because AppComponent takes this interface as a dependency, a service needs a method here before
 * that graph can inject it.
 */
package ru.dramerex.android.core.di.api

import ru.dramerex.android.v2.service.AddressService
import ru.dramerex.android.v2.service.AnalyticsService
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

interface DramerexApiProvider {
    fun provideRefsService(): RefsService
    fun provideSettingsService(): SettingsService
    /**
     * Unlike its neighbours, this name has no Service suffix, so callers going through the
     * interface directly must use it exactly as written.
     */
    fun provideProfile(): ProfileService
    fun provideSplashService(): SplashService
    fun provideOrderService(): OrderService
    fun provideLoyaltyService(): LoyaltyService
    fun provideAddressService(): AddressService
    fun provideDishService(): DishService
    fun provideCartService(): CartService
    fun provideSearchService(): SearchService
    fun providePromoService(): PromoService
    fun provideCardService(): CardService
    fun provideChatService(): ChatService
    fun provideMenuService(): MenuService
    fun provideAnalyticsService(): AnalyticsService
    fun provideTemplateService(): TemplateService
}
