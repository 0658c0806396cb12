/*
 * Builds a Dagger graph for the plastic-card info dialog from the application-wide provider plus
 * one model instance, then fills the dialog's injected fields. Both builder calls must happen
 * before build, because Dagger refuses to build a component with a missing dependency or bound
 * instance.
 */
package ru.dramerex.android.feature.loyalty.plasticcard.info.di

import dagger.BindsInstance
import dagger.Component
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.feature.loyalty.plasticcard.info.dialog.LoyaltyPlasticCardInfoDialog
import ru.dramerex.android.feature.loyalty.plasticcard.info.dialog.LoyaltyPlasticCardInfoModel

@Component(dependencies = [ApplicationProvider::class])
interface LoyaltyPlasticCardInfoComponent {

    @Component.Builder
    interface Builder {

        fun applicationProvider(applicationProvider: ApplicationProvider): Builder

        @BindsInstance
        fun model(model: LoyaltyPlasticCardInfoModel): Builder

        fun build(): LoyaltyPlasticCardInfoComponent
    }

    fun inject(dialog: LoyaltyPlasticCardInfoDialog)

    companion object {

        fun init(
                applicationProvider: ApplicationProvider,
                model: LoyaltyPlasticCardInfoModel,
        ): LoyaltyPlasticCardInfoComponent = DaggerLoyaltyPlasticCardInfoComponent
                .builder()
                .applicationProvider(applicationProvider)
                .model(model)
                .build()
    }
}
