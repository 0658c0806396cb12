/*
 * Dagger component that injects the apply-promo-code bottom sheet. It takes application-wide
 * dependencies from ApplicationProvider and receives the screen's model as a bound instance.
 */
package ru.dramerex.android.feature.loyalty.promocode.apply.di

import dagger.BindsInstance
import dagger.Component
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.feature.loyalty.promocode.apply.fragment.LoyaltyApplyPromoCodeBottomSheet
import ru.dramerex.android.feature.loyalty.promocode.apply.fragment.LoyaltyApplyPromoCodeModel

@Component(dependencies = [ApplicationProvider::class])
interface LoyaltyApplyPromoCodeComponent {

    fun inject(dialog: LoyaltyApplyPromoCodeBottomSheet)

    @Component.Builder
    interface Builder {

        // Binding the model instance lets LoyaltyApplyPromoCodePresenter receive it through its
        // injected constructor.
        fun model(@BindsInstance model: LoyaltyApplyPromoCodeModel): Builder

        fun applicationProvider(provider: ApplicationProvider): Builder

        fun build(): LoyaltyApplyPromoCodeComponent
    }

    companion object {

        /**
         * Sets both builder inputs before build(), which fails if either one is missing.
         */
        fun init(
            applicationProvider: ApplicationProvider,
            model: LoyaltyApplyPromoCodeModel
        ): LoyaltyApplyPromoCodeComponent = DaggerLoyaltyApplyPromoCodeComponent.builder()
            .applicationProvider(applicationProvider)
            .model(model)
            .build()
    }
}
