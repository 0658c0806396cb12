/*
 * Builds the Dagger graph for the web dialog. The application provider comes in as a component
 * dependency and the dialog model as a bound instance. init wraps the generated builder so callers
 * supply both inputs in one call.
 */
package ru.dramerex.android.feature.web.dialog.di

import dagger.BindsInstance
import dagger.Component
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.feature.web.dialog.dialog.WebDialog
import ru.dramerex.android.feature.web.dialog.dialog.WebDialogModel

@Component(
    dependencies = [ApplicationProvider::class],
)
interface WebDialogComponent {

    fun inject(webDialog: WebDialog)

    @Component.Builder
    interface Builder {

        fun applicationProvider(applicationProvider: ApplicationProvider): Builder

        // Binding the model as an instance is what lets the presenter receive it through its
        // constructor.
        @BindsInstance
        fun model(model: WebDialogModel): Builder

        fun build(): WebDialogComponent
    }

    companion object {
        fun init(
            applicationProvider: ApplicationProvider,
            model: WebDialogModel
        ): WebDialogComponent {
            return DaggerWebDialogComponent.builder()
                .applicationProvider(applicationProvider)
                .model(model)
                .build()
        }
    }
}
