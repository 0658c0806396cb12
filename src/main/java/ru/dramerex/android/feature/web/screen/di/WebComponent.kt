/*
 * Dagger component for the web screen: it takes the ApplicationProvider as a dependency and binds
 * the given WebViewModel instance, so WebActivity can be injected with both.
 */
package ru.dramerex.android.feature.web.screen.di

import dagger.BindsInstance
import dagger.Component
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.feature.web.screen.activity.WebActivity
import ru.dramerex.android.feature.web.screen.model.WebViewModel

@Component(dependencies = [ApplicationProvider::class])
interface WebComponent {

    fun inject(activity: WebActivity)

    @Component.Builder
    interface Builder {

        fun applicationProvider(applicationProvider: ApplicationProvider): Builder

        @BindsInstance
        fun webModel(model: WebViewModel): Builder

        fun build(): WebComponent
    }

    companion object {

        fun init(
            applicationProvider: ApplicationProvider,
            model: WebViewModel,
        ): WebComponent {

            // DaggerWebComponent is generated from this interface; its build throws if a required
            // input is left unset, which init avoids by always setting both.
            return DaggerWebComponent
                .builder()
                .applicationProvider(applicationProvider)
                .webModel(model)
                .build()
        }
    }
}
