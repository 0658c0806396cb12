/*
 * Declares the Dagger component that injects LoyaltyPromotionActivity, with bindings taken from
 * the ApplicationProvider dependency. Dagger generates DaggerLoyaltyPromotionComponent from this
 * interface.
 */
package ru.dramerex.android.feature.loyalty.promotion.di

import dagger.Component
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.feature.loyalty.promotion.activity.LoyaltyPromotionActivity

@Component(dependencies = [ApplicationProvider::class])
interface LoyaltyPromotionComponent {
    fun inject(activity: LoyaltyPromotionActivity)

    companion object {
        // The generated builder needs the provider set before build(), or build() throws at
        // runtime.
        fun init(applicationProvider: ApplicationProvider): LoyaltyPromotionComponent =
            DaggerLoyaltyPromotionComponent.builder().applicationProvider(
                applicationProvider
            ).build()
    }
}
