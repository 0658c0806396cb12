/*
 * Dagger component for the interval picker dialog. The application provider supplies shared
 * dependencies, and the picker model is bound as an instance. Callers go through init, which sets
 * both on the generated builder, and then call inject on the dialog.
 */
package ru.dramerex.android.feature.delivery.redesign.intervalpicker.di

import dagger.BindsInstance
import dagger.Component

import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.dialog.IntervalPickerDialog
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.model.IntervalPickerModel

@Component(dependencies = [ApplicationProvider::class])
interface IntervalPickerComponent {
    @Component.Builder
    interface Builder {
        fun applicationProvider(applicationProvider: ApplicationProvider): Builder

        /**
         * BindsInstance puts the given model into the graph, so injected classes can request it
         * directly.
         */
        @BindsInstance
        fun model(model: IntervalPickerModel): Builder

        fun build(): IntervalPickerComponent
    }

    companion object {
        fun init(
            applicationProvider: ApplicationProvider,
            model: IntervalPickerModel
        ): IntervalPickerComponent {
            // Dagger generates DaggerIntervalPickerComponent from this interface; build fails if
            // the component dependency or the bound model was not set.
            return DaggerIntervalPickerComponent.builder()
                .applicationProvider(applicationProvider)
                .model(model)
                .build()
        }
    }

    fun inject(dialog: IntervalPickerDialog)
}
