/*
 * Dagger component for the recipient-creation dialog. Its hand-declared builder takes
 * ApplicationProvider as a dependency and binds the caller's CartType straight into the graph.
 */
package ru.dramerex.android.feature.recipient.create.di

import dagger.BindsInstance
import dagger.Component
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.recipient.create.dialog.CreateRecipientDialog

@Component(
    dependencies = [ApplicationProvider::class]
)
interface CreateRecipientComponent {

    fun inject(dialog: CreateRecipientDialog)

    @Component.Builder
    interface Builder {
        fun applicationProvider(applicationProvider: ApplicationProvider): Builder
        fun build(): CreateRecipientComponent
        // This makes the given CartType injectable anywhere in this graph that asks for CartType.
        @BindsInstance
        fun model(cartType: CartType)  : Builder
    }

    companion object {
        /**
         * Both setters are required, and Dagger's generated build() throws if either is skipped.
         */
        fun initi(applicationProvider: ApplicationProvider, cartType: CartType) =
            DaggerCreateRecipientComponent
                .builder()
                .applicationProvider(applicationProvider)
                .model(cartType)
                .build()
    }
}
